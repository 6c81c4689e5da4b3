package f.m.c.m;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.mineza.sollelin.ui.rewardAd.RewardAdActivity;
import com.mineza.sollelin.ui.rewardAd.RewardAdType;
import com.mineza.sollelin.ui.view.alter.FiveStarDialog;

import org.greenrobot.eventbus.EventBus;

import app.model.NamedValue;

/**
 * Runs the "去完成" button of a diamond task on the activity tab. The reward itself is granted by
 * the server when the task is reported (good_appraise, click_acc_banner_ad) or the rewarded video
 * is committed.
 */
public class TaskUtils {
    public static void runTask(Activity activity, int integralTaskType) {
        switch (integralTaskType) {
            case 1: // 五星好评: the rating prompt; rating in the store reports good_appraise
                if (activity instanceof FragmentActivity) {
                    FiveStarDialog.showDialog(((FragmentActivity) activity).getSupportFragmentManager());
                }
                break;
            case 2: // 浏览加速列表广告: the banner is on the accelerate tab
                EventBus.getDefault().post(new NamedValue("jumpToAccelerateFragment"));
                break;
            default: // 看激励视频领钻石
                RewardAdActivity.start(activity, RewardAdType.Integral);
                break;
        }
    }
}
