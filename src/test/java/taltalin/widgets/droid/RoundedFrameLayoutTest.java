/*
 * Draws a rounded layout at 100 x 80, filled by a red child, and checks its pixels. The centre is
 * red, while the top-left and bottom-right corners lie outside the default rounded clip and stay
 * transparent. With the radius set to 0, the top-left corner turns red.
 */
package taltalin.widgets.droid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import TaltaLin.Widgets.Droid.NMRoundedFrameLayout;

@RunWith(RobolectricTestRunner.class)
public class RoundedFrameLayoutTest {
    @Test
    public void childIsClippedToRoundedCorners() {
        Activity activity = Host.activity();
        taltalin.widgets.droid.NMRoundedFrameLayout layout = new taltalin.widgets.droid.NMRoundedFrameLayout(activity);
        View child = new View(activity);
        child.setBackgroundColor(Color.RED);
        layout.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Host.show(activity, layout, 100, 80);

        Bitmap rounded = Host.draw(layout);
        assertEquals(Color.RED, rounded.getPixel(50, 40));
        // Pixel (0, 0) falls outside the arc of any positive radius, so a transparent value shows
        // that the clip is applied.
        assertEquals(Color.TRANSPARENT, rounded.getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, rounded.getPixel(99, 79));

        // setCornerRadius only invalidates the view; Host.draw redraws it directly, so the new
        // square clip applies at once.
        TypeManager.<NMRoundedFrameLayout>getObject(layout).setCornerRadius(0);
        assertEquals(Color.RED, Host.draw(layout).getPixel(0, 0));
    }
}
