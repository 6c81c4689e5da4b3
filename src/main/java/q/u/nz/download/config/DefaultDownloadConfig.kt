package q.u.nz.download.config

/**
 * 默认配置：
 * - 关闭断点续传
 * - 固定单连接
 *
 * 跟[MinimalDownloadConfig] 相比, 开启了基于响应头的文件名解析和预分配空间。
 * */
class DefaultDownloadConfig : DownloadConfig(
    resumable = false, connectionCount = 1, filenameFromResponse = true,
    progressInterval = 1500, autoCallbackToUi = true, preAllocate = true
)
