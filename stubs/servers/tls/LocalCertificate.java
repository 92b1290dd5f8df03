// Test-run TLS for the local replacement servers, in place of a service's public certificate: a self-signed
// certificate for 127.0.0.1 and localhost that the run makes with the JDK's keytool, and a trust store holding it,
// which the test host installs as its default trust store, as a device trusts a certificate installed on it.
package tls;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LocalCertificate {

    private static final String PASSWORD = "local-run";

    private final File keyStore;
    private final File trustStore;

    private LocalCertificate(File folder) {
        keyStore = new File(folder, "server.p12");
        trustStore = new File(folder, "trusted.p12");
    }

    /** A new certificate in the folder. */
    public static LocalCertificate make(File folder) throws Exception {
        LocalCertificate certificate = new LocalCertificate(folder);
        String cer = new File(folder, "server.cer").getPath();
        keytool("-genkeypair", "-alias", "local", "-keyalg", "EC", "-groupname", "secp256r1", "-dname", "CN=localhost",
                "-ext", "san=ip:127.0.0.1,dns:localhost", "-validity", "2", "-storetype", "PKCS12",
                "-keystore", certificate.keyStore.getPath(), "-storepass", PASSWORD);
        keytool("-exportcert", "-alias", "local", "-keystore", certificate.keyStore.getPath(), "-storepass", PASSWORD,
                "-file", cer);
        keytool("-importcert", "-noprompt", "-alias", "local", "-file", cer, "-storetype", "PKCS12",
                "-keystore", certificate.trustStore.getPath(), "-storepass", PASSWORD);
        return certificate;
    }

    /** The server's side: TLS with the certificate's key. */
    public SSLContext serverContext() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509");
        factory.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    /** The test host's side: the certificate is trusted as one installed on the device. */
    public void trustOnThisHost() {
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private static void keytool(String... args) throws Exception {
        String[] command = new String[args.length + 1];
        command[0] = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        System.arraycopy(args, 0, command, 1, args.length);
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed: " + output);
        }
    }
}
