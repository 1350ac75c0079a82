/*
 * A gesture listener whose single-tap-up handling comes from a managed .NET object, while the
 * other callbacks keep SimpleOnGestureListener's defaults. The static block binds n_onSingleTapUp,
 * the constructor activates the managed peer, and refList stores objects handed over through
 * IGCUserPeer.
 */
package taltalin.widgets.droid;

import android.view.GestureDetector;

import mono.android.IGCUserPeer;

public class NMViewPager_TapGestureListener
	extends GestureDetector.SimpleOnGestureListener
	implements
		IGCUserPeer
{
	public static final String __md_methods;
	static {
		// Assigned before the register call below, which reads it.
		__md_methods =
			"n_onSingleTapUp:(Landroid/view/MotionEvent;)Z:GetOnSingleTapUp_Landroid_view_MotionEvent_Handler\n";
		// The '+' in the managed name marks a type nested in NMViewPager.
		mono.android.Runtime.register ("TaltaLin.Widgets.Droid.NMViewPager+TapGestureListener, TaltaLin.Widgets.Droid", NMViewPager_TapGestureListener.class, __md_methods);
	}


	public NMViewPager_TapGestureListener ()
	{
		super ();
		// The empty signature string and empty array select the managed parameterless constructor.
		if (getClass () == NMViewPager_TapGestureListener.class)
			mono.android.TypeManager.Activate ("TaltaLin.Widgets.Droid.NMViewPager+TapGestureListener, TaltaLin.Widgets.Droid", "", this, new java.lang.Object[] {  });
	}


	@Override
	public boolean onSingleTapUp (android.view.MotionEvent event)
	{
		// The managed result goes back to GestureDetector; true marks the tap as handled.
		return n_onSingleTapUp (event);
	}

	private native boolean n_onSingleTapUp (android.view.MotionEvent event);

	private java.util.ArrayList refList;
	@Override
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	@Override
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
