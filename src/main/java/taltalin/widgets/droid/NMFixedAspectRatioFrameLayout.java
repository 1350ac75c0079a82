/*
 * Pairs an Android FrameLayout with a managed .NET object in the Mono runtime. Loading the class
 * runs the static block, which binds the native n_onMeasure to the managed handler listed in
 * __md_methods. Each constructor builds the FrameLayout and then has TypeManager create the
 * matching managed instance. onMeasure passes both measure specs straight to n_onMeasure, and
 * refList holds objects handed over through the IGCUserPeer callbacks.
 */
package taltalin.widgets.droid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/**
 * Java peer of the managed NMFixedAspectRatioFrameLayout; measuring is done by the managed side.
 */
public class NMFixedAspectRatioFrameLayout extends FrameLayout implements IGCUserPeer {
    /**
     * Each entry is native method name, JNI signature and managed handler, ended by a newline. It
     * must match the native methods declared here.
     */
    public static final String __md_methods = "n_onMeasure:(II)V:GetOnMeasure_IIHandler\n";
    /**
     * Stays null until the first monodroidAddReference call creates it; objects held here stay
     * reachable for as long as this view is.
     */
    private ArrayList refList;

    static {
        // Keyed by the assembly-qualified managed type name ("Type, Assembly"); class
        // initialization runs this before any constructor or native call, so n_onMeasure is bound
        // before onMeasure can reach it.
        mono.android.Runtime.register("TaltaLin.Widgets.Droid.NMFixedAspectRatioFrameLayout, TaltaLin.Widgets.Droid",
                NMFixedAspectRatioFrameLayout.class, __md_methods);
    }

    public NMFixedAspectRatioFrameLayout(Context context) {
        super(context);
        // False while a Java subclass is being built, so that subclass's own constructor decides
        // which managed type to activate.
        if (getClass() == NMFixedAspectRatioFrameLayout.class) {
            // The second argument lists managed parameter types, colon-separated, in the same
            // order as the Object array.
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMFixedAspectRatioFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android", this, new Object[]{context});
        }
    }

    public NMFixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getClass() == NMFixedAspectRatioFrameLayout.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMFixedAspectRatioFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
                    new Object[]{context, attrs});
        }
    }

    public NMFixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (getClass() == NMFixedAspectRatioFrameLayout.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMFixedAspectRatioFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyle});
        }
    }

    public NMFixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (getClass() == NMFixedAspectRatioFrameLayout.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMFixedAspectRatioFrameLayout, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyleAttr, defStyleRes});
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is not called, so the managed handler must call setMeasuredDimension (or
        // the base implementation), or View throws IllegalStateException once onMeasure returns.
        n_onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    /**
     * The JNI signature (II)V in __md_methods, two ints and a void return, has to match this
     * declaration for the binding to succeed.
     */
    private native void n_onMeasure(int widthMeasureSpec, int heightMeasureSpec);
}
