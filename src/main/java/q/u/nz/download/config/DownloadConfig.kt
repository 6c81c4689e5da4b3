package q.u.nz.download.config

import android.util.Log
import androidx.annotation.IntRange
import com.liulishuo.okdownload.DownloadTask

/**
 * 下载配置
 *
 * 用于配置下载任务的各种参数。
 *
 * @param headers 请求头。默认为空。
 *
 * @param resumable 是否启用断点续传。默认值为 `false`。
 *
 * @param connectionCount 下载任务的连接数。默认为 null (使用库默认值)。
 * - 如果不为 null，则指定连接数。
 *
 * @param filenameFromResponse 是否根据 HTTP 响应头解析文件名。默认值为 `false`。
 *
 * @param bufferSize 下载缓冲区大小（字节）。默认为 16384。
 *
 * @param progressInterval 进度回调间隔（毫秒）。默认为 3000。
 *
 * @param autoCallbackToUi 是否自动将回调切换到 UI 线程。默认为 true。
 *
 * @param preAllocate 是否预分配下载文件空间。默认为 null (使用库默认逻辑)。
 *
 * @param readBufferSize 读取缓冲区大小（字节）。默认为 4096。
 *
 * @param flushBufferSize 刷新缓冲区大小（字节）。默认为 2000。
 * */
open class DownloadConfig(
    private var headers: Map<String, List<String>>? = null,
    private val resumable: Boolean = false,
    @IntRange(from = 1, ) private val connectionCount:Int? = null,
    private val filenameFromResponse: Boolean = false,
    private val bufferSize: Int = 16384,
    private val progressInterval: Int = 3000,
    private val autoCallbackToUi: Boolean = true,
    private val preAllocate: Boolean? = null,
    private val readBufferSize: Int = 4096,
    private val flushBufferSize: Int = 2000,
    private val maxRetryCount: Int = 65536,
    private val forceReDownload: Boolean = false
) {
    /**
     * The only setting readable from outside; the rest reach the builder through applyTo alone.
     */
    fun isFilenameFromResponse(): Boolean {
        return filenameFromResponse
    }
    /**
     * Copies every setting into builder on each call; the same builder can be configured again.
     */
    fun applyTo(builder: DownloadTask.Builder) {
        Log.e("DownloadConfig", "filenameFromResponse: $filenameFromResponse")

        builder.setHeaderMapFields(headers)
        // OkDownload 1.0.7 has no setter for resumable, maxRetryCount or forceReDownload; it always
        // resumes from the stored breakpoint.

        builder.setFilenameFromResponse(filenameFromResponse)
        builder.setFlushBufferSize(bufferSize)
        builder.setMinIntervalMillisCallbackProcess(progressInterval)
        builder.setAutoCallbackToUIThread(autoCallbackToUi)
        builder.setReadBufferSize(readBufferSize)
        builder.setSyncBufferIntervalMillis(flushBufferSize)

        // A null connectionCount or preAllocate is never passed on, so the builder keeps its own
        // default.
        if (connectionCount != null) {
            // @IntRange is a lint hint only; values below 1 are not rejected at runtime.
            builder.setConnectionCount(connectionCount)
        }
        if (preAllocate != null) {
            builder.setPreAllocateLength(preAllocate)
        }
    }
}
