/*
 * Pairs an Android TextView with a managed .NET object without overriding any view behavior. The
 * static block registers the type with an empty method table. Each of the four constructors runs
 * the matching TextView constructor and then asks TypeManager to create the managed instance with
 * the same arguments. refList keeps objects added through the IGCUserPeer callbacks.
 */
package taltalin.widgets.droid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class NMTextView extends TextView implements IGCUserPeer {
    /**
     * Empty, so registration binds no native methods and the TextView methods run their ordinary
     * Java implementations.
     */
    public static final String __md_methods = "";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("TaltaLin.Widgets.Droid.NMTextView, TaltaLin.Widgets.Droid",
                NMTextView.class, __md_methods);
    }

    public NMTextView(Context context) {
        super(context);
        // Only an exact NMTextView activates here; for a subclass the check fails and its own
        // constructor handles activation.
        if (getClass() == NMTextView.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMTextView, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android", this, new Object[]{context});
        }
    }

    public NMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getClass() == NMTextView.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMTextView, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
                    new Object[]{context, attrs});
        }
    }

    public NMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getClass() == NMTextView.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMTextView, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyleAttr});
        }
    }

    /**
     * The four-argument TextView constructor this calls needs API level 21 or later.
     */
    public NMTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (getClass() == NMTextView.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMTextView, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyleAttr, defStyleRes});
        }
    }

    @Override
    public void monodroidAddReference(Object obj) {
        // Created lazily, so a view that never receives a reference allocates no list.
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
}
