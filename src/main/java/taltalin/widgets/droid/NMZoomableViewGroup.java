/*
 * Pairs a FrameLayout with a managed .NET object that takes over touch routing, drawing and size
 * handling. The static block binds six native methods when the class loads, and the constructors
 * build the layout and then activate the managed instance. Each of the six overridden View methods
 * passes its arguments to its native counterpart and returns that result without calling the
 * FrameLayout version. Any default behavior therefore happens only if the managed handler invokes
 * the base.
 */
package taltalin.widgets.droid;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

/**
 * Java peer of the managed NMZoomableViewGroup; touch handling, drawing and size changes
 * are forwarded to the managed side.
 */
public class NMZoomableViewGroup extends FrameLayout implements IGCUserPeer {
    /**
     * Six newline-ended entries (name, JNI signature, handler), one per native method below.
     */
    public static final String __md_methods = "n_onInterceptTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnInterceptTouchEvent_Landroid_view_MotionEvent_Handler\nn_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\nn_dispatchTouchEvent:(Landroid/view/MotionEvent;)Z:GetDispatchTouchEvent_Landroid_view_MotionEvent_Handler\nn_dispatchDraw:(Landroid/graphics/Canvas;)V:GetDispatchDraw_Landroid_graphics_Canvas_Handler\nn_onSizeChanged:(IIII)V:GetOnSizeChanged_IIIIHandler\nn_draw:(Landroid/graphics/Canvas;)V:GetDraw_Landroid_graphics_Canvas_Handler\n";
    private ArrayList refList;

    static {
        mono.android.Runtime.register("TaltaLin.Widgets.Droid.NMZoomableViewGroup, TaltaLin.Widgets.Droid",
                NMZoomableViewGroup.class, __md_methods);
    }

    public NMZoomableViewGroup(Context context) {
        super(context);
        // Activation is skipped for Java subclasses, leaving the choice of managed type to their
        // constructors.
        if (getClass() == NMZoomableViewGroup.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMZoomableViewGroup, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android", this, new Object[]{context});
        }
    }

    public NMZoomableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getClass() == NMZoomableViewGroup.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMZoomableViewGroup, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this,
                    new Object[]{context, attrs});
        }
    }

    public NMZoomableViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getClass() == NMZoomableViewGroup.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMZoomableViewGroup, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyleAttr});
        }
    }

    public NMZoomableViewGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (getClass() == NMZoomableViewGroup.class) {
            TypeManager.Activate("TaltaLin.Widgets.Droid.NMZoomableViewGroup, TaltaLin.Widgets.Droid",
                    "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib",
                    this, new Object[]{context, attrs, defStyleAttr, defStyleRes});
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When ViewGroup's dispatch logic runs through the base dispatchTouchEvent, returning true
        // takes the current gesture from the children, and its later events go to onTouchEvent.
        return n_onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The result tells the caller whether this view consumed the event; false on ACTION_DOWN
        // means later events of that gesture are not delivered here.
        return n_onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events enter the view here. Because super is not called, onInterceptTouchEvent,
        // onTouchEvent and child dispatch run only if the managed handler calls the base.
        return n_dispatchTouchEvent(event);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn only if the managed handler draws them or calls the base
        // implementation.
        n_dispatchDraw(canvas);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Sizes are in pixels; the old values are 0 on the first layout after the view is
        // attached.
        n_onSizeChanged(width, height, oldWidth, oldHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        // View.draw normally paints the background, the content, the children and the foreground
        // in turn; none of that runs unless the managed handler calls the base.
        n_draw(canvas);
    }

    @Override
    public void monodroidAddReference(Object obj) {
        if (refList == null) {
            refList = new ArrayList<>();
        }
        // Appends without checking for duplicates.
        refList.add(obj);
    }

    /**
     * A null list means nothing was added.
     */
    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    /**
     * These natives are private, bound by the static registration and reached through the
     * overrides above.
     */
    private native void n_dispatchDraw(Canvas canvas);

    private native boolean n_dispatchTouchEvent(MotionEvent event);

    private native void n_draw(Canvas canvas);

    private native boolean n_onInterceptTouchEvent(MotionEvent event);

    private native void n_onSizeChanged(int width, int height, int oldWidth, int oldHeight);

    private native boolean n_onTouchEvent(MotionEvent event);
}
