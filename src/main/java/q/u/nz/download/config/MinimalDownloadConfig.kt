package q.u.nz.download.config

/**
 * 低开销配置：
 * - 关闭断点续传
 * - 固定单连接
 * */
class MinimalDownloadConfig : DownloadConfig(
    resumable = false, connectionCount = 1, filenameFromResponse = false,
    progressInterval = 1500, autoCallbackToUi = true, preAllocate = null,
)
