/*
 * Response with status 500, no body stream, empty headers and an empty content type.
 */
package q.u.nz.download.http

import java.io.InputStream

object EmptyResponse : HttpConnection.HttpResponse2 {
    override fun getResponseCode(): Int {
        return 500
    }

    override fun getHeaderField(name: String?): String {
        return ""
    }

    /**
     * The body is null, so readers must handle a missing stream.
     */
    override fun getInputStream(): InputStream? {
        return null
    }

    override val responseHeaders: Map<String, List<String>>
        get() = mutableMapOf()

    override val contentType: String
        get() = ""
}
