/*
 * Factory that returns EmptyConnection for every url, ignoring the url.
 */
package q.u.nz.download.http

/**
 * 一个假的连接工厂
 * */
object DefaultConnectionFactory : HttpConnection.HttpConnectionFactory {
    override fun open(url: String?): HttpConnection {
        return EmptyConnection
    }
}
