/*
 * Checks that every generated view-binding class in the package can build its view tree under the
 * app theme. It lists the binding class files next to ActivityMainBinding, loads each one, and
 * calls its static inflate(LayoutInflater). When a class has no such method, it inflates the
 * layout named after the class and passes that view to bind(View). A failure thrown inside either
 * call is reduced to its deepest cause and collected, so one assertion reports every broken
 * binding at once.
 */
package naveen.LovelyRose.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import naveen.LovelyRose.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Every binding class inflates its layout and finds each view it looks up, of the type it casts to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingsInflateTest {

    @Test
    public void everyBindingInflatesOrBindsItsLayout() throws Exception {
        // the sticker screens initialize Fresco before they inflate its views
        Fresco.initialize(RuntimeEnvironment.getApplication());
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The bindings are found as files beside ActivityMainBinding's compiled class, so this
        // works only when the classes load from a folder; a file uri is needed for new File(URI).
        File folder = new File(ActivityMainBinding.class.getResource("ActivityMainBinding.class").toURI()).getParentFile();
        List<String> failures = new ArrayList<>();
        int checked = 0;
        for (String name : folder.list()) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> binding = Class.forName("naveen.LovelyRose.databinding." + name.replace(".class", ""));
            try {
                Object result;
                // find returns null rather than throwing, which is what selects the bind branch
                // below.
                Method inflate = find(binding, "inflate", LayoutInflater.class);
                if (inflate != null) {
                    result = inflate.invoke(null, inflater);
                } else {
                    // a binding with no inflate binds the layout named after it
                    String layout = binding.getSimpleName().replace("Binding", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
                    // The name is derived from the class name, for example ActivityMainBinding
                    // becomes ActivityMain, then Activity_Main, then activity_main.
                    int id = inflater.getContext().getResources().getIdentifier(layout, "layout", inflater.getContext().getPackageName());
                    result = find(binding, "bind", View.class).invoke(null, inflater.inflate(id, null, false));
                }
                assertNotNull(result);
                checked++;
            } catch (InvocationTargetException e) {
                // The outermost cause is often a wrapping exception, so the loop walks down to the
                // innermost one, which names the missing or mistyped view.
                Throwable cause = e.getCause();
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failures.add(binding.getSimpleName() + ": " + cause);
            }
        }
        // Comparing the joined failures with the empty string puts every failing binding into the
        // assertion message.
        assertEquals("", String.join("\n", failures));
        // This keeps an empty or wrong folder from passing with nothing checked.
        assertTrue(checked > 0);
    }

    /**
     * getMethod sees only public methods, including inherited ones; a missing method gives null
     * instead of an exception.
     */
    private static Method find(Class<?> type, String name, Class<?> parameter) {
        try {
            return type.getMethod(name, parameter);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
