/*
 * Exercises the zoomable group at 300 x 300, holding a full-size child that records where its last
 * up event landed and a 30-pixel blue square centred over it. Taps before and after a pinch check
 * that touches reach the child in content coordinates. Pixel reads check that drawing scales about
 * the focus, and a drag checks the pan clamp. A second test checks both ends of the scale range.
 */
package taltalin.widgets.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import mono.android.TypeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import TaltaLin.Widgets.Droid.NMZoomableViewGroup;

@RunWith(RobolectricTestRunner.class)
public class ZoomableViewGroupTest {
    private taltalin.widgets.droid.NMZoomableViewGroup group;
    /**
     * Holds the x and y of the child's last ACTION_UP, in the child's own coordinates.
     */
    private final float[] childTouch = new float[2];

    @Before
    public void setUp() {
        Activity activity = Host.activity();
        group = new taltalin.widgets.droid.NMZoomableViewGroup(activity);
        View child = new View(activity);
        child.setOnTouchListener((v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                childTouch[0] = event.getX();
                childTouch[1] = event.getY();
            }
            return true;
        });
        group.addView(child, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View centre = new View(activity);
        centre.setBackgroundColor(Color.BLUE);
        group.addView(centre, new FrameLayout.LayoutParams(30, 30, Gravity.CENTER));
        Host.show(activity, group, 300, 300);
    }

    private float scale() {
        return TypeManager.<NMZoomableViewGroup>getObject(group).getScale();
    }

    private void assertChildTouchedAt(float x, float y) {
        // A half-pixel tolerance absorbs float rounding in the inverse transform.
        assertEquals(x, childTouch[0], 0.5f);
        assertEquals(y, childTouch[1], 0.5f);
    }

    @Test
    public void tapReachesTheChildAndPinchZoomsAboutTheFocusAndDragPansInsideTheContent() {
        Host.tap(group, 30, 40);
        assertChildTouchedAt(30, 40);
        // Unzoomed, the square spans 135 to 165, so pixel 166 is just outside it. Zoomed about 150
        // by more than 1.2, its edge moves past 150 + 15 × 1.2 = 168, so the same pixel turns
        // blue.
        assertEquals(Color.TRANSPARENT, Host.draw(group).getPixel(166, 150));
        Host.pinch(group, 150, 150, 200, 300);
        float scale = scale();
        assertTrue(scale > 1.2f);
        assertEquals(Color.BLUE, Host.draw(group).getPixel(166, 150));
        // The focus stays put, and the view's corner shows the content point that the scale says.
        Host.tap(group, 150, 150);
        assertChildTouchedAt(150, 150);
        Host.tap(group, 0, 0);
        // Zooming about 150 keeps content point 150 under screen point 150, so panX = 150 − 150 ×
        // scale, and screen 0 maps to −panX / scale = 150 − 150 / scale.
        assertChildTouchedAt(150 - 150 / scale, 150 - 150 / scale);

        // A drag right past the content's edge stops at its left edge.
        Host.drag(group, 100, 100, 250, 130);
        // The drag adds 150 to panX, which clamps it to 0, and adds 30 to panY, giving 180 − 150 ×
        // scale. That stays negative because the scale is above 1.2, so screen 0 maps to content y
        // 150 − 180 / scale.
        Host.tap(group, 0, 0);
        assertChildTouchedAt(0, 150 - 180 / scale);
    }

    @Test
    public void pinchPastTheMaximumStopsThere() {
        // A span growing from 200 to 1400 asks for 7 times, which the clamp stops at MAX_SCALE 4.
        // Shrinking from 1200 to 200 asks for a sixth of that, which clamps back to 1.
        Host.pinch(group, 150, 150, 200, 1400);
        assertEquals(NMZoomableViewGroup.MAX_SCALE, scale(), 0f);
        Host.pinch(group, 150, 150, 1200, 200);
        assertEquals(1f, scale(), 0f);
    }
}
