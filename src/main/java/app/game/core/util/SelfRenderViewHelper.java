package app.game.core.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Gives the view of a self-rendered (non-express) CSJ feed ad for BannerAd. The SDK renders the
 * ad into its own view; convertView is reused when the SDK offers none. Null means nothing to show.
 */
public class SelfRenderViewHelper {
    @Nullable
    public static View createAdView(TTFeedAd ad, Activity activity, @Nullable View convertView, TTNativeAd.AdInteractionListener listener) {
        if (ad == null || activity == null || activity.isFinishing()) {
            return null;
        }
        View view = ad.getAdView();
        if (view == null) {
            view = convertView;
        }
        if (view instanceof ViewGroup) {
            ad.registerViewForInteraction((ViewGroup) view, view, listener);
        }
        return view;
    }
}
