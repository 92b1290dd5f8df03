package de.velmerix.passworddepot.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        AppStart.createDatabase("jobs", "Secret-123");
        MainActivity main = AppStart.start();
        AppStart.openDatabase(main, 0, "Secret-123");
        NavigationView nav = main.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.templates_item, 0);
        AppStart.idle(Duration.ofSeconds(2));
        AppStart.click(main, R.id.fab);
        Fragment edit = main.getNavigation().getCurrentScreen();
        System.out.println("screen " + edit);
        AppStart.type(main, R.id.description_input, "Bank login");
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).view.performClick();
        AppStart.idle(Duration.ofSeconds(1));
        for (Fragment f : edit.getChildFragmentManager().getFragments()) System.out.println("child " + f + " " + f.isResumed());
        Fragment fields = edit.getChildFragmentManager().getFragments().get(1);
        fields.requireView().findViewById(R.id.fab).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        System.out.println(fields.getChildFragmentManager().getFragments());
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.field_custom).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.name_input);
        System.out.println("name " + name.getText());
        name.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        name.setText("PIN");
        ((TextView) dialog.findViewById(R.id.text_input)).setText("1234");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(Duration.ofSeconds(1));
        System.out.println(AppStart.describe(main));
        shadowOf(main).clickMenuItem(R.id.ok);
        AppStart.idle(Duration.ofSeconds(2));
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        System.out.println(AppStart.describe(main));
    }
}
