/*
 * Checks every generated view binding in two packages by inflating it under Robolectric. It lists
 * the class files in the classpath directories of app.ui.binding and app.databinding. It keeps the
 * ViewBinding subclasses that have a method named inflate and calls the first of three inflate
 * signatures each one offers. A required view that is missing makes inflate throw, and that
 * exception arrives wrapped in InvocationTargetException. Failures are collected, so one run
 * reports them all instead of stopping at the first.
 */
package app.ui.binding;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding class inflates its layout and finds all the views it requires (it throws where one is missing). */
@RunWith(RobolectricTestRunner.class)
public class AllBindingsInflateTest {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A MaterialComponents theme is set before inflating, because layouts using Material
        // widgets fail to inflate without one.
        context.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String pkg : new String[] {"app.ui.binding", "app.databinding"}) {
            // new File(URI) accepts only file: URIs, so this scan works only when the classes are
            // loose files in a directory, not packed in a jar.
            File dir = new File(getClass().getClassLoader().getResource(pkg.replace('.', '/')).toURI());
            for (String name : dir.list()) {
                if (!name.endsWith("Binding.class")) continue;
                Class<?> type = Class.forName(pkg + "." + name.replace(".class", ""));
                // hasInflate matches only the method name. If a binding has none of the three
                // signatures that inflate tries, the NoSuchMethodException escapes the catch below
                // and ends the test as an error.
                if (!ViewBinding.class.isAssignableFrom(type) || !hasInflate(type)) continue;
                count++;
                try {
                    // Each binding gets its own FrameLayout as parent, so no parent collects views
                    // from earlier bindings.
                    View root = inflate(type, inflater, new FrameLayout(context)).getRoot();
                    if (root == null) failed.add(type.getSimpleName() + ": no root");
                } catch (InvocationTargetException e) {
                    failed.add(type.getSimpleName() + ": " + e.getCause());
                }
            }
        }
        // Keeps an empty scan, for example a wrong directory, from passing with nothing checked.
        assertTrue("no bindings found", count > 0);
        assertTrue(failed.size() + " of " + count + " bindings fail:\n" + String.join("\n", failed), failed.isEmpty());
    }

    private static boolean hasInflate(Class<?> type) {
        for (Method m : type.getMethods()) if (m.getName().equals("inflate")) return true;
        return false;
    }

    /**
     * Tries inflate(inflater, parent, false) first, then inflate(inflater, parent), then
     * inflate(inflater). The first form passes false, so the view is not attached to the parent.
     */
    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater, FrameLayout parent) throws Exception {
        try {
            Method m = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class, boolean.class);
            return (ViewBinding) m.invoke(null, inflater, parent, false);
        } catch (NoSuchMethodException e) {
            try {
                Method m = type.getMethod("inflate", LayoutInflater.class, android.view.ViewGroup.class);
                return (ViewBinding) m.invoke(null, inflater, parent);
            } catch (NoSuchMethodException e2) {
                return (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            }
        }
    }
}
