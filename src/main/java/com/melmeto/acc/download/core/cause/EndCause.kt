package com.melmeto.acc.download.core.cause

/**
 * Each cause belongs to exactly one group: COMPLETED is completed, CANCELED is paused, and every
 * other cause is an error.
 */
enum class EndCause {
 /**
     * The task is completed.
     * <p>
     * 任务完成.
     */
    COMPLETED,

    /**
     * An error was occurred during the task.
     * <p>
     * 任务在执行过程中出现错误
     */
    ERROR,

    /**
     * The task has been canceled by the user.
     * <p>
     * 任务被用户暂停
     */
    CANCELED,

    /**
     * The task of local file be occupied by other task.
     * <p>
     * 任务所对应的本地文件已经被其他任务占用
     */
    FILE_BUSY,

    /**
     * The save path and filename of task is same with other running task.
     * <p>
     * 注意该任务与其它正在运行的任务保存路径与文件名相同
     */
    SAME_TASK_BUSY,

    /**
     * Pre-allocate length failed.
     * <p>
     * 预先获取文件空间长度失败
     */
    PRE_ALLOCATE_FAILED,

   /**
    * A new constant is an error only if it is added to causeError. SAME_TASK_BUSY and FILE_BUSY
    * are also repeated-task causes.
    */
   ;

    /**
     * 返回当前的下载<em>结束</em>原因是否是因为<strong>错误</strong>导致的.
     *
     * @return 若当前下载结束原因为<strong>错误</strong>原因、<strong>预分配错误</strong>、
     * <strong>重复下载</strong>导致的下载结束则会返回{@code true}。
     */
    fun causeError() = this == PRE_ALLOCATE_FAILED || this == SAME_TASK_BUSY || this == FILE_BUSY || this == ERROR

    /**
     * 返回当前的下载<em>结束</em>原因是否是因为<strong>重复提交</strong>相同（或相似）下载导致的.
     *
     * @return 若当前下载结束原因为<strong>重复任务错误</strong>、<strong>文件被占用错误</strong>原因导致
     *  的下载结束则会返回{@code true}。
     */
    fun causeRepeatedTask() = this == SAME_TASK_BUSY || this == FILE_BUSY

    /**
     * 返回当前的下载<em>结束</em>原因是否是因为<strong>取消</strong>导致的.
     *
     * @return 若当前下载结束原因为<strong>用户主动取消</strong>原因导致的则返回{@code true}
     */
    fun causePaused() = this == EndCause.CANCELED

    /**
     * Returns {@code true} if the reason of this is COMPLETED.
     * 返回当前的下载<em>结束</em>原因是否是因为<strong>正常到达终点</strong>导致的.
     *
     * @return 若当前下载结束原因为<strong>下载完成</strong>原因导致的则会返回{@code true}.
     */
    fun causeCompleted() = this == EndCause.COMPLETED
}
