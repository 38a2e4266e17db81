package com.quanoto.accucheckconnect.android.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private static final String CONTEXT = "Android.Content.Context, Mono.Android";
    private static final String ATTRS = CONTEXT + ":Android.Util.IAttributeSet, Mono.Android";
    private static final String ATTRS_STYLE = ATTRS + ":System.Int32, mscorlib";
    private static final String ATTRS_STYLE_RES = ATTRS_STYLE + ":System.Int32, mscorlib";

    private final Context context = RuntimeEnvironment.getApplication();
    private final AttributeSet attrs = Robolectric.buildAttributeSet().build();

    /** The managed type named on activation is the view's own class, in the managed presentation namespace. */
    private static void assertActivated(View view, String signature) {
        String[] activation = mono.android.TypeManager.activations.get(view);
        assertTrue(activation[0].contains(".Presentation." + view.getClass().getSimpleName() + ", "));
        assertEquals(signature, activation[1]);
    }

    @Test
    public void circularProgressViewActivatesItsPeerFromEveryConstructor() {
        assertActivated(new CircularProgressView(context), CONTEXT);
        assertActivated(new CircularProgressView(context, attrs), ATTRS);
        assertActivated(new CircularProgressView(context, attrs, 0), ATTRS_STYLE);
        assertActivated(new CircularProgressView(context, attrs, 0, 0), ATTRS_STYLE_RES);
        assertEquals(CircularProgressView.__md_methods, mono.android.Runtime.registeredMethods.get(CircularProgressView.class));
    }

    @Test
    public void dynamicListViewActivatesItsPeerFromEveryConstructor() {
        assertActivated(new DynamicListView(context), CONTEXT);
        assertActivated(new DynamicListView(context, attrs), ATTRS);
        assertActivated(new DynamicListView(context, attrs, 0), ATTRS_STYLE);
        assertEquals(DynamicListView.__md_methods, mono.android.Runtime.registeredMethods.get(DynamicListView.class));
    }
}
