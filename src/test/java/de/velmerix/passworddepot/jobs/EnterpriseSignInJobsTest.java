/*
 * Drives the enterprise connect dialog through two sign-in methods from start to end, against a
 * local EnterpriseServer on protocol v17 and, for OpenID Connect, a local OidcProvider served with
 * a locally made certificate. waitFor keeps settling background work until a screen condition
 * holds. browserSignIn plays the host's browser: it catches the AppAuth activity that MainActivity
 * starts, runs it, and can fetch the authorize address itself to read the redirect, then hands
 * AppAuth's result back to MainActivity. The OpenID Connect test calls installBrowser before any
 * sign-in so AppAuth has a browser to open. The Azure test instead queues each Microsoft sign-in
 * through MsalStandIn before its connect tap. Both tests confirm the dialog, wait for the database
 * list and disconnect.
 */
package de.velmerix.passworddepot.jobs;

import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.databases;
import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.dialog;
import static de.velmerix.passworddepot.jobs.EnterpriseJobsTest.enterpriseSource;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import de.velmerix.passworddepot.AppStart;
import de.velmerix.passworddepot.R;
import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.network.enterprise.protocol.v17;

import enterpriseserver.EnterpriseServer;
import msal.MsalStandIn;
import oidcprovider.OidcProvider;
import tls.LocalCertificate;

import net.openid.appauth.AuthorizationManagementActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The enterprise server's OpenID Connect and Azure sign-in, against the replacement server and stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MsalStandIn.class)
public class EnterpriseSignInJobsTest {
    /**
     * A fresh root per test for the server folder and the certificate, removed once the test ends.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Lets the background work finish until the screen shows the outcome (at most a hundred and twenty settles, a minute or more). */
    private static void waitFor(BooleanSupplier shown) {
        // The condition is checked before each settle, so one that already holds costs no settle;
        // after 120 settles the loop gives up.
        for (int i = 0; i < 120 && !shown.getAsBoolean(); i++) {
            ScreenSteps.settle();
        }
        // The condition is checked once more after the loop; on failure the message carries the
        // latest toast, which usually holds the error the app showed.
        assertTrue("latest toast: " + ShadowToast.getTextOfLatestToast(), shown.getAsBoolean());
    }

    /** Host step: a browser is installed, as on a device. */
    private static void installBrowser() {
        // Registers a package whose activity resolves http and https VIEW intents with the
        // BROWSABLE and DEFAULT categories. Without it AppAuth has no browser to open, and the
        // package check in browserSignIn fails.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.signatures = new Signature[]{new Signature("0102")};
        packages.installPackage(browser);
        ComponentName activity = new ComponentName(browser.packageName, browser.packageName + ".Browser");
        packages.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packages.addIntentFilterForActivity(activity, filter);
    }

    /**
     * AppAuth's sign-in as the app starts it: its activity opens the browser on the authorize address; the browser
     * (the host's part) follows it to the redirect, which the app's receiver takes, or the person comes back without
     * signing in. The outcome goes back to the connect dialog.
     */
    private static void browserSignIn(MainActivity main, boolean follow) throws Exception {
        // A one-element array lets the lambda below store its match, because a lambda may only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] started = {null};
        waitFor(() -> {
            // Drains the activities started for result until one targets
            // AuthorizationManagementActivity; any others started before it are dropped, and the
            // loop stops as soon as a match is held.
            for (ShadowActivity.IntentForResult next; started[0] == null && (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                started[0] = new ComponentName(main, AuthorizationManagementActivity.class).equals(next.intent.getComponent()) ? next : null;
            }
            return started[0] != null;
        });
        ShadowActivity.IntentForResult start = started[0];
        // setup runs the AppAuth activity through create, start and resume, which is where it
        // starts the browser intent read below.
        ActivityController<AuthorizationManagementActivity> auth =
                Robolectric.buildActivity(AuthorizationManagementActivity.class, start.intent).setup();
        Intent browse = shadowOf(auth.get()).getNextStartedActivity();
        assertEquals("org.example.browser", browse.getPackage());
        // Pausing and stopping stands for the browser coming to the front. When the activity is
        // restarted and resumed below, AppAuth sees either the delivered redirect or no response
        // at all, and it reports no response as a cancel.
        auth.pause().stop();
        if (follow) {
            // The test acts as the browser: it requests the authorize address and, with redirects
            // off, takes the provider's redirect target from the Location header instead of
            // following it.
            HttpURLConnection authorize = (HttpURLConnection) new URL(browse.getData().toString()).openConnection();
            authorize.setInstanceFollowRedirects(false);
            Intent redirect = new Intent(Intent.ACTION_VIEW, Uri.parse(authorize.getHeaderField("Location")))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            // Asks the package manager which app activity takes the redirect, so the receiver
            // class is not named here; Class.forName then loads it by that name.
            String receiver = main.getPackageManager().resolveActivity(redirect, 0).activityInfo.name;
            Activity received = Robolectric.buildActivity(Class.forName(receiver).asSubclass(Activity.class), redirect).setup().get();
            // The receiver passes the response on by starting another activity; that intent is
            // given to the stopped AppAuth activity as a new intent, before the restart.
            Intent handled = shadowOf(received).getNextStartedActivity();
            auth.newIntent(handled);
        }
        auth.restart().resume();
        // Gives AppAuth's result code and data to MainActivity as if returned from
        // startActivityForResult, then idles the main looper so the dialog handles it.
        shadowOf(main).receiveResult(start.intent, shadowOf(auth.get()).getResultCode(), shadowOf(auth.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInWithOpenIdConnectAfterACancelledBrowserStep() throws Exception {
        File root = EnterpriseJobsTest.serverFolder(folder.getRoot());
        LocalCertificate certificate = LocalCertificate.make(folder.newFolder());
        // The test's own HTTPS request to the provider in browserSignIn needs this certificate to
        // be accepted in this JVM.
        certificate.trustOnThisHost();
        installBrowser();
        // The client id and subject given to the provider are the same ones written into the
        // server's files below; that match is what ties the signed-in subject to a server user.
        try (OidcProvider provider = new OidcProvider(certificate.serverContext(), "vault-app", "sub-4711", "Erin Example");
             EnterpriseServer server = new EnterpriseServer(root, new v17(), null)) {
            Files.writeString(new File(root, "oidc.properties").toPath(), String.join("\n", "id=company", "name=Company sign-in",
                    "discovery=" + provider.discoveryEndpoint(), "clientId=vault-app"));
            // The leading newline puts the appended key on a line of its own after the file's
            // existing content.
            Files.writeString(new File(root, "users.properties").toPath(), "\nerin.oidc=sub-4711\n", StandardOpenOption.APPEND);
            MainActivity main = AppStart.start();
            enterpriseSource(main);
            AppStart.click(main, R.id.connect_button);
            Dialog dialog = dialog(main);
            ScreenSteps.choose(dialog.findViewById(R.id.server_version_input), main.getString(R.string.server_version_v17));
            ScreenSteps.choose(dialog.findViewById(R.id.server_auth_input), main.getString(R.string.server_auth_oidc));
            ((TextView) dialog.findViewById(R.id.host_input)).setText("127.0.0.1");
            ((TextView) dialog.findViewById(R.id.port_input)).setText(String.valueOf(server.getPort()));
            // Asks the server for its providers; the wait below holds until the name from
            // oidc.properties fills the chosen field.
            dialog.findViewById(R.id.oidc_refresh_button).performClick();
            TextView chosen = dialog.findViewById(R.id.oidc_provider_input);
            waitFor(() -> chosen.getText().toString().equals("Company sign-in"));

            // The person comes back from the browser without signing in.
            dialog.findViewById(R.id.oidc_connect_button).performClick();
            browserSignIn(main, false);
            // A cancelled browser step shows up as a toast with AppAuth's cancel message, and the
            // not-connected controls stay visible, so the same dialog can be used again.
            waitFor(() -> "User cancelled flow".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(dialog.findViewById(R.id.oidc_not_connected_controls).isShown());

            // Signed in at the provider: the dialog names the account, the server lists the databases.
            dialog.findViewById(R.id.oidc_connect_button).performClick();
            browserSignIn(main, true);
            TextView account = dialog.findViewById(R.id.oidc_name_no_input);
            // The display name given to the provider is what the dialog shows once the sign-in is
            // taken.
            waitFor(() -> account.getText().toString().equals("Erin Example"));
            EnterpriseJobsTest.ok(dialog);
            waitFor(() -> databases(main).equals(List.of("team.pswd")));
            EnterpriseJobsTest.disconnect(main);
        }
    }

    /** The connect dialog on protocol 17 with the sign-in method chosen, the server's address typed. */
    private static Dialog connectDialog(MainActivity main, int method, int port) {
        // The same steps the OpenID Connect test does inline; the Azure test opens its dialog
        // twice through here.
        AppStart.click(main, R.id.connect_button);
        Dialog dialog = dialog(main);
        ScreenSteps.choose(dialog.findViewById(R.id.server_version_input), main.getString(R.string.server_version_v17));
        // method is a string resource id, turned into the label the method picker shows.
        ScreenSteps.choose(dialog.findViewById(R.id.server_auth_input), main.getString(method));
        ((TextView) dialog.findViewById(R.id.host_input)).setText("127.0.0.1");
        ((TextView) dialog.findViewById(R.id.port_input)).setText(String.valueOf(port));
        return dialog;
    }

    @Test
    public void signsInWithAzureAfterTheServerRefusesATokenItDoesNotKnow() throws Exception {
        File root = EnterpriseJobsTest.serverFolder(folder.getRoot());
        // Only entra-token-1 is registered for a user, so the first sign-in's entra-token-2 is
        // refused and the second sign-in is accepted.
        Files.writeString(new File(root, "users.properties").toPath(), "\nfrank.azureToken=entra-token-1\n", StandardOpenOption.APPEND);
        try (EnterpriseServer server = new EnterpriseServer(root, new v17(), null)) {
            MainActivity main = AppStart.start();
            enterpriseSource(main);

            // Signed in at Microsoft with an account the server doesn't know: its message is shown.
            MsalStandIn.signInNext("someone@example.org", "tenant-1", "entra-token-2");
            Dialog dialog = connectDialog(main, R.string.server_auth_azure, server.getPort());
            dialog.findViewById(R.id.azure_connect_button).performClick();
            TextView account = dialog.findViewById(R.id.azure_name_no_input);
            waitFor(() -> account.getText().toString().equals("someone@example.org"));
            EnterpriseJobsTest.ok(dialog);
            // String.valueOf keeps the check from throwing while no toast has appeared yet; the
            // quoted text is the server's refusal message passed through to the toast.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\"Unknown Microsoft Entra ID token\""));

            // Signed out, then in with the user's account: the server lists the databases.
            dialog = connectDialog(main, R.string.server_auth_azure, server.getPort());
            // Clearing the account asks for confirmation first, and confirm taps OK on that latest
            // dialog.
            dialog.findViewById(R.id.azure_clear_button).performClick();
            EntryOperationsJobsTest.confirm();
            // The app signs out on a background thread; the person's next tap comes after it.
            ScreenSteps.settle();
            MsalStandIn.signInNext("frank@example.org", "tenant-1", "entra-token-1");
            dialog.findViewById(R.id.azure_connect_button).performClick();
            TextView signedIn = dialog.findViewById(R.id.azure_name_no_input);
            // The wait holds until the dialog shows the second account in place of the first.
            waitFor(() -> signedIn.getText().toString().equals("frank@example.org"));
            EnterpriseJobsTest.ok(dialog);
            waitFor(() -> databases(main).equals(List.of("team.pswd")));
            EnterpriseJobsTest.disconnect(main);
        }
    }
}
