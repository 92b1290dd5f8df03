/*
 * A local replacement for the enterprise server (the vendor's server can't be had): a small stand-in written from the
 * client's code (storage/remote/impl/enterprise/EnterpriseStorage.java, network/enterprise/), compiled with the app.
 * It listens on a free loopback port, plain or TLS, and keeps its state in one folder:
 *   users.properties   the users: <name>.password, <name>.twoFactor=true (TOTP), <name>.totpSecret, <name>.totpActive,
 *                      <name>.trusted (the 2FA tokens of trusted devices, comma separated), <name>.email,
 *                      <name>.changePassword=true (a password change is required at the next sign-in),
 *                      <name>.oidc (the subject the OpenID Connect provider names for the user),
 *                      <name>.azureToken (the token Microsoft's sign-in, here MSAL's stand-in, issued for the user)
 *   oidc.properties    the one OpenID Connect provider listed: id, name, discovery (its discovery address), clientId;
 *                      a sign-in's token is checked at the provider's userinfo endpoint
 *   *.pswd             the databases, unencrypted, read and written with the app's PassFile
 *   <db>.files/<fp>    the files of the document entries, by entry fingerprint
 *   server.log         accessItem, removeItems (with the reason), lockItem and unlockItem, one a line
 * Framing and encryption are the app's TCSDataPacket; the handshake is ECDH through the JDK on the group and key
 * encoding that native-lib uses (src/main/cpp/ecdh.c): TLS group 23 (secp256r1), upper-case hex of the uncompressed
 * point.
 * Alone (README): enterpriseserver.EnterpriseServer <folder> <17|18> on the app's classpath; 18 is TLS, the certificate
 * it makes is written to <folder>/server.crt. It stops by itself after ten minutes without a connection.
 */
package enterpriseserver;

import com.bastiaanjansen.otp.TOTPGenerator;
import com.google.common.io.LittleEndianDataInputStream;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.velmerix.passworddepot.model.PassFile;
import de.velmerix.passworddepot.model.encryption.EncryptionHelper;
import de.velmerix.passworddepot.model.info2items.Info2Item;
import de.velmerix.passworddepot.model.info2items.Info2Items;
import de.velmerix.passworddepot.model.key.Key256;
import de.velmerix.passworddepot.model.key.KeyHelper;
import de.velmerix.passworddepot.network.enterprise.TCSDataPacket;
import de.velmerix.passworddepot.network.enterprise.protocol.IProtocol;
import de.velmerix.passworddepot.network.enterprise.protocol.v17;
import de.velmerix.passworddepot.network.enterprise.protocol.v18;
import de.velmerix.passworddepot.utils.FilesHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.KeyAgreement;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class EnterpriseServer implements Closeable {
    /** The TLS named group of the handshake and its JDK name. */
    static final int GROUP = 23;
    private static final String GROUP_NAME = "secp256r1";
    private static final int IDLE_MILLIS = 10 * 60 * 1000;

    private final File folder;
    private final IProtocol protocol;
    private final ServerSocket server;
    /** "database/fingerprint" -> the user who holds the lock. */
    private final Map<String, String> locks = new HashMap<>();
    /** The open connections, closed with the server. */
    private final List<Socket> connections = new ArrayList<>();

    /** One connection: its key, its handshake and the user signed in on it. */
    private static final class Session {
        Key256 key = KeyHelper.getDefaultLMDKey();
        KeyPair pair;
        String user;
        String pendingUser;
    }

    /** Starts to listen on a free loopback port: plain with tls null, else TLS. */
    public EnterpriseServer(File folder, IProtocol protocol, SSLContext tls) throws IOException {
        this(folder, protocol, tls, 0);
    }

    /** Starts again on the port of a stopped server (0: a free one). */
    public EnterpriseServer(File folder, IProtocol protocol, SSLContext tls, int port) throws IOException {
        this.folder = folder;
        this.protocol = protocol;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = tls == null ? new ServerSocket() : tls.getServerSocketFactory().createServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(loopback, port), 50);
        server.setSoTimeout(IDLE_MILLIS);
        Thread accept = new Thread(this::accept, "enterprise-server");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Stops listening and ends the open connections. */
    @Override
    public void close() throws IOException {
        server.close();
        synchronized (connections) {
            for (Socket connection : connections) {
                connection.close();
            }
        }
    }

    /** A TLS context with a new self-signed certificate for 127.0.0.1 (the JDK's keytool), written to folder/server.crt to be installed. */
    public static SSLContext tls(File folder) throws Exception {
        File store = new File(folder, "server.p12");
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        String password = "server";
        keytool(keytool, "-genkeypair", "-keystore", store.getPath(), "-storepass", password, "-alias", "server", "-keyalg", "EC",
                "-groupname", GROUP_NAME, "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-validity", "2");
        keytool(keytool, "-exportcert", "-rfc", "-keystore", store.getPath(), "-storepass", password, "-alias", "server",
                "-file", new File(folder, "server.crt").getPath());
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password.toCharArray());
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, password.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        return context;
    }

    private static void keytool(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new IOException("keytool: " + output);
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]);
        boolean v18 = args.length < 2 || args[1].equals("18");
        EnterpriseServer server = new EnterpriseServer(folder, v18 ? new v18() : new v17(), v18 ? tls(folder) : null);
        System.out.println("enterprise server on 127.0.0.1:" + server.getPort() + (v18 ? " (TLS)" : ""));
        while (!server.server.isClosed()) {
            Thread.sleep(1000);
        }
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                synchronized (connections) {
                    connections.add(socket);
                }
                Thread connection = new Thread(() -> serve(socket), "enterprise-connection");
                connection.setDaemon(true);
                connection.start();
            }
        } catch (SocketTimeoutException e) {
            try {
                close();
            } catch (IOException ignored) {
            }
        } catch (IOException closed) {
            // closed
        }
    }

    private void serve(Socket socket) {
        Session session = new Session();
        try (Socket s = socket) {
            s.setSoTimeout(IDLE_MILLIS);
            LittleEndianDataInputStream in = new LittleEndianDataInputStream(new BufferedInputStream(s.getInputStream()));
            OutputStream out = s.getOutputStream();
            while (true) {
                while (in.readInt() != protocol.getSignature()) {
                }
                byte[] body = new byte[in.readInt() - 8];
                in.readFully(body);
                TCSDataPacket request = TCSDataPacket.loadFromStream(body, session.key, protocol);
                TCSDataPacket answer = new TCSDataPacket(protocol);
                answer.setRequestType(request.getRequestType());
                Key256 key = session.key;
                boolean reply;
                synchronized (this) {
                    reply = answer(session, request, answer);
                }
                if (reply) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    answer.saveToStream(bytes, key, TCSDataPacket.DATA_PACKET_ENCRYPT_CBC);
                    out.write(bytes.toByteArray());
                    out.flush();
                }
            }
        } catch (Exception closed) {
            // the client went away
        }
    }

    /** Fills the answer to one request; false for a request that gets none. */
    private boolean answer(Session session, TCSDataPacket request, TCSDataPacket answer) throws Exception {
        int type = request.getRequestType();
        if (type == protocol.getHandshake1()) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec(GROUP_NAME));
            session.pair = generator.generateKeyPair();
            answer.setText(String.valueOf(GROUP));
            answer.setData(encode((ECPublicKey) session.pair.getPublic()));
        } else if (type == protocol.getHandshake2()) {
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(session.pair.getPrivate());
            agreement.doPhase(decode(request.getData()), true);
            session.key = KeyHelper.keyFromPassword(hex(agreement.generateSecret()), null);
        } else if (type == protocol.getLoginAndroid()) {
            login(session, request, answer);
        } else if (type == protocol.getChangePassword()) {
            changePassword(session, request, answer);
        } else if (type == protocol.getGetOIDCProviders()) {
            Properties provider = properties("oidc.properties");
            answer.setData("<PDServerInfo><OidcProviders>" + (provider.isEmpty() ? "" : "<P Id=\"" + xml(provider.getProperty("id"))
                    + "\" ProviderName=\"" + xml(provider.getProperty("name")) + "\" DisplayName=\"" + xml(provider.getProperty("name"))
                    + "\" DiscoveryEndpoint=\"" + xml(provider.getProperty("discovery")) + "\" ClientId=\""
                    + xml(provider.getProperty("clientId")) + "\" ResponseTypes=\"1\" Scopes=\"openid profile\"/>")
                    + "</OidcProviders></PDServerInfo>");
        } else if (type == protocol.getLoginAzureAD()) {
            signInWith(session, answer, "azureToken", request.getData2(), "Unknown Microsoft Entra ID token");
        } else if (type == protocol.getLoginOIDC()) {
            Properties provider = properties("oidc.properties");
            String subject = request.getData().equals(provider.getProperty("id")) ? subject(provider.getProperty("discovery"), request.getData2()) : null;
            signInWith(session, answer, "oidc", subject, "Unknown OpenID Connect sign-in");
        } else if (session.user == null) {
            fail(answer, TCSDataPacket.ERR_NOT_LOGGED, "Not signed in");
        } else if (type == protocol.getGetDir()) {
            StringBuilder list = new StringBuilder();
            File[] files = folder.listFiles();
            for (File file : files == null ? new File[0] : files) {
                if (FilesHelper.isCorrectExtension(file)) {
                    list.append(file.getName()).append('=').append(file.length()).append("\r\n");
                }
            }
            answer.setData(list.toString());
        } else if (type == protocol.getGetRw()) {
            File file = database(request.getText());
            if (file.isFile()) {
                // The copy sent is stamped with the signed-in user, as the app's offline copy reads it (serveruser).
                PassFile db = read(new FileInputStream(file));
                Field user = PassFile.class.getDeclaredField("serverUser");
                user.setAccessible(true);
                user.set(db, session.user);
                ByteArrayOutputStream copy = new ByteArrayOutputStream();
                db.saveToStream(copy, false, null);
                answer.setData(copy.toByteArray());
            } else {
                fail(answer, TCSDataPacket.ERR_OBJECT_NOT_FOUND, "No database " + request.getText());
            }
        } else if (type == protocol.getAccessItem()) {
            log(session, "accessItem", request.getText(), request.getData2(), null);
            return false;
        } else if (type == protocol.getLockItem() || type == protocol.getUnlockItem()) {
            String lock = request.getText() + "/" + request.getData2();
            String holder = locks.get(lock);
            if (holder != null && !holder.equals(session.user)) {
                fail(answer, TCSDataPacket.ERR_OBJECT_LOCKED, "Locked by " + holder);
            } else if (type == protocol.getLockItem()) {
                locks.put(lock, session.user);
                log(session, "lockItem", request.getText(), request.getData2(), null);
            } else {
                locks.remove(lock);
                log(session, "unlockItem", request.getText(), request.getData2(), null);
            }
        } else if (type == protocol.getLoadDocument()) {
            File file = new File(new File(folder, request.getText() + ".files"), request.getData2());
            if (file.isFile()) {
                answer.setData(Files.readAllBytes(file.toPath()));
            } else {
                fail(answer, TCSDataPacket.ERR_OBJECT_NOT_FOUND, "No document " + request.getData2());
            }
        } else {
            change(session, request, answer);
        }
        return true;
    }

    /** The commands that change a database: each loads it, changes it and writes it back. */
    private void change(Session session, TCSDataPacket request, TCSDataPacket answer) throws Exception {
        int type = request.getRequestType();
        File file = database(request.getText());
        if (!file.isFile()) {
            fail(answer, TCSDataPacket.ERR_OBJECT_NOT_FOUND, "No database " + request.getText());
            return;
        }
        PassFile db = read(new FileInputStream(file));
        if (type == protocol.getCreateItem() || type == protocol.getMakeDir()) {
            folder(db, request.getData2()).add(item(request));
        } else if (type == protocol.getUpDateItem() || type == protocol.getUpdateDir()) {
            Info2Item old = db.findItemInPasswords(request.getData2());
            String holder = locks.get(request.getText() + "/" + request.getData2());
            if (old == null) {
                fail(answer, TCSDataPacket.ERR_OBJECT_NOT_FOUND, "No entry " + request.getData2());
                return;
            }
            if (holder != null && !holder.equals(session.user)) {
                fail(answer, TCSDataPacket.ERR_OBJECT_LOCKED, "Locked by " + holder);
                return;
            }
            Info2Item item = item(request);
            if (item.isGroup()) {
                item.getSubItems().clear();
                for (Info2Item sub : old.getSubItems().getItems()) {
                    item.getSubItems().add(sub);
                }
            }
            Info2Items parent = old.getParent();
            parent.setItems(parent.getItems().indexOf(old), item);
            item.setParent(parent);
        } else if (type == protocol.getRemoveItems()) {
            for (String fingerprint : request.getData2().split("\r\n")) {
                Info2Item item = db.findItemInPasswords(fingerprint);
                if (item != null) {
                    item.getParent().removeByFingerprint(fingerprint);
                    log(session, "removeItems", request.getText(), fingerprint + " " + item.getId(), request.getData());
                }
            }
        } else if (type == protocol.getMoveItem()) {
            Info2Item item = db.findItemInPasswords(request.getData2());
            Info2Items destination = folder(db, request.getData());
            if (item == null) {
                fail(answer, TCSDataPacket.ERR_OBJECT_NOT_FOUND, "No entry " + request.getData2());
                return;
            }
            item.getParent().removeByFingerprint(item.getFingerPrint());
            destination.add(item);
        } else if (type == protocol.getUpdateDatabase()) {
            PassFile properties = read(new ByteArrayInputStream(request.getRealData()));
            db.setHash(properties.getHash());
            db.setComments(properties.getComments());
            db.setHint(properties.getHint());
        } else {
            fail(answer, TCSDataPacket.ERR_EXCEPTION, "Unsupported request " + type);
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            db.saveToStream(out, false, null);
        }
    }

    private void login(Session session, TCSDataPacket request, TCSDataPacket answer) throws IOException {
        Properties users = users();
        String user = request.getData();
        String password = users.getProperty(user + ".password");
        if (password == null || !password.equals(request.getData2())) {
            fail(answer, TCSDataPacket.ERR_NOT_LOGGED, "Wrong user name or password");
            return;
        }
        if (Boolean.parseBoolean(users.getProperty(user + ".twoFactor"))) {
            JsonObject twoFactor = JsonParser.parseString(request.getText()).getAsJsonObject();
            String code = twoFactor.get("code").getAsString();
            String token = twoFactor.get("token").getAsString();
            String secret = users.getProperty(user + ".totpSecret");
            boolean active = Boolean.parseBoolean(users.getProperty(user + ".totpActive"));
            String devices = users.getProperty(user + ".trusted", "");
            List<String> trusted = devices.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(devices.split(",")));
            if (secret == null) {
                byte[] random = new byte[20];
                new SecureRandom().nextBytes(random);
                secret = base32(random);
                users.setProperty(user + ".totpSecret", secret);
                saveUsers(users);
            }
            if (!active || !trusted.contains(token)) {
                if (code.isEmpty()) {
                    answer.setResult(active ? 21 : 22);
                    if (active) {
                        answer.setData("-1");
                        answer.setText(users.getProperty(user + ".email", ""));
                    } else {
                        answer.setData2(secret);
                    }
                    return;
                }
                if (!new TOTPGenerator.Builder(secret.getBytes(StandardCharsets.US_ASCII)).build().verify(code, 1)) {
                    fail(answer, TCSDataPacket.ERR_NOT_LOGGED, "Wrong two-factor code");
                    return;
                }
                users.setProperty(user + ".totpActive", "true");
                if (twoFactor.get("trust").getAsString().equals("true")) {
                    trusted.add(token);
                    users.setProperty(user + ".trusted", String.join(",", trusted));
                }
                saveUsers(users);
            }
        }
        if (Boolean.parseBoolean(users.getProperty(user + ".changePassword"))) {
            session.pendingUser = user;
            answer.setResult(23);
            return;
        }
        session.user = user;
    }

    /** Signs in the user whose <user>.<key> in the users file is the value; else the message. */
    private void signInWith(Session session, TCSDataPacket answer, String key, String value, String message) throws IOException {
        Properties users = users();
        for (String name : users.stringPropertyNames()) {
            if (value != null && name.endsWith("." + key) && value.equals(users.getProperty(name))) {
                session.user = name.substring(0, name.length() - key.length() - 1);
                return;
            }
        }
        fail(answer, TCSDataPacket.ERR_NOT_LOGGED, message);
    }

    /** The subject the provider's userinfo endpoint (from its discovery document) names for the token; null if refused. */
    private static String subject(String discovery, String token) throws IOException {
        JsonObject document = JsonParser.parseString(new String(new URL(discovery).openStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        HttpURLConnection userinfo = (HttpURLConnection) new URL(document.get("userinfo_endpoint").getAsString()).openConnection();
        userinfo.setRequestProperty("Authorization", "Bearer " + token);
        if (userinfo.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = userinfo.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("sub").getAsString();
        }
    }

    private static String xml(String text) {
        return String.valueOf(text).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private void changePassword(Session session, TCSDataPacket request, TCSDataPacket answer) throws IOException {
        String user = session.user != null ? session.user : session.pendingUser;
        String[] passwords = request.getText().split("\n");
        Properties users = users();
        if (user == null || passwords.length != 2
                || !users.getProperty(user + ".password").equals(EncryptionHelper.getDec(passwords[0]))) {
            fail(answer, TCSDataPacket.ERR_NOT_LOGGED, "Wrong password");
            return;
        }
        users.setProperty(user + ".password", EncryptionHelper.getDec(passwords[1]));
        users.remove(user + ".changePassword");
        saveUsers(users);
        session.user = user;
    }

    private static void fail(TCSDataPacket answer, int result, String message) {
        answer.setResult(result);
        answer.setText(message);
    }

    private File database(String name) {
        return new File(folder, new File(name == null ? "" : name).getName());
    }

    private static PassFile read(InputStream in) throws Exception {
        try (InputStream stream = in) {
            PassFile file = new PassFile(null);
            file.loadFromStream(stream, null, false);
            return file;
        }
    }

    /** The one entry of the request's one-item file (data). */
    private static Info2Item item(TCSDataPacket request) throws Exception {
        return read(new ByteArrayInputStream(request.getRealData())).getPasswords().getItems(0);
    }

    /** The entries of the folder with the fingerprint; the top of the database for "" or an unknown one. */
    private static Info2Items folder(PassFile db, String fingerprint) {
        Info2Item group = fingerprint == null || fingerprint.isEmpty() ? null : db.findItemInPasswords(fingerprint);
        return group != null && group.isGroup() ? group.getSubItems() : db.getPasswords();
    }

    private void log(Session session, String command, String database, String item, String reason) throws IOException {
        try (Writer out = new FileWriter(new File(folder, "server.log"), StandardCharsets.UTF_8, true)) {
            out.write(session.user + " " + command + " " + database + " " + item + (reason == null ? "" : ": " + reason) + "\n");
        }
    }

    private Properties users() throws IOException {
        return properties("users.properties");
    }

    /** A settings file of the folder; empty if there is none. */
    private Properties properties(String name) throws IOException {
        Properties properties = new Properties();
        File file = new File(folder, name);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return properties;
    }

    private void saveUsers(Properties users) throws IOException {
        try (OutputStream out = new FileOutputStream(new File(folder, "users.properties"))) {
            users.store(out, null);
        }
    }

    private static String encode(ECPublicKey key) {
        int size = (key.getParams().getCurve().getField().getFieldSize() + 7) / 8;
        return "04" + hex(fixed(key.getW().getAffineX(), size)) + hex(fixed(key.getW().getAffineY(), size));
    }

    private static ECPublicKey decode(String text) throws Exception {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec(GROUP_NAME));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
        int size = (text.length() - 2) / 4;
        ECPoint point = new ECPoint(new BigInteger(text.substring(2, 2 + 2 * size), 16), new BigInteger(text.substring(2 + 2 * size), 16));
        return (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
    }

    private static byte[] fixed(BigInteger value, int size) {
        byte[] bytes = value.toByteArray();
        byte[] result = new byte[size];
        int length = Math.min(bytes.length, size);
        System.arraycopy(bytes, bytes.length - length, result, size - length, length);
        return result;
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }

    private static String base32(byte[] bytes) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder text = new StringBuilder();
        for (int bit = 0; bit + 5 <= bytes.length * 8; bit += 5) {
            int value = 0;
            for (int i = 0; i < 5; i++) {
                value = value << 1 | (bytes[(bit + i) / 8] >> (7 - (bit + i) % 8) & 1);
            }
            text.append(alphabet.charAt(value));
        }
        return text.toString();
    }
}
