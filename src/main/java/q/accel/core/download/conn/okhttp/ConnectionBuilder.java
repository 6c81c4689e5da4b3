/*
 * Adapts OkHttp to the download engine's HttpConnection contract: open() gives each URL a
 * Connection that collects a Request.Builder until execute() sends it, then serves the status
 * code, headers and body from the stored Response. The Connection returns itself as the response,
 * so release() closes what execute() opened.
 */
package q.accel.core.download.conn.okhttp;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.download.conn.DownloadConnectionStream;
import app.util.VpnManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import q.u.nz.download.http.HttpConnection;

/**
 * Download connections over OkHttp. The caller configures builder() (pool, socket factory) before
 * the first open; the client is built then and shared by every connection. Response bodies are
 * wrapped in DownloadConnectionStream, which aborts with a retryable error when the VPN state
 * changes mid-download.
 */
public class ConnectionBuilder implements HttpConnection.HttpConnectionFactory {
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;

    public OkHttpClient.Builder builder() {
        return builder;
    }

    /**
     * Synchronized so concurrent first opens build a single client; once it is built, later
     * changes made through builder() no longer take effect.
     */
    private synchronized OkHttpClient client() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    @NonNull
    @Override
    public HttpConnection open(String url) {
        return new Connection(client(), url);
    }

    private static final class Connection implements HttpConnection, HttpConnection.HttpResponse2 {
        private final OkHttpClient client;
        private final Request.Builder requestBuilder;
        private Response response;
        private boolean vpnConnected;

        Connection(OkHttpClient client, String url) {
            this.client = client;
            this.requestBuilder = new Request.Builder().url(url);
        }

        @Override
        public void addHeader(String name, String value) {
            requestBuilder.addHeader(name, value);
        }

        @Override
        public boolean setRequestMethod(@NonNull String method) {
            // A null body is passed, which OkHttp accepts for GET and HEAD but rejects for methods
            // that require a request body.
            requestBuilder.method(method, null);
            return true;
        }

        @NonNull
        @Override
        public HttpResponse2 execute() throws IOException {
            // The VPN state is sampled before the request is sent, and getInputStream hands this
            // snapshot to the stream, so the check is made against the state at the start of the
            // call.
            vpnConnected = VpnManager.isVpnRunning();
            response = client.newCall(requestBuilder.build()).execute();
            return this;
        }

        @NonNull
        @Override
        public Map<String, List<String>> getRequestHeaders() {
            // Builds a fresh Request on each call just to read its headers, so the result reflects
            // the headers added so far.
            return requestBuilder.build().headers().toMultimap();
        }

        @Override
        public void release() {
            if (response != null) {
                response.close();
            }
            // Clearing the field makes later getResponseCode and getInputStream calls throw, and a
            // repeated release does nothing.
            response = null;
        }

        @Override
        public int getResponseCode() throws IOException {
            if (response == null) throw new IOException("Please invoke execute first!");
            return response.code();
        }

        @Override
        public String getHeaderField(String name) {
            return response == null ? null : response.header(name);
        }

        @Override
        public InputStream getInputStream() throws IOException {
            if (response == null) throw new IOException("Please invoke execute first!");
            final ResponseBody body = response.body();
            if (body == null) throw new IOException("no body found on response!");
            // The stream gets the Response itself as well as its body stream, together with the
            // VPN snapshot taken in execute().
            return new DownloadConnectionStream(response, body.byteStream(), vpnConnected);
        }

        @NonNull
        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return response == null ? Collections.emptyMap() : response.headers().toMultimap();
        }

        @NonNull
        @Override
        public String getContentType() {
            final String type = getHeaderField("Content-Type");
            // Returns an empty string instead of null, also before execute(), to keep the @NonNull
            // contract.
            return type == null ? "" : type;
        }
    }
}
