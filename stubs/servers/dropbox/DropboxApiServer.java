// Local replacement of the Dropbox API v2 servers (api and content hosts) for the calls the app makes through
// dropbox-core-sdk: files/list_folder, files/get_metadata, files/download, files/upload, files/delete_v2. It
// serves the app's folder (the account's root) from a folder the run gives it, over HTTPS with the run's
// certificate on port 443 of this machine, and refuses a request without a token it issued.
package dropbox;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLContext;

public final class DropboxApiServer implements AutoCloseable {

    private final File folder;
    private final HttpsServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public DropboxApiServer(File folder, SSLContext tls) throws IOException {
        this.folder = folder;
        // The SDK builds its URLs from host names alone (DbxRequestUtil.buildUri), so always on port 443.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/2/files/", this::handle);
        server.start();
    }

    /** The address of every Dropbox host. */
    public String host() {
        return server.getAddress().getAddress().getHostAddress();
    }

    /** A new access token, as the sign-in grants one. */
    public String issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
                send(exchange, 401, error("invalid_access_token", null));
                return;
            }
            String route = exchange.getRequestURI().getPath().substring("/2/files/".length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String argHeader = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
            JsonObject arg = Json.parse(argHeader != null ? argHeader : new String(body, StandardCharsets.UTF_8)).asObject();
            String path = arg.getString("path", "");
            // Only the account's root is listed here, in one page and without recursion; Dropbox
            // lists whichever folder the path names.
            if (route.equals("list_folder")) {
                if (!path.isEmpty()) {
                    send(exchange, 409, error("path", new JsonObject().add(".tag", "not_found")));
                    return;
                }
                JsonArray entries = new JsonArray();
                File[] files = folder.listFiles();
                for (File file : files == null ? new File[0] : files) {
                    entries.add(metadata(file));
                }
                send(exchange, 200, new JsonObject().add("entries", entries).add("cursor", "end").add("has_more", false));
                return;
            }
            // The app's folder is flat: a path is "/" and a name.
            if (!path.matches("/[^/]+")) {
                send(exchange, 409, error("path", new JsonObject().add(".tag", "malformed_path")));
                return;
            }
            File file = new File(folder, path.substring(1));
            if (route.equals("upload")) {
                // The mode "add" (the default) doesn't replace a file; "overwrite" and "update" do.
                if (file.exists() && (arg.get("mode") == null || "\"add\"".equals(arg.get("mode").toString()))) {
                    send(exchange, 409, error("path", new JsonObject().add(".tag", "conflict")
                            .add("conflict", new JsonObject().add(".tag", "file"))));
                    return;
                }
                Files.write(file.toPath(), body);
                send(exchange, 200, metadata(file));
                return;
            }
            if (!file.exists()) {
                send(exchange, 409, error(route.equals("delete_v2") ? "path_lookup" : "path",
                        new JsonObject().add(".tag", "not_found")));
                return;
            }
            switch (route) {
                case "get_metadata":
                    send(exchange, 200, metadata(file));
                    break;
                case "download":
                    exchange.getResponseHeaders().add("Dropbox-API-Result", metadata(file).toString());
                    exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    byte[] content = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(200, content.length);
                    exchange.getResponseBody().write(content);
                    break;
                case "delete_v2":
                    JsonObject deleted = metadata(file);
                    Files.delete(file.toPath());
                    send(exchange, 200, new JsonObject().add("metadata", deleted));
                    break;
                default:
                    send(exchange, 404, new JsonObject().add("error_summary", "unknown route " + route));
            }
        }
    }

    private static JsonObject metadata(File file) {
        String path = "/" + file.getName();
        // The id here is built from the name, while Dropbox ids are opaque and stay with a file
        // when it moves; no content_hash is given.
        JsonObject metadata = new JsonObject().add(".tag", file.isDirectory() ? "folder" : "file")
                .add("name", file.getName()).add("id", "id:" + file.getName())
                .add("path_lower", path.toLowerCase()).add("path_display", path);
        if (file.isFile()) {
            String modified = Instant.ofEpochMilli(file.lastModified()).truncatedTo(ChronoUnit.SECONDS).toString();
            metadata.add("client_modified", modified).add("server_modified", modified)
                    .add("rev", String.format("%016x", file.lastModified())).add("size", file.length());
        }
        return metadata;
    }

    /** A route error: {"error_summary", "error": {".tag": tag, tag: value}}. */
    private static JsonObject error(String tag, JsonObject value) {
        JsonObject error = new JsonObject().add(".tag", tag);
        if (value != null) {
            error.add(tag, value);
        }
        return new JsonObject().add("error_summary", tag + "/").add("error", error);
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
