/*
 * Downloads one file with a hand-written HTTP/1.1 GET on a raw socket, with TLS layered on for
 * https, resuming from the byte count saved under type-prefixed keys in the "Download"
 * SharedPreferences. download reads the response head, sizes and positions a RandomAccessFile,
 * then streams body chunks into it while updating progress, speed and flags in prefs and the
 * static maps. After a short read, a VPN state change or an error, it closes everything and calls
 * itself again to resume. pause marks the type in the static taskStates, which any running loop
 * checks, and closes only this instance's socket. Once every byte is written it clears the resume
 * offset, reports analytics, asks PackageUtils to install the file and notifies the listener and
 * EventBus.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.mineza.sollelin.data.BuriedPoint.ClickGameItemBean;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.Call;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import app.util.PackageUtils;
import app.util.VpnManager;
import app.util.HttpParser;
import app.util.AppPaths;
import app.logging.Logger;
import app.util.ToastUtils2;
import app.data.AppPref;

import org.greenrobot.eventbus.EventBus;

/**
 * Per-instance fields hold one connection's state, so one instance should run one download at a
 * time; the static maps are shared by every instance and keyed by the type string.
 */
public class SocketDownloader {
    /**
     * Total size as text, from Content-Length on a 200 or the part after "/" of Content-Range on a
     * 206; it is parsed again with Long.parseLong on each chunk.
     */
    public String totalLength;
    /**
     * Opened once per connection after the head is parsed, and closed and nulled by
     * closeOutputFile.
     */
    public RandomAccessFile outputFile;
    /**
     * Replaced by the SSLSocket for https, and set to null by pause and by the cleanup paths.
     */
    public Socket socket = null;
    /**
     * Bytes already in the file, which is also the file offset for the next write; seeded from
     * prefs at each call.
     */
    public long downloadedLength = 0;
    /**
     * speed is in bytes per second; pendingBytes counts bytes received since lastTime.
     */
    public Long speed = 0L, lastTime = 0L, currentTime = 0L, pendingBytes = 0L;
    public Context context;
    /**
     * Keyed by type + "call"; here it is only read and emptied by pause.
     */
    public static final HashMap<String, Call> calls = new HashMap<String, Call>();
    /**
     * Key type + "ISDOWNLOAD" holds "1" for an update and "0" otherwise while data flows; it is
     * removed on pause, failure and completion.
     */
    public static HashMap<String, String> downloadFlags = new HashMap<String, String>();
    /**
     * Maps type to "start" or "pause"; the loop polls it between reads.
     */
    public static HashMap<String, String> taskStates = new HashMap<String, String>();
    /**
     * Key type + "progress" holds the last percent, 0 to 100.
     */
    public static HashMap<String, Integer> progressMap = new HashMap<String, Integer>();
    public final SharedPreferences prefs;

    // 外部调用的进度回调
    public interface DownloadListener {
        /**
         * onError is also used for non-failures: pause and waiting states arrive as exceptions
         * whose message carries the state.
         */
        void onProgress(int progress);

        void onComplete();

        void onError(Exception e);
    }

    /**
     * Only the prefs file is opened here; no network or file work starts until download.
     */
    public SocketDownloader(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("Download", Context.MODE_PRIVATE);
    }

    // 开始下载（支持断点续传）
    public void download(String url, String filename, int gameid, String gameName, final String type,
                         String downloadPath, final DownloadListener listener, boolean isUpdate) {
        // Resetting the state to "start" keeps an earlier pause from stopping this new run at its
        // first check.
        taskStates.put(type, "start");
        prefs.edit().putBoolean(type + "isDownloading", true).commit();
        // Resume point, e.g. 3000000 saved bytes make the request ask for "bytes=3000000-".
        downloadedLength = prefs.getLong(type + "AlreadyDownLength", 0L);
        boolean isVPN = false;
        BufferedWriter req = null;
        BufferedInputStream is = null;
        Exception error;
        try {
            Map<String, String> urlMap = HttpParser.parseUrl(url);
            String protocol = urlMap.get("protocol");
            String hostname = urlMap.get("host");
            String target = urlMap.get("port");
            String path = urlMap.get("path");
            int port;
            if (!TextUtils.isEmpty(target)) {
                port = Integer.valueOf(target);
            } else if ("http".equals(protocol)) {
                port = 80;
            } else if ("https".equals(protocol)) {
                port = 443;
            } else {
                port = 80;
            }
            //创建连接
            socket = SocketChannel.open().socket();
            // The result decides how the loop reacts when the VPN starts or stops.
            isVPN = VpnManager.isSocketProtected(socket);
            Log.d("DownloadUtil", "是否开启socket保护:" + isVPN);
            socket.setTcpNoDelay(true);
            if (VpnManager.isRunning()) {
                socket.setReceiveBufferSize(8192 * 1024);
            } else {
                socket.setReceiveBufferSize(8192 * 1024);
            }
            // If HttpParser.headers holds an address for this url, it is dialled instead of
            // resolving hostname; either way the connect timeout is one second.
            String ip = HttpParser.headers.get(url);
            if (ip == null) {
                SocketAddress socketAddress = new InetSocketAddress(hostname, port);
                socket.connect(socketAddress, 1000);
            } else {
                SocketAddress socketAddress = new InetSocketAddress(ip, port);
                socket.connect(socketAddress, 1000);
            }
            if ("https".equals(protocol)) {
                // The TLS layer wraps the already connected plain socket with autoClose set, so
                // closing it closes the plain one; certificate and name checks use hostname, not
                // the dialled address, and a failed check throws into the retry path below.
                SSLSocket sslSocket = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
                        .createSocket(socket, hostname, port, true);
                sslSocket.startHandshake();
                if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSocket.getSession())) {
                    sslSocket.close();
                    throw new SSLPeerUnverifiedException("Hostname " + hostname + " not verified");
                }
                socket = sslSocket;
            }
            //链接成功
            if (socket.isConnected()) {
                Log.d("连接建立，远程地址", socket.getRemoteSocketAddress().toString());
            }
            req = new BufferedWriter(new OutputStreamWriter(
                    socket.getOutputStream()));
            // The path is written after a fixed "/", and the Range is open-ended from
            // downloadedLength, so even a fresh start sends "bytes=0-".
            req.write("GET /" + path + " HTTP/1.1" + "\r\n");
            req.write("Host: " + hostname + "\r\n");
            req.write("Connection: Keep-Alive" + "\r\n");
            req.write("RANGE: bytes=" + (downloadedLength) + "-" + "\r\n");
            req.write("\r\n");
            req.flush();
            byte[] bytes = null;
            int len;
            String type2 = null;
            boolean isHead = true;
            is = new BufferedInputStream(socket.getInputStream(), 8 * 1024 * 1024);
            bytes = new byte[8 * 1024 * 1024];
            while (true) {
                // A protected socket whose VPN has stopped is dropped; after 500 ms the download
                // restarts by a recursive call on this same thread.
                if (isVPN && !VpnManager.isRunning()) {
                    listener.onError(new Exception("等待中"));
                    Thread.sleep(500);
                    req.close();
                    is.close();
                    socket.close();
                    download(url, filename, gameid, gameName, type, downloadPath, listener, isUpdate);
                    return;
                }
                // An unprotected socket while the VPN runs never reads data: it either honours a
                // pause or waits 500 ms and reconnects, and each new socket is checked again.
                if (!isVPN && VpnManager.isRunning()) {
                    type2 = taskStates.get(type);
                    if ("pause".equals(type2)) {
                        Log.d("DownloadUtil", "停止下载:" + type2);
                        prefs.edit().putBoolean(type + "isDownloading", false).commit();
                        prefs.edit().putString(type + "pause", "pause").commit();
                        downloadFlags.remove(type + "ISDOWNLOAD");
                        listener.onError(new Exception("暂停"));
                        // 正常关闭资源
                        closeOutputFile();
                        req.close();
                        is.close();
                        socket.close();
                        return;
                    } else {
                        listener.onError(new Exception("等待中"));
                        Thread.sleep(500);
                        req.close();
                        is.close();
                        socket.close();
                        download(url, filename, gameid, gameName, type, downloadPath, listener, isUpdate);
                        return;
                    }
                } else if (!isVPN) {
                    bytes = new byte[8 * 1024 * 1024];
                }
                // -1 means the server closed the stream; the code after the loop decides between
                // resuming and finishing.
                if ((len = is.read(bytes)) == -1) {
                    break;
                }
                // Copy of exactly the bytes read, so stale buffer contents never reach the file.
                byte[] data = Arrays.copyOf(bytes, len);
                // Offset before this chunk, used below for the progress figure.
                long current = 0 + downloadedLength;//已下载
                if (isHead) {
                    // 解析响应头
                    String bodyStr = new String(data);
                    Log.d("DownloadUtil", "开始解析状态码");
                    String reUri = HttpParser.getRequestUri(bodyStr);
                    Log.d("DownloadUtil", "状态码:" + reUri);
                    // Only "200" and "206" continue; every other code shares the branch that
                    // deletes the file, posts "exception:" + type and returns without retry.
                    switch (reUri) {
                        case "301":
                        case "302":
                        case "403":
                        case "404":
                        case "500":
                        default:
                            downloadFlags.remove(type + "ISDOWNLOAD");
                            EventBus.getDefault().post("exception:" + type);
                            FileUtils.delete(getDownloadDir() + File.separator + filename);
                            listener.onError(new Exception("异常"));
                            // 正常关闭资源
                            closeOutputFile();
                            req.close();
                            is.close();
                            socket.close();
                            return;
                        case "200":
                        case "206":
                            lastTime = System.currentTimeMillis();
                            isHead = false;
                            Log.d("DownloadUtil", "状态码解析成功:206");
                            Log.d("DownloadUtil", "开始解析请求头");
                            Map<String, String> heads = HttpParser.parseHeaders(bodyStr);
                            String leng = heads.get("Content-Length");
                            Log.d("DownloadUtil", "Content-Length:" + leng);
                            String ran = heads.get("Content-Range");
                            Log.d("DownloadUtil", "Content-Range:" + ran);
                            // A 200 means the server ignored the Range, so writing restarts at
                            // offset 0; for a 206 like "bytes 1000-4999/5000" the total becomes
                            // "5000".
                            if ("200".equals(reUri)) {
                                downloadedLength = 0;
                                totalLength = leng.trim();
                            } else {
                                totalLength = ran.substring(ran.indexOf("/") + 1).trim();
                            }
                            prefs.edit().putLong(type + "TotalLength", Long.valueOf(totalLength)).commit();
                            Log.d("DownloadUtil", "total:" + totalLength);
                            Log.d("DownloadUtil", "第一次获取数据:" + len);
                            // Body bytes that arrived with the head start after the header block
                            // and are written now.
                            byte[] dataBytes = Arrays.copyOfRange(data, HttpParser.getBodyOffset(bodyStr), data.length);
                            Log.e("DownloadUtil", "download dataBytes: " + dataBytes);
                            String dirPath = getDownloadDir();
                            File dir = new File(dirPath);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // Releases any handle left from an earlier connection before a new one
                            // is opened.
                            closeOutputFile();
                            outputFile = new RandomAccessFile(new File(downloadPath, filename), "rw");
                            // The file is sized to the full total, then the seek places new bytes
                            // right after those already saved.
                            outputFile.setLength(Long.valueOf(totalLength));
                            //写文件
                            long start = downloadedLength;
                            outputFile.seek(start);
                            outputFile.write(dataBytes);
                            //进度回调
                            int progress = (int) ((float) (downloadedLength + (long) dataBytes.length) * 100
                                    / (float) Long.parseLong(totalLength));
                            Log.e("DownloadUtil", "download progress: " + progress);
                            progressMap.put(type + "progress", progress);
                            listener.onProgress(progress);
                            downloadedLength = downloadedLength + dataBytes.length;
                            prefs.edit().putLong(type + "AlreadyDownLength", downloadedLength).commit();
                            prefs.edit().putString(type + "ISFULL", "0").commit();
                            String dFlag = isUpdate ? "1" : "0";
                            downloadFlags.put(type + "ISDOWNLOAD", dFlag);
                            // Skips the rest of the loop so the head chunk is not written a second
                            // time as body.
                            continue;
                    }
                }
                // Checked after every chunk, so a pause takes effect within one read.
                type2 = taskStates.get(type);
                if ("pause".equals(type2)) {
                    Log.d("DownloadUtil", "停止下载:" + type2);
                    prefs.edit().putBoolean(type + "isDownloading", false).commit();
                    prefs.edit().putString(type + "pause", "pause").commit();
                    downloadFlags.remove(type + "ISDOWNLOAD");
                    listener.onError(new Exception("暂停"));
                    // 正常关闭资源
                    closeOutputFile();
                    req.close();
                    is.close();
                    socket.close();
                    return;
                }
                this.currentTime = System.currentTimeMillis();
                this.pendingBytes += len;
                // Speed needs over 1,000,000 bytes and at least 3000 ms, so the divisor is at
                // least 3; e.g. 3,600,000 bytes in 3600 ms gives 3600 / 1000 = 3 by integer
                // division and 1,200,000 bytes per second.
                if (pendingBytes > 1000 * 1000 && currentTime - lastTime >= 3000) { // 每3秒更新一次速度
                    speed = pendingBytes / ((currentTime - lastTime) / 1000);
                    prefs.edit().putLong(type + "speed", speed).apply();
                    lastTime = currentTime;
                    pendingBytes = 0L;
                }
                //写文件
                Log.d("DownloadUtil", "数据写入中...:" + len);
                long start = current;
                // No seek is needed: the file pointer continues from the previous write on the
                // same handle.
                outputFile.write(data);
                int progress = (int) ((float) (start + (long) len) * 100
                        / (float) Long.parseLong(totalLength));
                progressMap.put(type + "progress", progress);
                listener.onProgress(progress);
                downloadedLength += len;
                // apply writes prefs asynchronously here, while the head branch used commit.
                prefs.edit().putLong(type + "AlreadyDownLength", downloadedLength).apply();
                prefs.edit().putString(type + "ISFULL", "0").apply();
                String dFlag = isUpdate ? "1" : "0";
                downloadFlags.put(type + "ISDOWNLOAD", dFlag);
                // Reaching the total ends the loop even if the connection stays open under
                // Keep-Alive.
                if (downloadedLength >= Long.parseLong(totalLength)) {
                    break;
                }
            }

            // 连接结束但未下载完，重新连接续传
            if (downloadedLength < Long.parseLong(totalLength)) {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Logger.error(e);
                }
                req.close();
                req = null;
                is.close();
                socket.close();
                socket = null;
                download(url, filename, gameid, gameName, type, downloadPath, listener, isUpdate);
                return;
            }
            try {
                progressMap.put(type + "progress", 100);
                closeOutputFile();
                // 下载完成
                prefs.edit().remove(type + "AlreadyDownLength").commit();
                downloadFlags.remove(type + "ISDOWNLOAD");
                prefs.edit().putString(type + "ISFULL", "1").apply();
                ClickGameItemBean clickGameItemBean = new ClickGameItemBean();
                clickGameItemBean.setGameId(gameid);
                clickGameItemBean.setGamePackageName(type);
                clickGameItemBean.setGameName(gameName);
                clickGameItemBean.setSign(AppPref.getDownloadSign(type));
                clickGameItemBean.setType("button");
                clickGameItemBean.setState("下载完成");
                BuriedPointUtils.getInstance().reportClickGameItem(clickGameItemBean);
                Activity activity = ActivityUtils.getTopActivity();
                File apkFile = new File(getDownloadDir(), filename);
                // Installing needs both a foreground activity and the file under getDownloadDir; a
                // second event of type "安装" is sent as a copy of the completion event.
                if (activity != null && apkFile.exists()) {
                    PackageUtils.installPackage(activity, apkFile);
                    ClickGameItemBean clickGameItemBean1 = clickGameItemBean.copy();
                    clickGameItemBean1.setType("安装");
                    BuriedPointUtils.getInstance().reportClickGameItem(clickGameItemBean1);
                }
                listener.onComplete();
                // EventBus gets the bare type one second after onComplete; any failure in this
                // block is only logged, with no retry.
                Thread.sleep(1000);
                if (!TextUtils.isEmpty(type)) {
                    EventBus.getDefault().post(type);
                }
            } catch (Exception e) {
                Logger.error(e);
            }
            return;
        } catch (Exception e) {
            // Connect, TLS, IO and parse failures all land here, after which every resource is
            // closed.
            error = e;
        }
        // 安全关闭所有IO资源
        closeOutputFile();
        // Each close has its own try, so one failure cannot leave the others open.
        try {
            if (req != null) req.close();
        } catch (IOException e) {
            Logger.error(e);
        }

        try {
            if (is != null) is.close();
        } catch (IOException e) {
            Logger.error(e);
        }

        // Read into a local because pause may set the field to null from another thread.
        Socket openSocket = socket;
        try {
            if (openSocket != null) {
                openSocket.close();
                socket = null;
            }
        } catch (IOException e) {
            Logger.error(e);
        }
        Log.d("DownloadUtil", "Exception:" + error);
        String s = taskStates.get(type);
        // Unreachable network and a full disk both end as a pause rather than a retry; the
        // full-disk case also shows a toast.
        if (error.getMessage() != null && error.getMessage().equals("Network is unreachable")) {
            prefs.edit().putBoolean(type + "isDownloading", false).apply();
            prefs.edit().putString(type + "pause", "pause").apply();
            downloadFlags.remove(type + "ISDOWNLOAD");
            listener.onError(new Exception("暂停"));
            return;
        } else if (error.getMessage() != null && error.getMessage().contains("write failed: ENOSPC")) {
            Log.e("DownloadUtil", "download: write failed: ENOSPC");
            prefs.edit().putBoolean(type + "isDownloading", false).apply();
            prefs.edit().putString(type + "pause", "pause").apply();
            downloadFlags.remove(type + "ISDOWNLOAD");
            listener.onError(new Exception("暂停"));
            ToastUtils2.showToast(
                    "存储空间不足，请及时清理～");
            return;
        }
        // Any other error retries after 500 ms unless the type was paused, in which case the pause
        // state is saved and reported.
        if (!"pause".equals(s)) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e1) {
                Logger.error(e1);
            }
            // The retry runs on a new thread, so a long outage doesn't deepen this one's stack.
            new Thread(() -> download(url, filename, gameid, gameName, type, downloadPath, listener, isUpdate)).start();
        } else {
            prefs.edit().putBoolean(type + "isDownloading", false).apply();
            prefs.edit().putString(type + "pause", "pause").apply();
            downloadFlags.remove(type + "ISDOWNLOAD");
            listener.onError(new Exception("暂停"));
        }
    }

    /**
     * Calling it again is a no-op because the field is set to null; close errors are only logged.
     */
    private void closeOutputFile() {
        RandomAccessFile file = outputFile;
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                Logger.error(e);
            }
            outputFile = null;
        }
    }

    /**
     * 获取下载目录
     */
    @NonNull
    public static String getDownloadDir() {
        // Absolute path of AppPaths.apkDir, used for deletion on bad status and for the install
        // step.
        File dir = AppPaths.apkDir;
        return dir.getAbsolutePath();
    }

    /**
     * The download loop sees "pause" at its next check, while closing the socket ends a read that
     * is blocked and sends that thread into its error path, where the saved pause state stops the
     * retry.
     */
    public void pause(String type) {
        Log.d("DownloadUtil", "暂停");
        taskStates.put(type, "pause");
        downloadFlags.remove(type + "ISDOWNLOAD");
        // 1. 取消OkHttp请求（如果有）
        Call call = calls.get(type + "call");
        if (call != null) {
            call.cancel(); // 取消当前请求
            calls.remove(type + "call");
        } else {
            Log.d("下载文件", "NULL");
        }
        // 2. 关闭Socket连接（如果是Socket下载）
        Socket openSocket = socket;
        if (openSocket != null) {
            try {
                openSocket.close();
                socket = null;
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }
}
