/*
 * Creates a database for each of four credential setups, in both PSWD and PSWE form, and reopens
 * it. With the right credentials the file type, authentication type, hint and KDF must come back;
 * with wrong ones, InvalidPasswordException must be raised. The static create and open helpers are
 * also used by the other tests in this package to build and reopen their databases.
 */
package de.velmerix.passworddepot.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import de.velmerix.passworddepot.model.Credentials;
import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.PassFile.AuthenticationType;
import de.velmerix.passworddepot.model.enums.FileType;
import de.velmerix.passworddepot.model.exceptions.InvalidPasswordException;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.modelExtensions.PassFileHelper;
import de.velmerix.passworddepot.storage.CreateFileModel;
import de.velmerix.passworddepot.storage.FileCredentials;
import de.velmerix.passworddepot.storage.FileLocation;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * Databases are created as the storages do (PassFileHelper, KeyHelper, FileFunctions.saveFile) and
 * opened as ModelManager does: header first, then the key from the credentials.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CreateDatabaseTest {
    /**
     * Each test gets a fresh folder that is deleted afterwards, so created files never collide
     * between runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a PassFile from a CreateFileModel named "vault", derives its key from the same
     * password and external key, and saves it with no source path or key; it returns the saved
     * path, whose file name comes from the model.
     */
    static String create(File dir, FileType type, FileCredentials credentials, boolean advanced) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CreateFileModel model = new CreateFileModel(FileLocation.SharedDevice, type, "vault", dir.getPath(), "my hint", credentials, advanced);
        PassFile file = PassFileHelper.INSTANCE.createNewFile(model);
        // The key is derived from the file, so this must follow createNewFile, which fixes
        // settings such as the KDF chosen through the advanced flag.
        Key256 key = KeyHelper.keyFromCredentials(file, new Credentials(credentials.getPassword(), credentials.getExternalKey()));
        String path = new File(dir, model.getFilenameWithExtension()).getPath();
        FileFunctions.INSTANCE.saveFile(context, null, null, path, key, file);
        return path;
    }

    static PassFile open(String path, String password, Key256 externalKey) throws Exception {
        // The first read passes true and no key and yields the header that keyFromCredentials
        // needs; the second read uses the derived key and returns the full file.
        PassFile header = FileFunctions.INSTANCE.openFile(path, null, true);
        Key256 key = KeyHelper.keyFromCredentials(header, new Credentials(password, externalKey));
        return FileFunctions.INSTANCE.openFile(path, key, false);
    }

    @Test
    public void databasesReopenWithTheirCredentialsAndRefuseOthers() throws Exception {
        File keyFile = folder.newFile("my.pdk");
        // The generated key text is written as a key file and read back through ExternalKeyHelper,
        // so key-file parsing is exercised too; otherKey is an independent key for the
        // wrong-credential cases.
        Files.write(keyFile.toPath(), KeyHelper.generateExternalKey().getBytes());
        Key256 key = ExternalKeyHelper.INSTANCE.tryParseKey(keyFile.getPath()).getKey();
        Key256 otherKey = KeyHelper.parseExternalKey(KeyHelper.generateExternalKey());

        // Each row holds the auth type, password and external key, then a wrong password and key:
        // a case change, an empty password against "x", and for the external-key rows a swapped
        // key.
        Object[][] cases = {
                {AuthenticationType.PasswordOnly, "Secret 1!", null, "secret 1!", null},
                {AuthenticationType.PasswordOnly, "", null, "x", null},
                {AuthenticationType.PasswordAndExtKey, "Secret 1!", key, "Secret 1!", otherKey},
                {AuthenticationType.ExtKeyOnly, null, key, null, otherKey},
        };
        // The flag is flipped before each case, so rows one and three run with advanced set and
        // rows two and four without, in both file types.
        boolean advanced = false;
        for (FileType type : new FileType[]{FileType.PSWD, FileType.PSWE}) {
            for (Object[] c : cases) {
                advanced = !advanced;
                // Each case gets its own folder, because every database is named "vault" and would
                // replace the one before.
                File dir = folder.newFolder();
                FileCredentials credentials = new FileCredentials((String) c[1], (Key256) c[2], (AuthenticationType) c[0]);
                String path = create(dir, type, credentials, advanced);

                PassFile file = open(path, (String) c[1], (Key256) c[2]);
                assertEquals(type, file.getFileType());
                assertEquals(c[0], file.getAuthType());
                assertEquals("my hint", file.getHint());
                assertEquals(advanced ? PassFile.KDFType.PBKDF2 : PassFile.KDFType.LMD, file.getKdfType());

                InvalidPasswordException e = assertThrows(InvalidPasswordException.class, () -> open(path, (String) c[3], (Key256) c[4]));
                // Every wrong-credential case must produce this same message.
                assertEquals("Invalid credentials", e.getMessage());
            }
        }
    }
}
