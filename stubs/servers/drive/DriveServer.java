/*
 * Stand-in for Google's Drive API v3 (https://www.googleapis.com/drive/v3 and its upload/ path), for the runs only:
 * a small HTTP server on a free local port that keeps its files in a folder the run gives it and answers the requests
 * google-api-services-drive sends for the app's calls (GDriveStorage): files.list with the "in parents" / "name ="
 * queries, files.get with alt=media (on the download/ path), files.create of a folder and the resumable upload of a
 * file (its metadata gzipped), files.delete. A file's id is its path in the folder ("root" the folder itself); each
 * answer is read off the folder. A request without a token that this server issued is refused (401).
 */
package drive;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class DriveServer implements AutoCloseable {
    private static final String FOLDER = "application/vnd.google-apps.folder";
    private static final Pattern PARENT = Pattern.compile("['\"]([^'\"]+)['\"] in parents");
    private static final Pattern NAME = Pattern.compile("name = '((?:[^'\\\\]|\\\\.)*)'");

    private final File root;
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Resumable uploads begun: upload id -> the file's path. */
    private final Map<String, File> uploads = new ConcurrentHashMap<>();

    public DriveServer(File root) throws IOException {
        this.root = root;
        root.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The root URL the app's setting points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A new access token, as Google's token service hands one to a signed-in account. */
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
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
            send(exchange, 401, "application/json", "{\"error\":{\"code\":401}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String method = exchange.getRequestMethod();
        // Downloads (alt=media) come on the download/ path.
        String path = exchange.getRequestURI().getPath().replaceFirst("^/download/", "/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        InputStream in = exchange.getRequestBody();
        byte[] body = ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding")) ? new GZIPInputStream(in) : in).readAllBytes();
        if (path.equals("/drive/v3/files") && method.equals("GET")) {
            list(exchange, query.get("q"));
        } else if (path.equals("/drive/v3/files") && method.equals("POST")) {
            JsonObject meta = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            // Any metadata-only create makes a folder here, whatever mimeType it names, and an
            // existing name gives that same entry back; Drive creates a file of the given type and
            // allows several files of one name in a folder.
            File folder = new File(file(meta.getAsJsonArray("parents").get(0).getAsString()), meta.get("name").getAsString());
            folder.mkdirs();
            json(exchange, 200, describe(folder));
        } else if (path.equals("/upload/drive/v3/files") && query.containsKey("upload_id")) {
            File target = uploads.remove(query.get("upload_id"));
            // The whole body is written in one request and the session ends, with no Content-Range
            // chunks or 308 replies as in Drive's resumable protocol; the mimeType in the metadata
            // is dropped.
            Files.write(target.toPath(), body);
            json(exchange, 200, describe(target));
        } else if (path.equals("/upload/drive/v3/files") && "resumable".equals(query.get("uploadType"))) {
            JsonObject meta = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            String id = UUID.randomUUID().toString();
            uploads.put(id, new File(file(meta.getAsJsonArray("parents").get(0).getAsString()), meta.get("name").getAsString()));
            exchange.getResponseHeaders().set("Location", url() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            send(exchange, 200, "application/json", new byte[0]);
        } else if (path.startsWith("/drive/v3/files/")) {
            File target = file(path.substring("/drive/v3/files/".length()));
            if (!target.exists()) {
                send(exchange, 404, "application/json", "{\"error\":{\"code\":404}}".getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("DELETE")) {
                // Files.delete refuses a folder that has contents, whereas Drive deletes a folder
                // together with everything in it.
                Files.delete(target.toPath());
                send(exchange, 204, null, null);
            } else {
                // The content is sent whatever alt says; Drive answers a files.get without
                // alt=media with the file's metadata.
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(target.toPath()));
            }
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /** files.list: the children of the folder the query names, with the name it asks for, if any. */
    private void list(HttpExchange exchange, String q) throws IOException {
        // Only the first "in parents" clause and one "name =" clause of q are applied, all in one
        // page, and a request without q fails with 400; Drive applies every clause (trashed,
        // mimeType and the rest) and lists the user's files when q is absent.
        Matcher parent = PARENT.matcher(q);
        Matcher name = NAME.matcher(q);
        if (!parent.find()) {
            throw new IllegalArgumentException("no parent in " + q);
        }
        String wanted = name.find() ? name.group(1).replaceAll("\\\\(.)", "$1") : null;
        JsonArray files = new JsonArray();
        File[] children = file(parent.group(1)).listFiles();
        for (File child : children == null ? new File[0] : children) {
            if (wanted == null || wanted.equals(child.getName())) {
                files.add(describe(child));
            }
        }
        JsonObject list = new JsonObject();
        list.addProperty("kind", "drive#fileList");
        list.add("files", files);
        json(exchange, 200, list);
    }

    private JsonObject describe(File file) {
        JsonObject item = new JsonObject();
        item.addProperty("kind", "drive#file");
        item.addProperty("id", id(file));
        item.addProperty("name", file.getName());
        item.addProperty("mimeType", file.isDirectory() ? FOLDER : "application/octet-stream");
        item.addProperty("modifiedTime", Instant.ofEpochMilli(file.lastModified()).toString());
        if (file.isFile()) {
            item.addProperty("size", String.valueOf(file.length()));
        }
        return item;
    }

    private String id(File file) {
        String relative = root.toPath().relativize(file.toPath()).toString();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(relative.getBytes(StandardCharsets.UTF_8));
    }

    private File file(String id) {
        if (id.equals("root")) {
            return root;
        }
        return new File(root, new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new ConcurrentHashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
