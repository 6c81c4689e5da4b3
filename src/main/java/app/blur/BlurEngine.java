/*
 * Defines the lifecycle every blur backend follows: prepare allocates for a bitmap and radius,
 * blurInto does the work, release frees resources.
 */
package app.blur;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlurEngine {

    /**
     * 尝试配置资源，成功后 return true
     * 失败后可以同步释放资源
     */
    boolean prepare(Context context, Bitmap bitmap, float radius);

    /**
     * Valid only after prepare returned true.
     */
    void blurInto(Bitmap input, Bitmap output);

    /**
     * May be called more than once.
     */
    void release();
}
