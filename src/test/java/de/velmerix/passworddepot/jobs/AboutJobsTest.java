/*
 * Checks the about screen reached from the drawer: once it opens, the logo animation must already
 * be at its end, its animated container gone, and the version line shown. Each of the three
 * download icons must be drawn opaque and dark at its centre. The drawer step is the helper shared
 * with InfoTemplatesJobsTest.
 */
package de.velmerix.passworddepot.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The about screen from the drawer — its logo animation plays to the end and uncovers the version. */
@RunWith(RobolectricTestRunner.class)
public class AboutJobsTest {

    @Test
    public void aboutShowsTheVersionAfterItsAnimation() throws Exception {
        MainActivity main = AppStart.start();
        InfoTemplatesJobsTest.openFromDrawer(main, R.id.about_item);

        // A delta of 0 needs progress to be exactly 1, so the animation must have fully finished
        // by the time the drawer helper returns.
        assertEquals(1f, ((LottieAnimationView) main.findViewById(R.id.animation_logo)).getProgress(), 0f);
        assertEquals(View.GONE, main.findViewById(R.id.animated_content).getVisibility());
        TextView version = main.findViewById(R.id.version);
        assertTrue(version.isShown());
        // The expected text is the app's version format filled with the fixed string "18.0.2", so
        // any change of that version needs this line changed too.
        assertEquals(main.getString(R.string.version_formatted, "18.0.2"), version.getText().toString());

        // The three download icons show on the white page.
        for (int id : new int[]{R.id.about_windows_icon, R.id.about_mac_icon, R.id.about_ios_icon}) {
            ImageView icon = main.findViewById(id);
            // The bitmap takes the view's laid-out size, so a zero width or height makes
            // createBitmap throw before any assertion.
            Bitmap bitmap = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new Canvas(bitmap));
            // The centre pixel of a 48 by 48 icon is (24, 24).
            int pixel = bitmap.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
            // A transparent centre fails on alpha, and a light one fails on luminance; only an
            // opaque, dark mark passes against the white page.
            assertTrue(icon.isShown() && Color.alpha(pixel) == 255 && Color.luminance(pixel) < 0.5f);
        }
    }
}
