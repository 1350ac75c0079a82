/*
 * Pairs an androidx ViewPager with a managed .NET object. No native methods are registered, so
 * paging behaves as in ViewPager. The two constructors build the pager and then activate the
 * managed instance, and refList stores objects passed to monodroidAddReference.
 */
package taltalin.widgets.droid;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class NMViewPager extends ViewPager implements IGCUserPeer {
    public static final String __md_methods = "";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("TaltaLin.Widgets.Droid.NMViewPager, TaltaLin.Widgets.Droid",
                NMViewPager.class, __md_methods);
    }

    public NMViewPager(Context context) {
        super(context);
        // Skipped for Java subclasses, which activate their own managed type.
        if (getClass() == NMViewPager.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMViewPager, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android", this, new Object[]{context});
        }
    }

    public NMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getClass() == NMViewPager.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMViewPager, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
                    new Object[]{context, attrs});
        }
    }

    @Override
    public void monodroidAddReference(Object obj) {
        // The first call creates the list; later calls append, duplicates included.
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
