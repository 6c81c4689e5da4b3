/*
 * Wraps an HTTP response body stream so that each read, skip, available and reset call first
 * checks that the VPN is in the same state as when the stream was created, and aborts the download
 * with RetryDownloadException if it has changed. mark and markSupported delegate to the wrapped
 * stream without that check. close releases both the wrapped stream and the response.
 */
package app.download.conn;

import com.mineza.sollelin.download.conn.RetryDownloadException;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

import app.util.VpnManager;
import app.logging.Logger;

public class DownloadConnectionStream extends InputStream {
    public final okhttp3.Response response;

    public final InputStream stream;

    /**
     * Snapshot of the VPN state that the caller took when the connection opened. It is compared
     * with VpnManager.isVpnRunning() on every guarded call.
     */
    public final boolean vpnConnected;

    public DownloadConnectionStream(Response response, InputStream stream, boolean vpnConnected) {
        this.response = response;
        this.stream = stream;
        this.vpnConnected = vpnConnected;
    }

    // Aborts with a retryable error once the VPN state differs from the one the download started with
    public final void verifyVpnState() throws IOException {
        if (vpnConnected != VpnManager.isVpnRunning()) {
            Logger.d("DownloadConnection", "下载状态和运行状态不同, 重新开始下载");
            throw new RetryDownloadException("下载状态$isVpnConnected 与 VPN运行状态:${VpnManager2.isRunning} 不同, 重新开始下载", 5000L);
        }
    }

    @Override
    public int available() throws IOException {
        verifyVpnState();
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        // The stream is closed before the response. If stream.close() throws, response.close() is
        // still reached.
        try {
            stream.close();
        } finally {
            response.close();
        }
    }

    @Override
    public synchronized void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        verifyVpnState();
        return stream.read();
    }

    @Override
    public synchronized void reset() throws IOException {
        // The check runs before stream.reset(), so a changed VPN state throws without moving the
        // stream position.
        verifyVpnState();
        stream.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        verifyVpnState();
        return stream.skip(n);
    }

    @Override
    public int read(byte[] b) throws IOException {
        verifyVpnState();
        return stream.read(b);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        verifyVpnState();
        return stream.read(b, off, len);
    }

}
