/*
 * Sends encrypted request packets to an enterprise server over a plain or TLS socket and reads
 * back one framed reply per request. run must be called first to open the socket and its streams.
 * Each send serializes the packet with the shared key, and sendPacket then scans for the protocol
 * signature and reads a length-prefixed payload. An optional background thread shares the volatile
 * isRun and shouldBeStopped flags with the senders, so it drains stray input only between
 * requests.
 */
package de.velmerix.passworddepot.network.enterprise.tcp

import com.google.common.io.LittleEndianDataInputStream
import de.velmerix.passworddepot.dependencies.logger.LoggerFactory
import de.velmerix.passworddepot.model.key.Key256
import de.velmerix.passworddepot.network.TLSSocketFactory
import de.velmerix.passworddepot.network.enterprise.ECDH
import de.velmerix.passworddepot.network.enterprise.TCSDataPacket
import de.velmerix.passworddepot.network.enterprise.protocol.IProtocol
import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

/**
 * key both encodes every outgoing packet and decodes each reply, so replacing it between calls
 * changes both directions.
 */
class TcpClient(val protocol: IProtocol, var key: Key256, var ecdh: ECDH? = null) {
    /**
     * Socket.isConnected keeps reporting true after close once a connection was made, so this
     * still reads true after disconnect.
     */
    val isConnected get() = socket?.isConnected ?: false

    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    private var socket: Socket? = null

    private var backgroundThread: Thread? = null
    /**
     * Written by the sending thread and read by the reader thread. False pauses draining while a
     * request and its reply are in flight.
     */
    @Volatile
    private var isRun = false
    @Volatile
    private var shouldBeStopped = true

    fun run(host: String, port: Int, useSSL: Boolean, useBackgroundReader: Boolean = true) {
        val addr = InetAddress.getByName(host)
        socket = if (useSSL) {
            val factory = TLSSocketFactory()
            factory.createSocket(addr, port)
        } else {
            Socket(addr, port)
        }
        (socket as? SSLSocket)?.also { sslSocket ->
            configureSSLSocket(sslSocket)
        }

        inputStream = socket?.getInputStream()
        outputStream = socket?.getOutputStream()

        if (useBackgroundReader) {
            // Without the reader, unsolicited data stays buffered until the next reply scan skips
            // past it.
            // Starting true means data is discarded until the first request pauses it.
            isRun = true
            shouldBeStopped = false
            backgroundThread = thread { backgroundReading() }
        }
    }

    fun sendPacket(packet: TCSDataPacket): TCSDataPacket? {
        return ByteArrayOutputStream().let { stream ->
            packet.saveToStream(stream, key, 4)

            try {
                // Pausing the reader first keeps it from consuming the reply bytes that the
                // signature scan below needs.
                isRun = false
                outputStream?.write(stream.toByteArray())
                stream.flush()
                val inputStream = inputStream ?: return null
                LittleEndianDataInputStream(inputStream).run {
                    // Skip incoming data until the protocol signature is found
                    while (readInt() != protocol.signature) {}
                    // This is the frame length, so a value of 20 leaves 12 payload bytes after the
                    // 8-byte header.
                    var resultSize = readInt()
                    if (resultSize == 0) return null
                    if (resultSize ==  Int.MAX_VALUE) return null
                    // The size includes the signature and the size field
                    if (resultSize < 8) return null
                    resultSize -= 8
                    val array = readPayload(this, resultSize)

                    return TCSDataPacket.loadFromStream(array, key, protocol)
                }
            } finally {
                // This runs on every exit, including early null returns and read exceptions, so
                // draining always resumes.
                isRun = true
            }
        }
    }

    /**
     * Writes the packet the same way as sendPacket but reads nothing, so with the reader running,
     * any reply is drained once isRun is true again.
     */
    fun sendWithoutResponse(packet: TCSDataPacket) {
        ByteArrayOutputStream().let { stream ->
            packet.saveToStream(stream, key, 4)

            try {
                isRun = false
                outputStream?.write(stream.toByteArray())
                stream.flush()
            } finally {
                isRun = true
            }
        }
    }

    /**
     * Closing the socket makes the reader thread exit through an exception or at its next stop
     * check. Any error here is swallowed.
     */
    fun disconnect() {
        try {
            if (isConnected) {
                socket?.close()
            }
            shouldBeStopped = true
            backgroundThread = null
        } catch (e: Exception) { }
    }

    /**
     * Reads exactly size bytes in pieces of at most 64 KiB, because read may return fewer bytes
     * than asked. A size of 0 gives an empty array, and 150000 bytes take at least three reads.
     */
    private fun readPayload(input: InputStream, size: Int): ByteArray {
        val result = ByteArrayOutputStream(minOf(size, READ_CHUNK_SIZE))
        val buffer = ByteArray(minOf(size, READ_CHUNK_SIZE))
        var remaining = size
        while (remaining > 0) {
            val count = input.read(buffer, 0, minOf(remaining, buffer.size))
            if (count < 0) throw EOFException()
            result.write(buffer, 0, count)
            remaining -= count
        }
        return result.toByteArray()
    }

    private fun configureSSLSocket(socket: SSLSocket) {
        // The 10-second timeout lasts only until the TLS handshake completes. The listener then
        // sets 0, which lets reads wait without limit.
        socket.soTimeout = TIMEOUT
        socket.addHandshakeCompletedListener {
            try {
                socket.soTimeout = 0
            } catch (e: Exception) {
                LoggerFactory.logger.logException(e)
            }
        }
    }

    // Discards unsolicited incoming data while no request is in progress
    private fun backgroundReading() {
        val stream = inputStream ?: return

        try {
            while (true) {
                // available() does not block, so this thread reads only bytes already received and
                // never waits on the socket.
                val size = stream.available()
                if (size > 0 && isRun) {
                    val array = ByteArray(size)
                    stream.read(array)
                }
                Thread.sleep(BACKGROUND_READING_DELAY)

                if (shouldBeStopped) break
            }
        } catch (e: Exception) {}
    }

    companion object {
        const val TIMEOUT = 10000
        const val BACKGROUND_READING_DELAY = 500L
        private const val READ_CHUNK_SIZE = 65536
    }
}
