package de.velmerix.passworddepot.network

import java.net.InetAddress
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Opens TLS sockets from the platform's default factory with only TLS 1.2 and newer enabled.
 */
class TLSSocketFactory {
    private val factory = SSLSocketFactory.getDefault() as SSLSocketFactory

    fun createSocket(address: InetAddress, port: Int): SSLSocket =
        (factory.createSocket(address, port) as SSLSocket).apply {
            enabledProtocols = supportedProtocols.filter { it == "TLSv1.2" || it == "TLSv1.3" }.toTypedArray()
        }
}
