// A stand-in for an OpenID Connect provider (a sign-in service, not rebuilt), for the enterprise server's OpenID
// Connect sign-in: discovery, authorize, token and userinfo endpoints over https (AppAuth permits no other) on a free
// loopback port. Its browser session is the one account it is given (subject and name): authorize answers the
// client it is given with a one-time code on the redirect address, the token endpoint trades the code for an access
// token after checking the PKCE verifier (S256), and userinfo names the token's account; anything else is refused.
// It stops by itself after ten minutes.
package oidcprovider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * The handlers share the code map and token set: authorize stores a code with its redirect and
 * challenge, token removes it before checking, and userinfo accepts any issued token, which never
 * lapses despite expires_in.
 */
public final class OidcProvider implements AutoCloseable {

    private final HttpsServer server;
    private final String clientId;
    private final String subject;
    private final String name;
    /** code -> {redirect address, PKCE challenge}. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public OidcProvider(SSLContext tls, String clientId, String subject, String name) throws IOException {
        this.clientId = clientId;
        this.subject = subject;
        this.name = name;
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/.well-known/openid-configuration", this::discovery);
        server.createContext("/authorize", this::authorize);
        server.createContext("/token", this::token);
        server.createContext("/userinfo", this::userinfo);
        // Each exchange on its own thread: one slow connection doesn't hold up the others.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        new Timer(true).schedule(new TimerTask() {
            @Override
            public void run() {
                close();
            }
        }, 10 * 60 * 1000);
    }

    public String issuer() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    public String discoveryEndpoint() {
        return issuer() + "/.well-known/openid-configuration";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void discovery(HttpExchange exchange) throws IOException {
        JsonObject doc = new JsonObject();
        doc.addProperty("issuer", issuer());
        doc.addProperty("authorization_endpoint", issuer() + "/authorize");
        doc.addProperty("token_endpoint", issuer() + "/token");
        doc.addProperty("userinfo_endpoint", issuer() + "/userinfo");
        // No /jwks handler is registered, so this jwks_uri gets the server's 404, whereas a
        // provider serves its signing keys there.
        doc.addProperty("jwks_uri", issuer() + "/jwks");
        doc.add("response_types_supported", array("code"));
        doc.add("subject_types_supported", array("public"));
        doc.add("id_token_signing_alg_values_supported", array("RS256"));
        send(exchange, 200, doc);
    }

    private void authorize(HttpExchange exchange) throws IOException {
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String redirect = query.get("redirect_uri");
        // The scope is not read, so a request without openid is served too, whereas an OpenID
        // Connect provider requires that scope.
        if (!clientId.equals(query.get("client_id")) || !"code".equals(query.get("response_type")) || redirect == null
                || !"S256".equals(query.get("code_challenge_method"))) {
            send(exchange, 400, error("invalid_request"));
            return;
        }
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[]{redirect, query.get("code_challenge")});
        exchange.getResponseHeaders().add("Location", redirect + "?code=" + code + "&state="
                + URLEncoder.encode(query.get("state"), StandardCharsets.UTF_8));
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> form = params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String[] grant = codes.remove(String.valueOf(form.get("code")));
        if (grant == null || !grant[0].equals(form.get("redirect_uri")) || form.get("code_verifier") == null
                || !grant[1].equals(challenge(form.get("code_verifier")))) {
            send(exchange, 400, error("invalid_grant"));
            return;
        }
        // The answer carries no id_token, which an OpenID Connect token response holds, and the
        // request's client_id and grant_type are not checked.
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject answer = new JsonObject();
        answer.addProperty("access_token", token);
        answer.addProperty("token_type", "Bearer");
        answer.addProperty("expires_in", 3600);
        send(exchange, 200, answer);
    }

    private void userinfo(HttpExchange exchange) throws IOException {
        String authorization = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!authorization.startsWith("Bearer ") || !tokens.contains(authorization.substring(7))) {
            send(exchange, 401, error("invalid_token"));
            return;
        }
        JsonObject user = new JsonObject();
        user.addProperty("sub", subject);
        user.addProperty("name", name);
        send(exchange, 200, user);
    }

    private static String challenge(String verifier) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray array(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static JsonObject error(String code) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        return error;
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                params.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
