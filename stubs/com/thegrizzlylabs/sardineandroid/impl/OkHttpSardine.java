// Stand-in for sardine-android's OkHttp WebDAV client (com.thegrizzlylabs.sardineandroid), which no
// registry serves: speaks WebDAV over the given OkHttpClient, with Basic credentials when set.
package com.thegrizzlylabs.sardineandroid.impl;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpSardine implements Sardine {

    private static final String DAV = "DAV:";
    /**
     * Asks for three properties only, where sardine-android's list asks for all of them (allprop);
     * these three are all that this DavResource holds.
     */
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<d:propfind xmlns:d=\"DAV:\"><d:prop>"
            + "<d:resourcetype/><d:getcontentlength/><d:getlastmodified/>"
            + "</d:prop></d:propfind>";

    private final OkHttpClient client;
    private String authorization;

    public OkHttpSardine(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void setCredentials(String username, String password) {
        authorization = Credentials.basic(username, password, StandardCharsets.UTF_8);
    }

    private Request.Builder request(String url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (authorization != null) builder.header("Authorization", authorization);
        return builder;
    }

    private Request propfind(String url, String depth) {
        return request(url).header("Depth", depth)
                .method("PROPFIND", RequestBody.create(PROPFIND_BODY, MediaType.parse("application/xml; charset=utf-8")))
                .build();
    }

    private static IOException failure(Response response) {
        return new IOException(String.format(Locale.US, "WebDAV %s %s failed: %d %s",
                response.request().method(), response.request().url(), response.code(), response.message()));
    }

    /** Runs a request whose answer carries nothing but its status. */
    private void execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) throw failure(response);
        }
    }

    @Override
    public List<DavResource> list(String url) throws IOException {
        try (Response response = client.newCall(propfind(url, "1")).execute()) {
            if (!response.isSuccessful()) throw failure(response);
            return parseMultistatus(response.request().url(), response.body().byteStream());
        }
    }

    @Override
    public InputStream get(String url) throws IOException {
        Response response = client.newCall(request(url).get().build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw failure(response);
        }
        return response.body().byteStream();
    }

    @Override
    public void put(String url, File localFile, String contentType) throws IOException {
        execute(request(url).put(RequestBody.create(localFile, MediaType.parse(contentType))).build());
    }

    @Override
    public void delete(String url) throws IOException {
        execute(request(url).delete().build());
    }

    @Override
    public void createDirectory(String url) throws IOException {
        execute(request(url).method("MKCOL", null).build());
    }

    @Override
    public boolean exists(String url) throws IOException {
        try (Response response = client.newCall(propfind(url, "0")).execute()) {
            if (response.code() == 404) return false;
            if (!response.isSuccessful()) throw failure(response);
            return true;
        }
    }

    private static List<DavResource> parseMultistatus(HttpUrl base, InputStream body) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(body);
        } catch (ParserConfigurationException | SAXException e) {
            throw new IOException("WebDAV answer is not a multistatus document", e);
        }
        List<DavResource> resources = new ArrayList<>();
        NodeList responses = document.getElementsByTagNameNS(DAV, "response");
        for (int i = 0; i < responses.getLength(); i++) {
            Element response = (Element) responses.item(i);
            String href = text(response, "href");
            if (href == null) continue;
            boolean directory = false;
            Date modified = null;
            Long contentLength = -1L;
            NodeList propstats = response.getElementsByTagNameNS(DAV, "propstat");
            for (int j = 0; j < propstats.getLength(); j++) {
                Element propstat = (Element) propstats.item(j);
                String status = text(propstat, "status");
                // Properties the server does not have come back under a status other than 200.
                if (status != null && !status.contains(" 200")) continue;
                if (propstat.getElementsByTagNameNS(DAV, "collection").getLength() > 0) directory = true;
                String length = text(propstat, "getcontentlength");
                if (length != null && !length.isEmpty()) contentLength = Long.parseLong(length);
                String lastModified = text(propstat, "getlastmodified");
                if (lastModified != null) modified = parseDate(lastModified);
            }
            resources.add(new DavResource(nameOf(base, href), directory, modified, contentLength));
        }
        return resources;
    }

    /** Trimmed text of the first DAV: element of that name inside parent, or null. */
    private static String text(Element parent, String name) {
        NodeList nodes = parent.getElementsByTagNameNS(DAV, name);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
    }

    private static String nameOf(HttpUrl base, String href) {
        HttpUrl url = base.resolve(href);
        if (url == null) return href;
        List<String> segments = url.pathSegments();
        for (int i = segments.size() - 1; i >= 0; i--) {
            if (!segments.get(i).isEmpty()) return segments.get(i);
        }
        return "";
    }

    /** getlastmodified is an RFC 1123 date; one in another form is left out. */
    private static Date parseDate(String value) {
        // Only the RFC 1123 form is read here, so a getlastmodified in any other form leaves
        // getModified null, whereas sardine-android's date parsing also tries further formats.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(value);
        } catch (ParseException e) {
            return null;
        }
    }
}
