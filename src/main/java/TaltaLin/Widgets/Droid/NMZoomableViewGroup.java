package TaltaLin.Widgets.Droid;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import mono.android.Runtime;

/**
 * Managed peer of taltalin.widgets.droid.NMZoomableViewGroup: a pinch zooms the content about the
 * fingers' focus, between 1 and MAX_SCALE, and a drag pans it while zoomed, kept inside the view.
 * The children are drawn, and get their touches, in the content's own coordinates.
 */
public class NMZoomableViewGroup {
    public static final float MAX_SCALE = 4;

    private final taltalin.widgets.droid.NMZoomableViewGroup view;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;
    private final Matrix toContent = new Matrix();
    private float scale = 1;
    // Where the content's top left is drawn: 0 or less, so that the content covers the view.
    private float panX;
    private float panY;
    private boolean panning;

    public NMZoomableViewGroup(taltalin.widgets.droid.NMZoomableViewGroup view) {
        this.view = view;
        scaleDetector = new ScaleGestureDetector(view.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        panDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
                if (scale > 1 && !scaleDetector.isInProgress()) {
                    panning = true;
                    pan(panX - distanceX, panY - distanceY);
                }
                return panning;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    private void zoom(float factor, float focusX, float focusY) {
        float next = Math.max(1, Math.min(MAX_SCALE, scale * factor));
        // The content point under the focus stays under it.
        float x = focusX - (focusX - panX) * next / scale;
        float y = focusY - (focusY - panY) * next / scale;
        scale = next;
        pan(x, y);
    }

    private void pan(float x, float y) {
        panX = Math.min(0, Math.max(view.getWidth() * (1 - scale), x));
        panY = Math.min(0, Math.max(view.getHeight() * (1 - scale), y));
        view.invalidate();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            panning = false;
        }
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        toContent.setTranslate(-panX, -panY);
        toContent.postScale(1 / scale, 1 / scale);
        MotionEvent inContent = MotionEvent.obtain(event);
        inContent.transform(toContent);
        boolean handled = (Boolean) Runtime.base(view, "dispatchTouchEvent", inContent);
        inContent.recycle();
        return handled;
    }

    /** A pinch or a pan is taken from the children. */
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scaleDetector.isInProgress() || panning;
    }

    /** The gestures were fed in dispatchTouchEvent; taking the touch keeps them coming. */
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void dispatchDraw(Canvas canvas) {
        int saved = canvas.save();
        canvas.translate(panX, panY);
        canvas.scale(scale, scale);
        Runtime.base(view, "dispatchDraw", canvas);
        canvas.restoreToCount(saved);
    }

    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        pan(panX, panY);
    }

    public void draw(Canvas canvas) {
        Runtime.base(view, "draw", canvas);
    }
}
