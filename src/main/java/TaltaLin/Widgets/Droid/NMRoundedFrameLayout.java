/*
 * Clips the drawing of a layout's children to a rounded rectangle the size of the view. The
 * constructor sets a default radius of 12 density-independent pixels, and setCornerRadius replaces
 * it and asks for a redraw. dispatchDraw rebuilds the clip from the current size and radius each
 * frame, then lets the superclass draw the children inside it.
 */
package TaltaLin.Widgets.Droid;

import android.graphics.Canvas;
import android.graphics.Path;

import mono.android.Runtime;

/**
 * Managed peer of taltalin.widgets.droid.NMRoundedFrameLayout: draws the children clipped to a
 * rounded rectangle of the view's size.
 */
public class NMRoundedFrameLayout {
    private final taltalin.widgets.droid.NMRoundedFrameLayout view;
    private final Path clip = new Path();
    private float cornerRadius;

    public NMRoundedFrameLayout(taltalin.widgets.droid.NMRoundedFrameLayout view) {
        this.view = view;
        // Converts 12 dp to pixels: on a screen of density 2 the default radius is 24 px.
        cornerRadius = 12 * view.getResources().getDisplayMetrics().density;
    }

    /** In pixels; 0 draws square corners. */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        view.invalidate();
    }

    public void dispatchDraw(Canvas canvas) {
        // Rebuilding the path every frame means a change of size needs no separate hook; reset
        // drops the last frame's rectangle.
        clip.reset();
        clip.addRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius, cornerRadius, Path.Direction.CW);
        // Restoring to the saved count keeps the clip from reaching anything the canvas draws
        // after the children.
        int saved = canvas.save();
        canvas.clipPath(clip);
        Runtime.base(view, "dispatchDraw", canvas);
        canvas.restoreToCount(saved);
    }
}
