package taltalin.widgets.droid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import org.robolectric.Robolectric;

/** Plays the host's part for the tests and the example: an Activity, layout, drawing and touches. */
final class Host {
    private static long time = SystemClock.uptimeMillis();

    private Host() {
    }

    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Puts the views, each at its width and height, in a column of the Activity and lays them out. */
    static void show(Activity activity, Object... viewsAndSizes) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < viewsAndSizes.length; i += 3) {
            column.addView((View) viewsAndSizes[i],
                    new LinearLayout.LayoutParams((int) viewsAndSizes[i + 1], (int) viewsAndSizes[i + 2]));
        }
        activity.setContentView(column);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Sends one event with a pointer at each x, y pair; the first pointer's action if only one. */
    static void touch(View view, int action, float... xy) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < coords.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        time += 20;
        MotionEvent event = MotionEvent.obtain(time, time, action, coords.length, properties, coords, 0, 0, 1, 1, 0,
                0, 0, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** One finger from x1, y1 to x2, y2 in ten steps. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        for (int step = 1; step <= 10; step++) {
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * step / 10, y1 + (y2 - y1) * step / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /** Two fingers on a diagonal through x, y, from distance d1 apart on each axis to d2, in ten steps. */
    static void pinch(View view, float x, float y, float d1, float d2) {
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(view, MotionEvent.ACTION_DOWN, x - d1 / 2, y - d1 / 2);
        touch(view, MotionEvent.ACTION_POINTER_DOWN | second, x - d1 / 2, y - d1 / 2, x + d1 / 2, y + d1 / 2);
        float d = d1;
        for (int step = 1; step <= 10; step++) {
            d = d1 + (d2 - d1) * step / 10;
            touch(view, MotionEvent.ACTION_MOVE, x - d / 2, y - d / 2, x + d / 2, y + d / 2);
        }
        touch(view, MotionEvent.ACTION_POINTER_UP | second, x - d / 2, y - d / 2, x + d / 2, y + d / 2);
        touch(view, MotionEvent.ACTION_UP, x - d / 2, y - d / 2);
    }

    /** Pages that are plain views of a colour each. */
    static PagerAdapter pages(int... colours) {
        return new PagerAdapter() {
            @Override
            public int getCount() {
                return colours.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setBackgroundColor(colours[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
    }
}
