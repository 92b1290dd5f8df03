/*
 * Stand-in for the pwned-password range service that PwnedCheckClient asks (not a copy of it): a small HTTP server on
 * a free local port. GET <base>/<5 hex chars> answers, one a line, "SUFFIX:COUNT" for each SHA-1 hash of the list it
 * is given that starts with those 5 characters; a request whose hibp-api-key header differs from the run's key is
 * refused with 401.
 */
package pwnedrange;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class PwnedRangeServer implements AutoCloseable {
    public static final String PATH = "/range/";

    /** Upper-case hex SHA-1 of each leaked password, with how often it was seen. */
    private final Map<String, Integer> hashes = new TreeMap<>();
    private final String apiKey;
    private final HttpServer server;

    /** Starts on a free port of this machine; apiKey is the key the run gives native-lib. */
    public PwnedRangeServer(Map<String, Integer> leakedPasswords, String apiKey) throws IOException {
        leakedPasswords.forEach((password, count) -> hashes.put(sha1(password), count));
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this::answer);
        server.start();
    }

    /** The address the app's range-service setting takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    private void answer(HttpExchange exchange) throws IOException {
        String prefix = exchange.getRequestURI().getPath().substring(PATH.length()).toUpperCase(Locale.ROOT);
        int status = 200;
        StringBuilder body = new StringBuilder();
        if (!apiKey.equals(exchange.getRequestHeaders().getFirst("hibp-api-key"))) {
            status = 401;
            body.append("Unauthorized");
        } else {
            hashes.forEach((hash, count) -> {
                if (hash.startsWith(prefix)) {
                    body.append(hash.substring(prefix.length())).append(':').append(count).append("\r\n");
                }
            });
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
