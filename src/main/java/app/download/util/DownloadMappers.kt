package app.download.util

import q.u.nz.download.http.DefaultConnectionFactory
import q.u.nz.download.http.HttpConnection
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import q.r.a.h.c
import q.r.a.h.d.a
import java.io.File
import java.io.InputStream

object DownloadMappers {
    fun wrapConnected(connected: HttpConnection.HttpResponse2) : a.a_2 {
        return ResponseWrapper(connected)
    }

    fun createConnectionFactory(factory: HttpConnection.HttpConnectionFactory) : a.b {
        // The default factory maps to the library's own c.f() instead of being wrapped.
        if (factory == DefaultConnectionFactory) {
            return c.f()
        }
        // Each url is opened through the given factory, then adapted.
        return a.b { url -> wrapConnection(factory.open(url)) }
    }

    fun wrapConnection(connection: HttpConnection) : a {
        return ConnectionWrapper(connection)
    }

    /**
     * Exhaustive when: a new StatusUtil constant fails compilation.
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
        // Reads a private field by name, so renaming it throws NoSuchFieldException.
        // getDeclaredField only sees fields declared on the runtime class itself.
        val field = this.javaClass.getDeclaredField("parentFile")
        field.isAccessible = true
        // A null field value makes this cast throw.
        return field.get(this) as File
    }

    private class ResponseWrapper(val response: HttpConnection.HttpResponse2) : a.a_2 {
        override fun a(): String? {
            return response.contentType
        }

        override fun b(name: String?): String? {
            return response.getHeaderField(name)
        }

        override fun e(): MutableMap<String, MutableList<String>> {
            // A null header map becomes an empty mutable map, so callers never get null.
            return response.getResponseHeaders() ?: LinkedHashMap()
        }

        override fun getInputStream(): InputStream? {
            return response.getInputStream()
        }

        override fun getResponseCode(): Int {
            return response.getResponseCode()
        }

    }
    private class ConnectionWrapper(val connection: HttpConnection) : a {
        override fun addHeader(name: String, value: String?) {
            connection.addHeader(name, value)
        }

        override fun c(method: String): Boolean {
            return connection.setRequestMethod(method)
        }

        override fun d(): MutableMap<String, MutableList<String>> {
            // Same null rule as response headers: empty map instead of null.
            return connection.getRequestHeaders() ?: LinkedHashMap()
        }

        override fun execute(): a.a_2 {
            return wrapConnected(connection.execute())
        }

        override fun release() {
            connection.release()
        }

    }
}
