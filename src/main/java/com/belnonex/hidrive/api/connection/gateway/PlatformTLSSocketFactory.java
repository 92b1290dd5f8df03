/*
 * Plugs the platform's TLS into HttpClient's connection manager for https. connectSocket opens a
 * plain TCP socket to the resolved address and then layers TLS on it through createLayeredSocket.
 * That method runs the handshake and checks the host name before the socket is handed back. A
 * socket whose certificate does not match the host is closed, and the connection fails with
 * SSLPeerUnverifiedException.
 */
package com.belnonex.hidrive.api.connection.gateway;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

/**
 * TLS over the platform's default socket factory, trust store and host name check.
 */
class PlatformTLSSocketFactory implements LayeredConnectionSocketFactory {

    @Override
    public Socket createSocket(HttpContext context) {
        return new Socket();
    }

    @Override
    public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                InetSocketAddress localAddress, HttpContext context) throws IOException {
        Socket plainSocket = socket != null ? socket : createSocket(context);
        if (localAddress != null) {
            plainSocket.bind(localAddress);
        }
        plainSocket.connect(remoteAddress, connectTimeout);
        // The host name, not the resolved address, goes to the TLS layer, so the handshake and the
        // name check use the name the request was made for.
        return createLayeredSocket(plainSocket, host.getHostName(), remoteAddress.getPort(), context);
    }

    @Override
    public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
        // The last argument true makes closing the TLS socket also close the plain socket beneath
        // it.
        SSLSocket sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
        // The handshake runs first so that the session and its certificate exist for the host name
        // check below.
        sslSocket.startHandshake();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(target, sslSocket.getSession())) {
            sslSocket.close();
            throw new SSLPeerUnverifiedException("The certificate does not match " + target);
        }
        return sslSocket;
    }
}
