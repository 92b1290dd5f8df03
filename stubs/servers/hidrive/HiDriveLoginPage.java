// Stand-in for HiDrive's login page, which is not rebuilt: it plays the person in the login dialog the app's
// HiDriveSession opened (its WebView on the authorize address), who signs in, so that the page redirects to the
// app's redirect address with a code the replacement server issued, or who cancels the dialog.
package hidrive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowDialog;

public final class HiDriveLoginPage {

    private HiDriveLoginPage() {
    }

    /** The person signs in. */
    public static void signIn(HiDriveServer server) {
        WebView page = page();
        Uri authorize = Uri.parse(shadowOf(page).getLastLoadedUrl());
        String redirect = authorize.getQueryParameter("redirect_uri") + "?code=" + server.issueCode();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect);
    }

    /** The person closes the login dialog. */
    public static void cancel() {
        page();
        ShadowDialog.getLatestDialog().cancel();
    }

    private static WebView page() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog == null || !dialog.isShowing() ? null : ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        if (!(content instanceof WebView) || !shadowOf((WebView) content).getLastLoadedUrl().contains("/client/authorize")) {
            throw new IllegalStateException("the app did not open HiDrive's login page");
        }
        return (WebView) content;
    }
}
