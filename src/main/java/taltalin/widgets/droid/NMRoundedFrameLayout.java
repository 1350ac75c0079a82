/*
 * Pairs a FrameLayout with a managed .NET object that takes over how children are drawn. The
 * static block binds n_dispatchDraw when the class loads. The constructors build the view and then
 * activate the managed instance with matching parameter types, and dispatchDraw hands each canvas
 * to the native method. Objects passed to monodroidAddReference stay in refList until
 * monodroidClearReferences empties it.
 */
package taltalin.widgets.droid;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class NMRoundedFrameLayout extends FrameLayout implements IGCUserPeer {
    /**
     * Same entry format as in NMFixedAspectRatioFrameLayout; this string is what gets registered.
     */
    public static final String __md_methods = "n_dispatchDraw:(Landroid/graphics/Canvas;)V:GetDispatchDraw_Landroid_graphics_Canvas_Handler\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("TaltaLin.Widgets.Droid.NMRoundedFrameLayout, TaltaLin.Widgets.Droid",
                NMRoundedFrameLayout.class, __md_methods);
    }

    public NMRoundedFrameLayout(Context context) {
        super(context);
        // For a Java subclass this is false, and activation is left to the subclass constructor.
        if (getClass() == NMRoundedFrameLayout.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMRoundedFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android", this, new Object[]{context});
        }
    }

    public NMRoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getClass() == NMRoundedFrameLayout.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMRoundedFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
                    new Object[]{context, attrs});
        }
    }

    public NMRoundedFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getClass() == NMRoundedFrameLayout.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMRoundedFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyle});
        }
    }

    public NMRoundedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (getClass() == NMRoundedFrameLayout.class) {
            // Four colon-separated managed types, Context, IAttributeSet and two Int32, line up
            // with the four-element Object array.
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMRoundedFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyleAttr, defStyleRes});
        }
    }

    // Drawing is done by the managed peer
    @Override
    public void dispatchDraw(Canvas canvas) {
        // FrameLayout's own dispatchDraw is not called, so children appear only if the managed
        // handler draws them or calls the base implementation.
        n_dispatchDraw(canvas);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        // Duplicates are kept; the list grows until monodroidClearReferences runs.
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            // clear() keeps the emptied list for later additions instead of setting the field back
            // to null.
            refList.clear();
        }
    }

    /**
     * Bound by the registration in the static block; its Canvas-to-void signature matches the
     * __md_methods entry.
     */
    private native void n_dispatchDraw(Canvas canvas);
}
