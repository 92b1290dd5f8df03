package de.velmerix.passworddepot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import de.velmerix.passworddepot.activities.MainActivity;
import de.velmerix.passworddepot.activities.SplashActivity;
import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.modelExtensions.PassFileHelper;
import de.velmerix.passworddepot.storage.CreateFileModel;
import de.velmerix.passworddepot.storage.FileCredentials;
import de.velmerix.passworddepot.storage.FileLocation;
import de.velmerix.passworddepot.utils.FileFunctions;
import de.velmerix.passworddepot.utils.FilesHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

/**
 * Starts the app the way Android does, under Robolectric (its host here): the launcher intent, MainApplication,
 * SplashActivity until its animation has played, then MainActivity. Does the host's part and no more.
 */
public final class AppStart {

    private AppStart() {
    }

    public static MainActivity start() throws ReflectiveOperationException {
        Context context = RuntimeEnvironment.getApplication();
        initWorkManager(context);
        // Host step: a new process starts with FileProvider's path cache empty; Robolectric keeps the paths of an
        // earlier test's data folder in it.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        // Host step: an installed package is signed; Robolectric's has no signing info. These bytes stand for the certificate;
        // raw/msal_config.json's redirect URI holds their hash, as MSAL requires.
        PackageInfo installed = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        installed.signingInfo = new SigningInfo();
        shadowOf(installed.signingInfo).setSignatures(new Signature[] {new Signature("746573742d686f7374")});
        // The launcher's part: the package's launch intent, resolved from the manifest.
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        // The frames pass while the splash animation plays to its end.
        idle(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(Duration.ofSeconds(1));
        return main;
    }

    /**
     * A database made beforehand in the app's storage, as the app itself writes one (a fixture for the jobs that
     * need one: creating databases through the screens is a job of its own).
     */
    public static String createDatabase(String name, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(FilesHelper.getDbFolderForType(context, FileLocation.ProtectedDevice));
        CreateFileModel model = new CreateFileModel(FileLocation.ProtectedDevice, FileType.PSWE, name, dir.getPath(),
                "", new FileCredentials(password, null, PassFile.AuthenticationType.PasswordOnly), false);
        PassFile file = PassFileHelper.INSTANCE.createNewFile(model);
        String path = new File(dir, model.getFilenameWithExtension()).getPath();
        FileFunctions.INSTANCE.saveFile(context, null, null, path,
                KeyHelper.keyFromCredentials(file, new Credentials(password, null)), file);
        return path;
    }

    /** Opens the n-th database of the app storage from the welcome screen's database manager, with its password. */
    public static void openDatabase(MainActivity main, int row, String password) {
        click(main, R.id.open_manager_container);
        RecyclerView files = main.findViewById(R.id.recyclerContainer);
        files.getChildAt(row).performClick();
        idle(Duration.ofSeconds(1));
        type(main, R.id.password_input, password);
        click(main, R.id.login_button);
        // The lock screen plays its unlock animation before it hides.
        idle(Duration.ofSeconds(3));
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(Duration.ofSeconds(2));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Host step: on a device androidx.startup's provider initialises WorkManager when the process starts; Robolectric
     * runs no provider and keeps one process for all tests, so the instance of an earlier test is dropped first.
     */
    public static void initWorkManager(Context context) throws ReflectiveOperationException {
        for (String name : new String[]{"sDefaultInstance", "sDelegatedInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(context, new Configuration.Builder().build());
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The texts and controls the screen shows, one a line, as a person reads them top to bottom. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        CharSequence title = activity.getTitle();
        out.append("[title] ").append(title).append('\n');
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String kind = view instanceof EditText ? "field" : view.isClickable() ? "button" : "text";
            if (view instanceof CompoundButton) {
                kind = ((CompoundButton) view).isChecked() ? "on" : "off";
            }
            CharSequence shown = text.getText().length() > 0 || !(view instanceof EditText) ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append('[').append(kind).append("] ").append(shown).append('\n');
            }
        } else if (view.getContentDescription() != null && view.isClickable()) {
            out.append("[button] ").append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }

    /** A PNG of the screen, drawn with Robolectric's native graphics. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
