package app.tunnel2;

import java.nio.ByteBuffer;

/**
* @Description 写任务数据，队列缓存待写数据
*
*/
public class WriteChunk {

    // 待写数据，为null时表示EOF
    public ByteBuffer buffer;

    /**
     * @param buffer 待写数据
     * @param flag 标记
     */
    public WriteChunk(ByteBuffer buffer, int flag) {
        // The flag is not kept; a null buffer alone marks end of stream.
        this.buffer = buffer;
    }
}
