/*
 * Checks that the aspect-ratio layout takes its height from its width. A default square at width
 * 300 and a wide layout with ratio 1.5 at width 240 are both asked to wrap their height, and the
 * wide one holds a child that should fill it exactly.
 */
package taltalin.widgets.droid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FixedAspectRatioFrameLayoutTest {
    @Test
    public void heightFollowsWidthAtTheRatioAndChildFillsIt() {
        Activity activity = Host.activity();
        NMFixedAspectRatioFrameLayout square = new NMFixedAspectRatioFrameLayout(activity);
        NMFixedAspectRatioFrameLayout wide = new NMFixedAspectRatioFrameLayout(activity);
        // The ratio is set on the managed peer found through TypeManager; 240 / 1.5 = 160 is the
        // height expected below.
        TypeManager.<TaltaLin.Widgets.Droid.NMFixedAspectRatioFrameLayout>getObject(wide).setAspectRatio(1.5f);
        View child = new View(activity);
        wide.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Host.show(activity, square, 300, ViewGroup.LayoutParams.WRAP_CONTENT,
                wide, 240, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The default ratio of 1 makes the height equal the 300 width, despite WRAP_CONTENT.
        assertEquals(300, square.getHeight());
        assertEquals(160, wide.getHeight());
        assertEquals(240, child.getWidth());
        assertEquals(160, child.getHeight());
    }
}
