package TaltaLin.Widgets.Droid;

import android.view.GestureDetector;
import android.view.MotionEvent;

import taltalin.widgets.droid.NMViewPager_TapGestureListener;

/**
 * Managed peer of taltalin.widgets.droid.NMViewPager: it watches the pager's touches for a single
 * tap and reports it as a click; the pager pages as a ViewPager does.
 */
public class NMViewPager {
    public NMViewPager(taltalin.widgets.droid.NMViewPager view) {
        GestureDetector tapDetector = new GestureDetector(view.getContext(), new NMViewPager_TapGestureListener());
        view.setOnTouchListener((v, event) -> {
            if (tapDetector.onTouchEvent(event)) {
                view.performClick();
            }
            return false;
        });
    }

    /** Managed peer of taltalin.widgets.droid.NMViewPager_TapGestureListener. */
    public static class TapGestureListener {
        public TapGestureListener(NMViewPager_TapGestureListener listener) {
        }

        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }
}
