package TaltaLin.Widgets.Droid;

import android.view.View.MeasureSpec;

import mono.android.Runtime;

/**
 * Managed peer of taltalin.widgets.droid.NMFixedAspectRatioFrameLayout: takes the width offered
 * and the height that keeps width : height at the aspect ratio, and measures the children to
 * exactly that size.
 */
public class NMFixedAspectRatioFrameLayout {
    private final taltalin.widgets.droid.NMFixedAspectRatioFrameLayout view;
    private float aspectRatio = 1;

    public NMFixedAspectRatioFrameLayout(taltalin.widgets.droid.NMFixedAspectRatioFrameLayout view) {
        this.view = view;
    }

    /** Width over height. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        view.requestLayout();
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.round(width / aspectRatio);
        Runtime.base(view, "onMeasure", MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
