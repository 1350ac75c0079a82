/*
 * Checks that a single tap on the pager reaches its click listener without turning the page. A
 * leftward swipe across most of the 300-pixel width must then move to page 1 without counting as
 * another click.
 */
package taltalin.widgets.droid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewPagerTest {
    @Test
    public void tapReachesClickListenerAndSwipeTurnsPage() {
        Activity activity = Host.activity();
        NMViewPager pager = new NMViewPager(activity);
        pager.setAdapter(Host.pages(Color.RED, Color.GREEN, Color.BLUE));
        int[] clicks = {0};
        pager.setOnClickListener(v -> clicks[0]++);
        Host.show(activity, pager, 300, 200);

        Host.tap(pager, 150, 100);
        assertEquals(1, clicks[0]);
        assertEquals(0, pager.getCurrentItem());

        Host.drag(pager, 250, 100, 50, 100);
        assertEquals(1, pager.getCurrentItem());
        // The swipe's up event ends a scroll, not a single tap, so the count stays at one.
        assertEquals(1, clicks[0]);
    }
}
