/*
 * Checks that two custom views report activation of their managed peer from each constructor and
 * register their native method list. It also checks that drawing and touch events reach the
 * managed handlers. Each constructor must record the managed type name and a signature listing one
 * managed type per Java parameter, joined by colons. The last test lays both views out in a real
 * activity, draws them to a bitmap and sends a touch. It then looks for the expected handler names
 * in Runtime.handlerCalls for each view.
 */
package com.quanoto.accucheckconnect.android.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Each longer signature appends one managed type per extra argument, so ATTRS_STYLE_RES lists
     * four types for the four-argument constructor.
     */
    private static final String CONTEXT = "Android.Content.Context, Mono.Android";
    private static final String ATTRS = CONTEXT + ":Android.Util.IAttributeSet, Mono.Android";
    private static final String ATTRS_STYLE = ATTRS + ":System.Int32, mscorlib";
    private static final String ATTRS_STYLE_RES = ATTRS_STYLE + ":System.Int32, mscorlib";

    private final Context context = RuntimeEnvironment.getApplication();
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    /** The managed type named on activation is the view's own class, in the managed presentation namespace. */
    private static void assertActivated(View view, String signature) {
        // The asserts read activations as a two-element array: the managed type name, then the
        // constructor signature.
        String[] activation = mono.android.TypeManager.activations.get(view);
        // The name must contain ".Presentation." and the view's simple class name followed by a
        // comma, so activating another managed type fails here.
        assertTrue(activation[0].contains(".Presentation." + view.getClass().getSimpleName() + ", "));
        assertEquals(signature, activation[1]);
    }

    @Test
    public void circularProgressViewActivatesItsPeerFromEveryConstructor() {
        assertActivated(new CircularProgressView(context), CONTEXT);
        assertActivated(new CircularProgressView(context, attrs), ATTRS);
        assertActivated(new CircularProgressView(context, attrs, 0), ATTRS_STYLE);
        assertActivated(new CircularProgressView(context, attrs, 0, 0), ATTRS_STYLE_RES);
        // The class's own __md_methods string must be the one registered for that class.
        assertEquals(CircularProgressView.__md_methods, mono.android.Runtime.registeredMethods.get(CircularProgressView.class));
    }

    @Test
    public void dynamicListViewActivatesItsPeerFromEveryConstructor() {
        assertActivated(new DynamicListView(context), CONTEXT);
        assertActivated(new DynamicListView(context, attrs), ATTRS);
        assertActivated(new DynamicListView(context, attrs, 0), ATTRS_STYLE);
        // Only three constructors are checked here, against four for the progress view.
        assertEquals(DynamicListView.__md_methods, mono.android.Runtime.registeredMethods.get(DynamicListView.class));
    }

    /** The managed handler that a view's method list pairs with the given native method. */
    private static String handler(String methods, String nativeMethod) {
        for (String line : methods.split("\n")) {
            if (line.startsWith(nativeMethod + ":")) {
                return line.substring(line.lastIndexOf(':') + 1);
            }
        }
        throw new AssertionError(nativeMethod + " is not in " + methods);
    }

    @Test
    public void drawingAndTouchReachTheManagedHandlers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircularProgressView progress = new CircularProgressView(activity);
        DynamicListView list = new DynamicListView(activity);
        LinearLayout layout = new LinearLayout(activity);
        // The layout's horizontal default orientation puts the two 100-pixel views side by side
        // across the 200-pixel width, so both get a non-empty size.
        layout.addView(progress, 100, 100);
        layout.addView(list, 100, 100);
        activity.setContentView(layout);
        // Measuring and laying out by hand gives the views their bounds before draw, without
        // waiting for a layout pass.
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 200);

        // Drawing into a bitmap runs the views' draw paths, so the onDraw and dispatchDraw
        // handlers checked below have been reached.
        layout.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));
        // A down event at (10, 10) in the list's own coordinates, sent directly to it.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0);

        // The touch is reported as not consumed, yet the onTouchEvent handler must still appear
        // among the list's handler calls.
        assertFalse(list.dispatchTouchEvent(down));
        assertTrue(mono.android.Runtime.handlerCalls.get(progress).contains(handler(CircularProgressView.__md_methods, "n_onDraw")));
        assertTrue(mono.android.Runtime.handlerCalls.get(list).containsAll(List.of(
                handler(DynamicListView.__md_methods, "n_dispatchDraw"),
                handler(DynamicListView.__md_methods, "n_onTouchEvent"))));
    }
}
