/*
 * Bridges the app's HTTP layer into okdownload: createConnectionFactory opens an HttpConnection
 * for each URL and wraps it in ConnectionWrapper, whose execute wraps the response in
 * ResponseWrapper, so okdownload drives requests through the app's connection type. The same
 * object converts okdownload status values to the app enum and reads a private BreakpointInfo
 * field.
 */
package app.download.util

import q.u.nz.download.http.DefaultConnectionFactory
import q.u.nz.download.http.HttpConnection
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.connection.DownloadConnection
import com.liulishuo.okdownload.core.connection.DownloadConnection.Connected
import java.io.File
import java.io.InputStream

object DownloadMappers {
    fun wrapConnected(connected: HttpConnection.HttpResponse2) : Connected {
        return ResponseWrapper(connected)
    }

    fun createConnectionFactory(factory: HttpConnection.HttpConnectionFactory) : DownloadConnection.Factory {
        // The default factory maps to the library's own default factory instead of being wrapped.
        if (factory == DefaultConnectionFactory) {
            return Util.createDefaultConnectionFactory()
        }
        // Each create call opens a new HttpConnection for the URL okdownload passes in.
        return DownloadConnection.Factory { url -> wrapConnection(factory.open(url)) }
    }

    fun wrapConnection(connection: HttpConnection) : DownloadConnection {
        return ConnectionWrapper(connection)
    }

    /**
     * One-to-one mapping by name; the exhaustive when means a new library status fails compilation
     * here.
     */
    fun convertStatus(status: StatusUtil.Status) : com.melmeto.acc.download.utils.Status {
        return when (status) {
            StatusUtil.Status.PENDING -> com.melmeto.acc.download.utils.Status.PENDING
            StatusUtil.Status.RUNNING -> com.melmeto.acc.download.utils.Status.RUNNING
            StatusUtil.Status.COMPLETED -> com.melmeto.acc.download.utils.Status.COMPLETED
            StatusUtil.Status.IDLE -> com.melmeto.acc.download.utils.Status.IDLE
            StatusUtil.Status.UNKNOWN -> com.melmeto.acc.download.utils.Status.UNKNOWN
        }
    }

    // 通过反射读取parentFile字段
    fun BreakpointInfo.getParentFile() : File {
        // getDeclaredField searches only the runtime class, not its superclasses; a missing field
        // throws NoSuchFieldException, and a null value makes the cast throw.
        val field = this.javaClass.getDeclaredField("parentFile")
        field.isAccessible = true
        return field.get(this) as File
    }

    private class ResponseWrapper(val response: HttpConnection.HttpResponse2) : Connected {
        fun getContentType(): String? {
            return response.contentType
        }

        /**
         * Always null, so okdownload gets no redirect location from this wrapper.
         */
        override fun getRedirectLocation(): String? = null

        override fun getResponseHeaderField(name: String?): String? {
            return response.getHeaderField(name)
        }

        override fun getResponseHeaderFields(): Map<String, List<String>> {
            // A null header map becomes an empty map, so okdownload never receives null.
            return response.responseHeaders ?: LinkedHashMap()
        }

        override fun getInputStream(): InputStream? {
            return response.getInputStream()
        }

        override fun getResponseCode(): Int {
            return response.getResponseCode()
        }

    }
    private class ConnectionWrapper(val connection: HttpConnection) : DownloadConnection {
        override fun addHeader(name: String, value: String?) {
            connection.addHeader(name, value)
        }

        override fun setRequestMethod(method: String): Boolean {
            return connection.setRequestMethod(method)
        }

        override fun getRequestProperties(): Map<String, List<String>> {
            // As with response headers, null request headers are reported as an empty map.
            return connection.requestHeaders ?: LinkedHashMap()
        }

        override fun execute(): Connected {
            return wrapConnected(connection.execute())
        }

        override fun release() {
            connection.release()
        }

        /**
         * Header names match case-insensitively, e.g. key "range" finds a "Range" entry; the first
         * value of the first matching entry is returned, or null if none matches.
         */
        override fun getRequestProperty(key: String?): String? =
            connection.requestHeaders.entries.firstOrNull { it.key.equals(key, true) }?.value?.firstOrNull()

    }
}
