/*
 * Walks every XML file in the source layout folder, finds its R.layout id by reflection and
 * inflates it under the app theme. Each failure is collected as a "name: cause" line, so one run
 * reports every broken layout. Inflation tries the generated binding class first, then
 * DataBindingUtil, then a plain inflate.
 */
package de.velmerix.passworddepot.res;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import de.velmerix.passworddepot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of the app inflates, and the binding class made for it finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {

    @Test
    public void everyLayoutInflatesAndBinds() throws Exception {
        // The theme wrapper gives the inflater the app's theme attributes; views that resolve
        // theme attributes can fail to inflate without it.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failures = new ArrayList<>();
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // getField throws for a file with no matching R.layout field, and since this sits
            // outside the try it ends the test at once instead of being collected.
            int id = R.layout.class.getField(name).getInt(null);
            try {
                Class<?> binding = bindingClass(name);
                if (binding != null) {
                    binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, null, false);
                } else if (DataBindingUtil.inflate(inflater, id, null, false) == null) {
                    inflater.inflate(id, null, false);
                }
            } catch (Throwable e) {
                // A reflective invoke wraps the real error in an InvocationTargetException, so its
                // cause is reported when there is one.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                failures.add(name + ": " + cause);
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    /**
     * Upper-cases the first letter of each underscore-separated part and appends "Binding", e.g.
     * "activity_main" gives ActivityMainBinding; returns null when no such class exists.
     */
    private static Class<?> bindingClass(String layout) {
        StringBuilder name = new StringBuilder();
        for (String part : layout.split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            return Class.forName("de.velmerix.passworddepot.databinding." + name + "Binding");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
