/*
 * No-op connection: headers are dropped, setRequestMethod reports false, and execute returns
 * EmptyResponse.
 */
package q.u.nz.download.http

object EmptyConnection : HttpConnection {
    override fun addHeader(name: String?, value: String?) {
    }

    override fun setRequestMethod(method: String): Boolean {
        return false
    }

    override fun execute(): HttpConnection.HttpResponse2 {
        return EmptyResponse
    }

    /**
     * Returns a new empty map on each read.
     */
    override val requestHeaders: Map<String, List<String>>
        get() = mutableMapOf()

    override fun release() {

    }
}
