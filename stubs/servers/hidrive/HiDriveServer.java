// Local replacement of HiDrive's REST API (dir, file) and its OAuth2 token endpoint, for the calls of the app's
// HiDrive client (com.belnonex.hidrive.api): read and create a folder, upload, download and delete a file, and
// trade a sign-in code or a refresh token for an access token. Plain HTTP on a free port of this machine; the
// account's files are the folder the run gives it, and a request without a token it issued is refused.
package hidrive;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Both handlers share only the sets of issued codes, access tokens and refresh tokens. A code is
 * good once, but tokens are never dropped, so each token stays valid until close, unlike
 * HiDrive's, which lapse after the expires_in they announce.
 */
public final class HiDriveServer implements AutoCloseable {

    /** The signed-in person's user name: the account's files sit under /users/ and this name. */
    public static final String ALIAS = "person";

    private final File root;
    private final HttpServer server;
    private final Set<String> codes = ConcurrentHashMap.newKeySet();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> refreshTokens = ConcurrentHashMap.newKeySet();

    public HiDriveServer(File root) throws IOException {
        this.root = root;
        new File(root, "users/" + ALIAS).mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/oauth2/token", this::token);
        server.createContext("/api/", this::api);
        server.start();
    }

    /** The address of the server: the API is under /api, the OAuth2 server at the root. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A new sign-in code, as the login page gives one when the person signs in. */
    public String issueCode() {
        String code = UUID.randomUUID().toString();
        codes.add(code);
        return code;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        try (exchange) {
            Map<String, String> params = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Any grant_type other than authorization_code is taken as a refresh here, whereas an
            // OAuth2 token endpoint refuses an unknown grant type with unsupported_grant_type; no
            // client id or secret is checked.
            boolean granted = "authorization_code".equals(params.get("grant_type"))
                    ? codes.remove(params.get("code"))
                    : refreshTokens.contains(params.get("refresh_token"));
            if (!"POST".equals(exchange.getRequestMethod()) || !granted) {
                send(exchange, 400, new JsonObject().add("error", "invalid_grant"));
                return;
            }
            String token = UUID.randomUUID().toString();
            String refresh = UUID.randomUUID().toString();
            tokens.add(token);
            refreshTokens.add(refresh);
            send(exchange, 200, new JsonObject().add("access_token", token).add("refresh_token", refresh)
                    .add("token_type", "Bearer").add("expires_in", 3600).add("userid", "1." + ALIAS).add("alias", ALIAS));
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        try (exchange) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
                send(exchange, 401, new JsonObject().add("code", 401).add("msg", "Unauthorized"));
                return;
            }
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> params = params(query == null ? "" : query);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String method = exchange.getRequestMethod();
            String call = exchange.getRequestURI().getPath().substring("/api/".length());
            if (method.equals("POST") && call.equals("dir")) {
                params.putAll(params(new String(body, StandardCharsets.UTF_8)));
            }
            String path = method.equals("POST") && call.equals("file") ? params.get("dir") + "/" + params.get("name") : params.get("path");
            if (path == null || !path.startsWith("/") || path.contains("/..") || path.contains("//")) {
                send(exchange, 400, new JsonObject().add("code", 400).add("msg", "Bad path"));
                return;
            }
            File file = new File(root, path);
            if (call.equals("dir") && method.equals("GET") && file.isDirectory()) {
                send(exchange, 200, info(file, path));
            } else if (call.equals("dir") && method.equals("POST") && !file.exists() && file.getParentFile().isDirectory()) {
                file.mkdir();
                send(exchange, 201, info(file, path));
            } else if (call.equals("file") && method.equals("POST") && !file.exists() && file.getParentFile().isDirectory()) {
                Files.write(file.toPath(), body);
                send(exchange, 201, info(file, path));
            } else if (call.equals("file") && method.equals("GET") && file.isFile()) {
                byte[] content = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, content.length);
                exchange.getResponseBody().write(content);
            } else if (call.equals("file") && method.equals("DELETE") && file.isFile()) {
                Files.delete(file.toPath());
                exchange.sendResponseHeaders(204, -1);
            } else {
                int status = method.equals("POST") && file.exists() ? 409 : 404;
                send(exchange, status, new JsonObject().add("code", status).add("msg", status == 409 ? "Conflict" : "Not Found"));
            }
        }
    }

    /** A file's or folder's fields; a folder's with its members. */
    private static JsonObject info(File file, String path) {
        JsonObject info = new JsonObject().add("name", file.getName()).add("path", path)
                .add("type", file.isDirectory() ? "dir" : "file").add("mtime", file.lastModified() / 1000)
                .add("size", file.isDirectory() ? 0 : file.length());
        if (file.isDirectory()) {
            JsonArray members = new JsonArray();
            File[] children = file.listFiles();
            for (File child : children == null ? new File[0] : children) {
                members.add(info(child, path + "/" + child.getName()));
            }
            info.add("members", members);
        }
        return info;
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0) {
                params.put(URLDecoder.decode(pair.substring(0, split), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
