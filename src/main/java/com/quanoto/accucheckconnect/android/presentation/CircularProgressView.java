/*
 * Java-side peer of a custom Android view whose drawing is done by managed (.NET) code through the
 * Mono for Android runtime. The static block registers the class and its native method table with
 * the runtime before any instance exists. Each constructor calls the matching View constructor,
 * then activates the managed peer with the same arguments. Drawing calls arrive at onDraw and go
 * straight to the native handler, while the reference list holds Java objects the managed side
 * asks to keep alive.
 */
package com.quanoto.accucheckconnect.android.presentation;

public class CircularProgressView
	extends android.view.View
	implements
		mono.android.IGCUserPeer
{


	/**
	 * One entry per overridden method: the native method name, its JNI signature and the managed
	 * handler to bind, each entry ending in a newline.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onDraw:(Landroid/graphics/Canvas;)V:GetOnDraw_Landroid_graphics_Canvas_Handler\n" +
			"";
		mono.android.Runtime.register ("Roche.AccuChekConnect.Android.Presentation.CircularProgressView, Roche.AccuChekConnect.Android", CircularProgressView.class, __md_methods);
	}


	public CircularProgressView (android.content.Context p0)
	{
		super (p0);
		// Activation runs only when the object is exactly this class; for a subclass instance the
		// check fails and this step is skipped.
		if (getClass () == CircularProgressView.class) {
			mono.android.TypeManager.Activate ("Roche.AccuChekConnect.Android.Presentation.CircularProgressView, Roche.AccuChekConnect.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { p0 });
		}
	}


	public CircularProgressView (android.content.Context p0, android.util.AttributeSet p1)
	{
		super (p0, p1);
		if (getClass () == CircularProgressView.class) {
			mono.android.TypeManager.Activate ("Roche.AccuChekConnect.Android.Presentation.CircularProgressView, Roche.AccuChekConnect.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { p0, p1 });
		}
	}


	public CircularProgressView (android.content.Context p0, android.util.AttributeSet p1, int p2)
	{
		super (p0, p1, p2);
		if (getClass () == CircularProgressView.class) {
			mono.android.TypeManager.Activate ("Roche.AccuChekConnect.Android.Presentation.CircularProgressView, Roche.AccuChekConnect.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { p0, p1, p2 });
		}
	}


	public CircularProgressView (android.content.Context p0, android.util.AttributeSet p1, int p2, int p3)
	{
		super (p0, p1, p2, p3);
		if (getClass () == CircularProgressView.class) {
			mono.android.TypeManager.Activate ("Roche.AccuChekConnect.Android.Presentation.CircularProgressView, Roche.AccuChekConnect.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib:System.Int32, mscorlib", this, new java.lang.Object[] { p0, p1, p2, p3 });
		}
	}


	/**
	 * Skips super.onDraw, so the view's content comes only from the bound managed handler.
	 */
	public void onDraw (android.graphics.Canvas p0)
	{
		n_onDraw (p0);
	}

	private native void n_onDraw (android.graphics.Canvas p0);

	/**
	 * Created on the first add and only cleared afterwards, never set back to null, so clearing a
	 * list that was never used does nothing.
	 */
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
