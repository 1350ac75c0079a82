/*
 * Builds one of each widget with settings that make its effect visible: a ratio of 2, a 20 px
 * corner radius over a red fill, a zoomable group holding a plain child, and a three-page pager
 * that sets a flag on click. It shows them all in one column, drives the gestures through Host,
 * and then reads back the measured sizes, pixels, scale and page.
 */
package taltalin.widgets.droid;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The library's start: plays the host's part under Robolectric. It puts every widget into an
 * Activity, lays them out and draws them, taps the pager, pinches the zoomable group, and prints
 * what each widget computed. It asserts nothing; the README tells how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsExample {
    @Test
    public void run() {
        Activity activity = Host.activity();
        NMTextView text = new NMTextView(activity);
        text.setText("Hello from NMTextView");
        NMFixedAspectRatioFrameLayout ratio = new NMFixedAspectRatioFrameLayout(activity);
        // With a ratio of 2 and a width of 200, the measured height should be 100.
        TypeManager.<TaltaLin.Widgets.Droid.NMFixedAspectRatioFrameLayout>getObject(ratio).setAspectRatio(2);
        NMRoundedFrameLayout rounded = new NMRoundedFrameLayout(activity);
        TypeManager.<TaltaLin.Widgets.Droid.NMRoundedFrameLayout>getObject(rounded).setCornerRadius(20);
        View fill = new View(activity);
        fill.setBackgroundColor(Color.RED);
        rounded.addView(fill, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        NMZoomableViewGroup zoomable = new NMZoomableViewGroup(activity);
        zoomable.addView(new View(activity));
        NMViewPager pager = new NMViewPager(activity);
        pager.setAdapter(Host.pages(Color.RED, Color.GREEN, Color.BLUE));
        boolean[] clicked = {false};
        pager.setOnClickListener(v -> clicked[0] = true);
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The arguments come in threes (view, width, height); the zoomable group and the pager
        // each get 300 x 100.
        Host.show(activity, text, wrap, wrap, ratio, 200, wrap, rounded, 100, 100, zoomable, 300, 100,
                pager, 300, 100);

        // Drawing the whole decor view runs the drawing path of every widget, including the
        // rounded and zoomable dispatchDraw overrides.
        Host.draw(activity.getWindow().getDecorView());
        Bitmap corners = Host.draw(rounded);
        // A finger span growing from 200 to 400 about the group's centre asks for roughly double
        // the scale, within MAX_SCALE of 4.
        Host.pinch(zoomable, 150, 50, 200, 400);
        Host.tap(pager, 150, 50);
        // Moving from x 250 to x 50 pulls the content left, which pages forward.
        Host.drag(pager, 250, 50, 50, 50);

        System.out.println("NMTextView: shows \"" + text.getText() + "\" in " + size(text));
        System.out.println("NMFixedAspectRatioFrameLayout: ratio 2 measures " + size(ratio));
        // Printed as ARGB hex, the corner pixel should be transparent and the centre pixel red.
        System.out.printf("NMRoundedFrameLayout: corner pixel #%08X, centre pixel #%08X%n", corners.getPixel(0, 0),
                corners.getPixel(50, 50));
        System.out.println("NMZoomableViewGroup: scale after the pinch " + TypeManager
                .<TaltaLin.Widgets.Droid.NMZoomableViewGroup>getObject(zoomable).getScale());
        System.out.println("NMViewPager: tap heard by the click listener " + clicked[0] + ", page after a swipe "
                + pager.getCurrentItem());
    }

    private static String size(View view) {
        // Uses the measured size rather than the laid-out size, since the measured size is what
        // each onMeasure produced.
        return view.getMeasuredWidth() + " x " + view.getMeasuredHeight();
    }
}
