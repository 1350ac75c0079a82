/*
 * Checks the Java-side view classes against their managed peers. Every public constructor of each
 * view, and the tap listener's no-argument constructor, must activate a managed object of the
 * matching name in TaltaLin.Widgets.Droid, while an anonymous Java subclass must activate none.
 * The text view must still lay out and show its text. Each peer's reference list must keep an
 * added object until it is cleared.
 */
package taltalin.widgets.droid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PeersTest {
    private static final Class<?>[] VIEWS = {NMTextView.class, NMFixedAspectRatioFrameLayout.class,
            NMRoundedFrameLayout.class, NMZoomableViewGroup.class, NMViewPager.class};

    /** Each constructor form of each peer, and the tap listener's, activates its own managed peer. */
    private static List<Object> everyPeer(Context context) throws ReflectiveOperationException {
        List<Object> peers = new ArrayList<>();
        for (Class<?> view : VIEWS) {
            for (Constructor<?> constructor : view.getConstructors()) {
                // Takes the leading arguments from context, null attributes, 0, 0 to match the
                // constructor's arity: a one-parameter constructor gets only the context, and a
                // four-parameter one gets all four.
                Object[] args = Arrays.copyOf(new Object[]{context, null, 0, 0}, constructor.getParameterCount());
                peers.add(constructor.newInstance(args));
            }
        }
        peers.add(new NMViewPager_TapGestureListener());
        return peers;
    }

    /** A Java subclass of a peer activates none of the parent's managed type. */
    @Test
    public void everyConstructorActivatesTheManagedPeerButNotForJavaSubclass() throws ReflectiveOperationException {
        Activity activity = Host.activity();
        for (Object peer : everyPeer(activity)) {
            // An underscore in the Java name becomes '$', Java's form of a nested type, so
            // NMViewPager_TapGestureListener must map to
            // TaltaLin.Widgets.Droid.NMViewPager$TapGestureListener.
            String managed = "TaltaLin.Widgets.Droid." + peer.getClass().getSimpleName().replace('_', '$');
            assertEquals(managed, TypeManager.getObject(peer).getClass().getName());
        }
        assertNull(TypeManager.getObject(new NMTextView(activity) {
        }));
    }

    @Test
    public void textViewShowsItsText() {
        Activity activity = Host.activity();
        NMTextView text = new NMTextView(activity);
        text.setText("Hello");
        Host.show(activity, text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        assertEquals("Hello", text.getText().toString());
        assertTrue(text.getWidth() > 0 && text.getHeight() > 0);
        assertTrue(TypeManager.getObject(text) instanceof TaltaLin.Widgets.Droid.NMTextView);
    }

    @Test
    public void referencesAreKeptUntilCleared() throws ReflectiveOperationException {
        for (Object peer : everyPeer(Host.activity())) {
            IGCUserPeer gcPeer = (IGCUserPeer) peer;
            // Clearing first leaves the list holding only what this loop adds, whatever
            // construction may have put there.
            gcPeer.monodroidClearReferences();
            gcPeer.monodroidAddReference("kept");
            // refList is read by reflection with access forced, because IGCUserPeer offers no way
            // to read it.
            Field refList = peer.getClass().getDeclaredField("refList");
            refList.setAccessible(true);
            assertEquals(List.of("kept"), refList.get(peer));
            gcPeer.monodroidClearReferences();
            // Comparing with List.of() requires clearing to leave an empty list, not null.
            assertEquals(List.of(), refList.get(peer));
        }
    }
}
