/*
 * Stand-in for Microsoft Graph's OneDrive API (https://graph.microsoft.com/v1.0/me/drive), for the runs only: a small
 * HTTP server on a free local port that keeps its files in a folder the run gives it (its Documents folder is the
 * special "documents" folder) and answers the requests the Graph SDK sends for the app's calls (OneDriveStorage):
 * special/documents, an item's children (list, create folder), content (download, upload with one PUT), delete, and
 * an upload session with the PUTs of its byte ranges. An item's id is its path in the folder; each answer is read
 * off the folder. A request without a token that this server issued is refused (401); an upload session's URL is
 * the token for its PUTs, as on Graph.
 */
package graph;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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

/**
 * Answers the drive requests from a loopback HTTP server on a free port and keeps every item as a
 * file under the given folder; an item id here is the Base64url form of the item's path relative
 * to that folder, unlike Graph, whose ids are opaque.
 */
public final class GraphDriveServer implements AutoCloseable {
    private static final String DRIVE = "/v1.0/me/drive/";
    private static final Pattern ITEM = Pattern.compile("items/([^/:]+)(?::/(.+):)?(/.*)?");
    private static final Pattern RANGE = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)");

    private final File root;
    private final HttpServer server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Upload sessions begun: session id -> the file's path. */
    private final Map<String, File> uploads = new ConcurrentHashMap<>();

    public GraphDriveServer(File root) throws IOException {
        this.root = root;
        new File(root, "Documents").mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** The service root the app's setting points at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1.0";
    }

    /** A new access token, as Microsoft's identity platform hands one to a signed-in account. */
    public String issueToken() {
        String token = UUID.randomUUID().toString();
        // Issued tokens stay valid until the server stops, whereas Graph's access tokens expire
        // after a limited lifetime.
        tokens.add(token);
        return token;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("/upload/") && uploads.containsKey(path.substring(8))) {
            upload(exchange, path.substring(8), body);
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !tokens.contains(auth.replaceFirst("^Bearer ", "")) || !path.startsWith(DRIVE)) {
            send(exchange, 401, "{\"error\":{\"code\":\"InvalidAuthenticationToken\"}}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String request = path.substring(DRIVE.length());
        Matcher item = ITEM.matcher(request);
        if (request.equals("special/documents")) {
            json(exchange, 200, describe(new File(root, "Documents")));
        } else if (!item.matches()) {
            send(exchange, 404, new byte[0]);
        } else {
            File target = item.group(2) == null ? file(item.group(1)) : new File(file(item.group(1)), item.group(2));
            String rest = item.group(3) == null ? "" : item.group(3);
            if (rest.equals("/children") && method.equals("GET")) {
                JsonArray children = new JsonArray();
                File[] files = target.listFiles();
                // Every child comes back in one page with no @odata.nextLink, whereas Graph can
                // split a long listing into several pages.
                for (File child : files == null ? new File[0] : files) {
                    children.add(describe(child));
                }
                JsonObject page = new JsonObject();
                page.add("value", children);
                json(exchange, 200, page);
            } else if (rest.equals("/children") && method.equals("POST")) {
                JsonObject meta = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                File folder = new File(target, meta.get("name").getAsString());
                folder.mkdirs();
                json(exchange, 201, describe(folder));
            } else if (rest.equals("/microsoft.graph.createUploadSession") && method.equals("POST")) {
                String id = UUID.randomUUID().toString();
                uploads.put(id, target);
                JsonObject session = new JsonObject();
                session.addProperty("uploadUrl", url().replace("/v1.0", "/upload/") + id);
                session.addProperty("expirationDateTime", Instant.now().plusSeconds(3600).toString());
                json(exchange, 200, session);
            } else if (!target.exists() && !method.equals("PUT")) {
                send(exchange, 404, "{\"error\":{\"code\":\"itemNotFound\"}}".getBytes(StandardCharsets.UTF_8));
            } else if (rest.equals("/content") && method.equals("GET")) {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                send(exchange, 200, Files.readAllBytes(target.toPath()));
            } else if (rest.equals("/content") && method.equals("PUT")) {
                Files.write(target.toPath(), body);
                json(exchange, 201, describe(target));
            } else if (rest.isEmpty() && method.equals("DELETE")) {
                // Files.delete fails on a folder that still holds items, so only files and empty
                // folders can be removed here, while Graph deletes a folder together with its
                // children.
                Files.delete(target.toPath());
                send(exchange, 204, new byte[0]);
            } else {
                send(exchange, 404, new byte[0]);
            }
        }
    }

    /** One byte range of an upload session; the last one finishes the file. */
    private void upload(HttpExchange exchange, String session, byte[] body) throws IOException {
        Matcher range = RANGE.matcher(exchange.getRequestHeaders().getFirst("Content-Range"));
        if (!range.matches()) {
            throw new IllegalArgumentException("no range");
        }
        File target = uploads.get(session);
        File part = new File(target.getPath() + "." + session);
        try (RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.seek(Long.parseLong(range.group(1)));
            out.write(body);
        }
        long next = Long.parseLong(range.group(2)) + 1;
        if (next < Long.parseLong(range.group(3))) {
            JsonObject status = new JsonObject();
            JsonArray ranges = new JsonArray();
            ranges.add(next + "-");
            status.add("nextExpectedRanges", ranges);
            json(exchange, 202, status);
            return;
        }
        uploads.remove(session);
        Files.move(part.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        json(exchange, 201, describe(target));
    }

    private JsonObject describe(File file) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id(file));
        item.addProperty("name", file.getName());
        item.addProperty("lastModifiedDateTime", Instant.ofEpochMilli(file.lastModified()).toString());
        // A folder always reports size 0 here, whereas Graph reports a folder's size as the total
        // size of its contents.
        item.addProperty("size", file.isDirectory() ? 0 : file.length());
        JsonObject facet = new JsonObject();
        String[] children = file.list();
        if (file.isDirectory()) {
            facet.addProperty("childCount", children == null ? 0 : children.length);
        }
        item.add(file.isDirectory() ? "folder" : "file", facet);
        return item;
    }

    private String id(File file) {
        String relative = root.toPath().relativize(file.toPath()).toString();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(relative.getBytes(StandardCharsets.UTF_8));
    }

    private File file(String id) {
        return new File(root, new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
    }

    private static void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
