package com.belnonex.hidrive.api.connection.gateway;

import com.belnonex.hidrive.api.connection.httpgateway.GetHTTPGatewayVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.interfaces.HTTPGatewayVisitor;
import com.belnonex.hidrive.api.connection.httpgateway.request.Request;
import com.belnonex.hidrive.api.interfaces.DataReader;
import com.belnonex.hidrive.api.session.HiDriveSession;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * One HTTP call whose JSON answer becomes one object. A refused request (status other than 2xx)
 * gives a result with an error; a failed connection throws.
 */
public abstract class SingleResultGateway<T> {

    /**
     * Android's own older org.apache.http classes hide some of HttpClient 4.5's, which breaks
     * HttpClient's TLS socket factory; TLS goes through PlatformTLSSocketFactory instead.
     */
    private static final Registry<ConnectionSocketFactory> SOCKET_FACTORIES = RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory())
            .register("https", new PlatformTLSSocketFactory())
            .build();

    protected HiDriveSession session;

    /**
     * The API address from the session's settings; a gateway of another service overrides it.
     */
    protected String getBaseUri() {
        return session.getSetting(HiDriveSession.KEY_API_URI);
    }

    protected abstract Request prepareRequest();

    protected HTTPGatewayVisitor createHTTPGatewayVisitor() {
        return new GetHTTPGatewayVisitor();
    }

    protected abstract T prepareObject(DataReader dataReader);

    protected T readResponse(HttpEntity entity) throws Exception {
        String body = entity == null ? "" : EntityUtils.toString(entity, "UTF-8").trim();
        return prepareObject(new JSONDataReader(body.startsWith("{") ? new JSONObject(body) : new JSONObject()));
    }

    /**
     * Sends the request with the session's access token, if it has one; a null session sends none.
     */
    public DomainGatewayResult<T> execute(HiDriveSession session) throws Exception {
        this.session = session;
        Request request = prepareRequest();
        HttpRequestBase httpRequest = request.createHttpRequest(getBaseUri());
        String accessToken = session == null ? null : session.getAccessToken();
        if (accessToken != null) {
            httpRequest.setHeader("Authorization", "Bearer " + accessToken);
        }
        try (CloseableHttpClient client = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(SOCKET_FACTORIES)).build();
             CloseableHttpResponse response = client.execute(httpRequest)) {
            int status = response.getStatusLine().getStatusCode();
            if (status >= 200 && status < 300) {
                return new DomainGatewayResult<>(readResponse(response.getEntity()), null);
            }
            HTTPGatewayVisitor visitor = createHTTPGatewayVisitor();
            visitor.visit(request);
            return new DomainGatewayResult<>(null, new IOException("HiDrive request '" + visitor.getHttpGetRequest() + "' failed: " + response.getStatusLine()));
        }
    }
}
