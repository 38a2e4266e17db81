/*
 * Java-side peer of a ListView subclass whose child drawing and touch handling live in managed
 * (.NET) code, reached through the Mono for Android runtime. The static block registers the native
 * method table when the class loads. Each constructor builds the ListView and then activates the
 * managed peer with the same arguments. dispatchDraw and onTouchEvent forward straight to their
 * bound handlers.
 */
package com.quanoto.accucheckconnect.android.presentation;

public class DynamicListView
	extends android.widget.ListView
	implements
		mono.android.IGCUserPeer
{


	public static final String __md_methods;
	static {
		// Two entries, one for dispatchDraw and one for onTouchEvent, each naming the native stub,
		// its JNI signature and the managed handler that backs it.
		__md_methods = 
			"n_dispatchDraw:(Landroid/graphics/Canvas;)V:GetDispatchDraw_Landroid_graphics_Canvas_Handler\n" +
			"n_onTouchEvent:(Landroid/view/MotionEvent;)Z:GetOnTouchEvent_Landroid_view_MotionEvent_Handler\n" +
			"";
		mono.android.Runtime.register ("Roche.AccuChekConnect.Android.Presentation.DynamicListView, Roche.AccuChekConnect.Android", DynamicListView.class, __md_methods);
	}


	public DynamicListView (android.content.Context p0)
	{
		super (p0);
		if (getClass () == DynamicListView.class) {
			mono.android.TypeManager.Activate ("Roche.AccuChekConnect.Android.Presentation.DynamicListView, Roche.AccuChekConnect.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
		}
	}


	public DynamicListView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == DynamicListView.class) {
			mono.android.TypeManager.Activate ("Roche.AccuChekConnect.Android.Presentation.DynamicListView, Roche.AccuChekConnect.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
		}
	}


	public DynamicListView (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == DynamicListView.class) {
			mono.android.TypeManager.Activate ("Roche.AccuChekConnect.Android.Presentation.DynamicListView, Roche.AccuChekConnect.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { p0, p1, p2 });
		}
	}


	public void dispatchDraw (android.graphics.Canvas p0)
	{
		n_dispatchDraw (p0);
	}

	private native void n_dispatchDraw (android.graphics.Canvas p0);


	/**
	 * The managed handler's result is returned unchanged; true tells Android the event was
	 * consumed, so later events of the same gesture are delivered to this view.
	 */
	public boolean onTouchEvent (android.view.MotionEvent p0)
	{
		return n_onTouchEvent (p0);
	}

	private native boolean n_onTouchEvent (android.view.MotionEvent p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
