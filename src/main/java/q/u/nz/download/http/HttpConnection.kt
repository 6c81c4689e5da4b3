/*
 * Transport abstraction for downloads: a factory opens one connection per url, the caller adds
 * headers and sets a method, execute returns an HttpResponse2, and release ends the connection.
 */
package q.u.nz.download.http

import java.io.IOException
import java.io.InputStream
import java.net.ProtocolException

interface HttpConnection {
    fun addHeader(name: String?, value: String?)
    /**
     * Returns whether the method was accepted; EmptyConnection always returns false.
     */
    @Throws(ProtocolException::class)
    fun setRequestMethod(method: String): Boolean
    @Throws(IOException::class)
    fun execute(): HttpResponse2

    val requestHeaders: Map<String, List<String>>
    fun release()

    interface HttpResponse2 {
        @Throws(IOException::class)
        fun getResponseCode(): Int

        fun getHeaderField(name: String?): String?
        @Throws(IOException::class)
        fun getInputStream(): InputStream?

        val responseHeaders: Map<String, List<String>>
        val contentType: String

    }

    interface HttpConnectionFactory {
        @Throws(IOException::class)
        fun open(url: String?): HttpConnection
    }

    companion object
}
