/*
 * Checks under Robolectric that the app's layouts inflate and that each ButterKnife binder can
 * bind against the layout its screen reports. The first test turns each XML file name in
 * src/main/res/layout into its R.layout constant by reflection and inflates it under the app
 * theme. The second test walks src/main/java for $$ViewBinder sources and allocates each target
 * without a constructor. It then asks the target for its layout id and binds the inflated root.
 * Both tests collect failures and assert once, so one run lists every broken layout or binder.
 */
package lqm.myproject;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.ButterKnife;
import lqm.myproject.run.Session;
import com.facebook.drawee.backends.pipeline.Fresco;
import sun.misc.Unsafe;

/** Every layout inflates, and every screen's layout holds the views its ButterKnife binder binds, with their types. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /**
     * AppTheme lets theme attributes used in layouts resolve; both tests inflate with this
     * context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    @Test
    public void everyLayoutOfTheAppInflates() throws Exception {
        Session.device();
        Fresco.initialize(RuntimeEnvironment.getApplication());
        List<String> failures = new ArrayList<>();
        List<String> names;
        try (Stream<Path> files = Files.list(Paths.get("src/main/res/layout"))) {
            // Dropping ".xml" gives the field name, e.g. main.xml becomes main; a file with no
            // R.layout field throws NoSuchFieldException, which is checked and so fails the whole
            // test rather than being collected.
            names = files.map(p -> p.getFileName().toString().replace(".xml", "")).sorted().collect(Collectors.toList());
        }
        for (String name : names) {
            try {
                // Attaching to a throwaway FrameLayout gives the root real parent layout params;
                // only RuntimeExceptions are collected, with their cause appended since inflation
                // errors can wrap the underlying one.
                LayoutInflater.from(context).inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), true);
            } catch (RuntimeException e) {
                failures.add(name + ": " + e + (e.getCause() != null ? " / " + e.getCause() : ""));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyBinderFindsItsViewsInItsLayout() throws Exception {
        // theUnsafe is read reflectively so allocateInstance can build each screen without running
        // its constructor or lifecycle.
        Field uf = Unsafe.class.getDeclaredField("theUnsafe");
        uf.setAccessible(true);
        Unsafe unsafe = (Unsafe) uf.get(null);
        List<String> binders;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            binders = files.map(Path::toString).filter(s -> s.endsWith("$$ViewBinder.java"))
                    .map(s -> s.substring("src/main/java/".length(), s.length() - "$$ViewBinder.java".length()).replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
        // Keeps the loop from passing with nothing to check when the walk finds few or no binders.
        assertTrue(binders.size() > 80);
        List<String> failures = new ArrayList<>();
        for (String name : binders) {
            Class<?> target = Class.forName(name);
            Object screen = unsafe.allocateInstance(target);
            // An allocated Activity has no intent, so one with an empty extras bundle is set in
            // case the layout method reads it.
            if (screen instanceof Activity) ((Activity) screen).setIntent(new Intent().putExtras(new Bundle()));
            int layout = (int) layoutMethod(target).invoke(screen);
            View root = LayoutInflater.from(context).inflate(layout, null);
            ButterKnife.ViewBinder<Object> binder = (ButterKnife.ViewBinder<Object>) Class.forName(name + "$$ViewBinder").newInstance();
            try {
                // Finder.VIEW looks each bound id up under root and casts it to the field's type,
                // so a missing id or wrong view class throws here.
                binder.bind(ButterKnife.Finder.VIEW, screen, root);
            } catch (RuntimeException e) {
                failures.add(target.getSimpleName() + ": " + e.getMessage());
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static Method layoutMethod(Class<?> c) throws NoSuchMethodException {
        // Searches from the class up through its superclasses, trying getLayoutId before
        // getLayoutResource on each, so the nearest declaration wins; a chain with neither throws
        // NoSuchMethodException and fails the test.
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (String n : new String[]{"getLayoutId", "getLayoutResource"}) {
                try {
                    Method m = k.getDeclaredMethod(n);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                }
            }
        }
        throw new NoSuchMethodException(c + " has no layout method");
    }
}
