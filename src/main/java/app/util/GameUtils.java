/*
 * Opens games and their screens, routes server-driven clicks, loads per-game templates into the
 * auxiliary overlays, derives LiveData, and wraps package, file, list and ad lookups. Lookups by
 * game id read the GameDb DAO on ThreadPools.ioExecutor before starting an activity or showing a
 * toast. The overlay code shares the AuxContext overlay instances: applyAuxTemplates fetches with
 * a blocking call, while each per-tool loader enqueues a request, applies the result on the IO
 * executor, then shows or opens the overlay and runs the callback on the main thread. The LiveData
 * helpers do their work on the IO executor under a lock on the output. App.appContext must be set
 * before the class is initialized.
 */
package app.util;

import org.greenrobot.eventbus.EventBus;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.AppUtils;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.core.util.Predicate;
import androidx.core.util.Supplier;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.mineza.sollelin.App;
import com.mineza.sollelin.data.BuriedPoint.ExtraDetailsBean;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.data.game.GameAuxDetail;
import com.mineza.sollelin.data.game.GameAuxItem;
import com.mineza.sollelin.data.game.GameCarouselVosBean;
import com.mineza.sollelin.data.gameDetails.GameDetailsBean.GameExtraContentBean;
import com.mineza.sollelin.network.HttpCallback;
import com.mineza.sollelin.storage.GameDb;
import com.mineza.sollelin.storage.entities.GameEntity;
import com.mineza.sollelin.avtivity.user.GameDetailsActivity;
import com.mineza.sollelin.ui.activity.main.MainActivity;
import com.mineza.sollelin.avtivity.accelerate.AccelerateActivity;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;
import com.mineza.sollelin.ui.view.alter.AuxPermissionDialog;
import com.mineza.sollelin.utils.Assertion;
import com.mineza.sollelin.utils.BuriedPointUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import org.json.JSONException;
import org.json.JSONObject;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import app.aux.AuxContext;
import service.control.Controller;
import app.clicks.manager.ClicksOverlay;
import app.click.timer.TimerOverlay;
import app.gallarex.GallaRexOverlay;
import app.logging.Logger;
import app.model.NamedValue;
import app.util.text.Strings;
import app.net.api.GameApi;
import app.download.util.MainThreads;
import app.ui.span.SpanSegment;
import retrofit2.Call;

public class GameUtils {
    /**
     * Handler on the main looper; runOnMainThread posts to it whenever the caller is on another
     * thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once from App.appContext when the class loads and used only by getPackageInfoOrNull;
     * the other package queries get a fresh manager from their context.
     */
    public static final PackageManager packageManager = App.appContext.getPackageManager();


    /**
     * Starts a game from its database entity. A null entity only shows the fallback toast. Web
     * games open their launch target in WebViewActivity, and other games pass it to
     * AppUtils.launchApp as a package name, with the same toast if that throws.
     */
    public static void launchGame(Context context, GameEntity game) {
        if (game == null) {
            ToastUtils2.showToast("错误:未找到游戏启动界面,您可在桌面自行启动游戏");
            return;
        }
        // The start is moved to the main thread so this method can be called from the IO executor,
        // as launchGameByIdWithContext does; when called on the main thread the block runs inline
        // before returning.
        GameUtils.runOnMainThread(() -> {
            if (game.isWebGame()) {
                WebViewActivity.startWebView(context, game.getLaunchTarget());
            } else {
                try {
                    AppUtils.launchApp(game.getLaunchTarget());
                } catch (Exception e) {
                    ToastUtils2.showToast("错误:未找到游戏启动界面,您可在桌面自行启动游戏");
                }
            }
        });
    }

    // 加载游戏图标, 出错时忽略
    public static void loadGameIcon(ImageView view, GameEntity game) {
        try {
            if (game == null) {
                // Clearing the view's Glide request before showing the fixed fallback resource
                // stops an earlier, still-running load from later replacing it, which matters when
                // the view is recycled.
                Glide.with(view).clear(view);
                view.setImageResource(2131231151);
                return;
            }
            // The entity itself is the load model, and the placeholder resource stays visible
            // until the load finishes.
            Glide.with(view).load(game).placeholder(2131624010).into(view);
        } catch (Exception e) {
        }
    }

    /**
     * Reads the game by id on the IO executor and opens AccelerateActivity with its id and package
     * name; an unknown id only shows a toast. The activity start is issued from the IO thread with
     * the caller's context.
     */
    public static void preAccelerateGame(Context context, int gameId) {
        ThreadPools.ioExecutor.execute(() -> {
            GameEntity game = GameDb.Companion.gameDao().findById(gameId);
            if (game == null) {
                ToastUtils2.showToast("游戏不存在无法加速!");
                return;
            }
            AccelerateActivity.start(context, game.getGameId(), game.getPackageName());
        });
    }

    /**
     * Reads the game on the IO executor and hands it, possibly null, to launchGame, which shows a
     * toast for null and moves the actual start to the main thread.
     */
    public static void launchGameByIdWithContext(Context context, int gameId) {
        ThreadPools.ioExecutor.execute(() -> {
            GameEntity game = GameDb.Companion.gameDao().findById(gameId);
            GameUtils.launchGame(context, game);
        });
    }

    /**
     * Delegates with App.appContext, so the caller needs no activity reference.
     */
    public static void launchGameById(int gameId) {
        launchGameByIdWithContext(App.appContext, gameId);
    }


    /**
     * Runs onConfirm at once when the controller reports ready; otherwise it shows an
     * AuxPermissionDialog with the message and runs onConfirm only from the dialog's confirm
     * listener. In the ready case the callback runs synchronously on the caller's thread, before
     * this method returns.
     */
    public static void requestAuxPermission(FragmentManager manager, String message, Controller controller, Runnable onConfirm) {
        if (!controller.isReady(App.appContext)) {
            String tag = "aux_permission_dialog";
            // Any dialog still shown under the same tag is dismissed first, so repeated calls
            // leave a single permission dialog. dismissAllowingStateLoss avoids the exception a
            // plain dismiss throws after the host has saved its state.
            Fragment dialogFragment = manager.findFragmentByTag(tag);
            if (dialogFragment instanceof DialogFragment) {
                ((DialogFragment) dialogFragment).dismissAllowingStateLoss();
            }
            AuxPermissionDialog dialog = new AuxPermissionDialog(message, controller);
            dialog.setOnConfirmListener(view -> onConfirm.run());
            dialog.show(manager, tag);
        } else {
            onConfirm.run();
        }
    }


    /**
     * Brings the user to MainActivity and posts an EventBus NamedValue called
     * jumpToActionFragment. A non-Activity context is replaced by the top activity. When the
     * resolved context is already MainActivity, neither the start nor the event happens.
     */
    public static void jumpToActionFragment(Context context) {
        if (!(context instanceof Activity)) {
            context = ActivityUtils.getTopActivity();
        }
        if (!(context instanceof MainActivity)) {
            MainActivity.start(context);
            // A plain post reaches only the subscribers registered at the moment of posting, not
            // ones that register later.
            EventBus.getDefault().post(new NamedValue("jumpToActionFragment"));
        }
    }

    /**
     * Entry point for carousel clicks. Both arguments go through Assertion.checkNotNull, and its
     * boolean result decides whether handleCarouselAction runs.
     */
    public static void onCarouselClick(Context context, GameCarouselVosBean item) {
        if (Assertion.checkNotNull(context, "onExternButtonClick 点击的 context 为空")
                && Assertion.checkNotNull(item, "onExternButtonClick 点击的 bean 为空")) {
            GameUtils.handleCarouselAction(context, item);
        }
    }

    /**
     * Checks context and item for null, but not game. handleExtraAction passes game to
     * reportButtonClick, which reads its id and name, so game must be non-null for button types 2,
     * 3 and 4.
     */
    public static void onExtraContentClick(Context context, GameEntity game, GameExtraContentBean item) {
        if (Assertion.checkNotNull(context, "onExternButtonClick 点击的 context 为空")
                && Assertion.checkNotNull(item, "onExternButtonClick 点击的 bean 为空")) {
            GameUtils.handleExtraAction(context, game, item);
        }
    }

    /**
     * Dispatches on the carousel's action type. getCarouselReq carries a game id for types 1 and 4
     * and a URL for types 2 and 3. Any type outside 0 to 4 shows an upgrade hint and logs a
     * RuntimeException naming the type.
     */
    public static void handleCarouselAction(@NonNull Context context, @NonNull GameCarouselVosBean bean) {
        Logger.log("GameCarouselVosBean : " + bean);
        switch (bean.getActionType()) {
            case 0:
                // 空白操作
                break;
            case 1:
                // 跳转至加速
                if (Assertion.ensureNotNull(bean.getCarouselReq())) {
                    try {
                        // The request string must parse as a decimal int. "42" starts the
                        // accelerate flow for game 42, while "42a" throws NumberFormatException,
                        // which is caught, so the click has no visible effect.
                        GameUtils.preAccelerateGame(context, Integer.parseInt(bean.getCarouselReq()));
                    } catch (Exception e) {
                        e.getStackTrace();
                    }
                }
                break;
            case 2:
                // 跳转链接 (内跳)
                if (Assertion.ensureNotNull(bean.getCarouselReq())) {
                    GameUtils.openWebUrl(context, bean.getCarouselReq());
                }
                break;
            case 3:
                // 跳转链接 (外跳)
                if (Assertion.ensureNotNull(bean.getCarouselReq())) {
                    GameUtils.openExternalUrl(context, bean.getCarouselReq());
                }
                break;
            case 4:
                // 跳转到游戏详情页
                if (Assertion.ensureNotNull(bean.getCarouselReq())) {
                    try {
                        // Uses the same parsing rule as type 1; a failure is printed to standard
                        // error and the click does nothing else.
                        GameUtils.openGameDetail(context, Integer.parseInt(bean.getCarouselReq()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                // 未处理的点击事件
                ToastUtils2.showToast("暂不支持此功能，您可尝试升级 " + AppUtils.getAppName());
                Assertion.logException(new RuntimeException("未处理的点击事件 " + bean.getActionType()), false);
        }
    }

    /**
     * Dispatches a detail-page extra button by its button type, reading the URL from getUrl. Types
     * 2, 3 and 4 open the URL in the in-app web view, in an external app, or through
     * QqShareHelper, and then report the click. Type 0 does nothing. Type 1 and every other
     * unhandled type go to the default branch, which shows the upgrade hint and logs an exception.
     */
    public static void handleExtraAction(@NonNull Context context, GameEntity game, @NonNull GameExtraContentBean bean) {
        switch (bean.getButtonType()) {
            case 0:
                // 空白操作
                break;
            case 2:
                // 跳转链接 (内跳)
                if (Assertion.ensureNotNull(bean.getUrl())) {
                    GameUtils.openWebUrl(context, bean.getUrl());
                    // The click is reported only after a non-null URL was dispatched, so empty
                    // buttons and unhandled types never produce a report.
                    reportButtonClick(game, bean.getButtonName());

                }
                break;
            case 3:
                // 跳转链接 (外跳)
                if (Assertion.ensureNotNull(bean.getUrl())) {
                    GameUtils.openExternalUrl(context, bean.getUrl());
                    reportButtonClick(game, bean.getButtonName());
                }
                break;
            case 4:
                if (Assertion.ensureNotNull(bean.getUrl())) {
                    QqShareHelper.openQqLinkOrDefault(context, bean.getUrl());
                    reportButtonClick(game, bean.getButtonName());
                }
                break;
            default:
                ToastUtils2.showToast("暂不支持此功能，您可尝试升级" + AppUtils.getAppName());
                Assertion.logException(new RuntimeException("未处理的点击事件 " + bean.getButtonType()), false);
        }
    }

    /**
     * Builds an ExtraDetailsBean from the game's id and name plus the button label and sends it
     * through the BuriedPointUtils singleton; game must be non-null.
     */
    public static void reportButtonClick(GameEntity game, String buttonName) {
        ExtraDetailsBean extraDetailsBean = new ExtraDetailsBean(game.getGameId(), game.getGameName(), buttonName);
        BuriedPointUtils.getInstance().reportExtraDetails(extraDetailsBean);
    }

    /**
     * Resolves the id through the DAO on the IO executor, so only games stored locally open
     * GameDetailsActivity; unknown ids show a toast instead.
     */
    public static void openGameDetail(Context context, int gameId) {

        ThreadPools.ioExecutor.execute(() -> {
            GameEntity game = GameDb.Companion.gameDao().findById(gameId);
            if (game == null) {
                ToastUtils2.showToast("无法打开详情页，游戏不存在");
                return;
            }
            GameDetailsActivity.start(context, game.getGameId());
        });
    }

    /**
     * Opens the URL in WebViewActivity. Only null is rejected, so an empty or malformed URL still
     * reaches the web view.
     */
    public static void openWebUrl(Context context, String url) {
        if (url == null) {
            ToastUtils2.showToast("无法打开链接, URL为空");
            return;
        }
        WebViewActivity.startWebView(context, url);
    }

    /**
     * Hands the URL to whichever app handles ACTION_VIEW for it, such as a browser for an http
     * link. A null URL, no resolving activity, and an ActivityNotFoundException all end in the
     * same toast.
     */
    public static void openExternalUrl(Context context, String url) {
        if (url == null) {
            ToastUtils2.showToast("无法打开链接, URL为空");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        boolean success = false;
        try {
            // resolveActivity checks for a handler before starting, and the catch handles
            // startActivity still throwing ActivityNotFoundException; success is set only after
            // startActivity returns.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                success = true;
            }
        } catch (ActivityNotFoundException ignored) {

        }
        if (!success) {
            ToastUtils2.showToast("链接错误或无浏览器");
        }
    }


    /**
     * Sets the view's width so that it keeps the drawable's aspect ratio at the view's height. A
     * fixed pixel height is used at once. For null params, MATCH_PARENT or WRAP_CONTENT the height
     * is read later inside view.post, because right now getHeight may still be 0.
     */
    public static void fitViewToDrawable(@Nullable View view, @Nullable Drawable drawable) {
        if (view == null || drawable == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || lp.height == ViewGroup.LayoutParams.MATCH_PARENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.post(() -> fitToViewHeight(view, drawable));
        } else {
            setViewHeightKeepRatio(view, drawable, lp.height);
        }
    }

    /**
     * Sets the view's width to the drawable's intrinsic width scaled by newHeight over its
     * intrinsic height. Example: a 300x150 drawable with newHeight 60 gives a ratio of 0.4 and a
     * width of round(300 x 0.4) = 120. Existing params keep their height and change only width;
     * null params get both values.
     */
    public static void setViewHeightKeepRatio(@NonNull View view, @NonNull Drawable drawable, final int newHeight) {
        // 获取Drawable的宽高
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // 根据设定的高度，计算缩放比例
        float aspectRatio = (float) newHeight / drawableHeight;
        // 计算新的宽度
        int newWidth = Math.round(drawableWidth * aspectRatio);
        // 获取View的布局参数
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // 创建新的布局参数
            params = new ViewGroup.LayoutParams(newWidth, newHeight);
        } else {
            params.width = newWidth;
        }
        // 应用新的布局参数
        view.setLayoutParams(params);
        view.requestLayout();
    }


    /**
     * Uses the view's current laid-out height, which is 0 before the first layout;
     * fitViewToDrawable therefore calls this from view.post.
     */
    public static void fitToViewHeight(@NonNull View view, @NonNull Drawable drawable) {
        int newHeight = view.getHeight();
        setViewHeightKeepRatio(view, drawable, newHeight);
    }


    /**
     * Returns a new list of the elements for which the predicate is false, in their original
     * order, and never modifies the input. A null list gives an empty list. Example: [1, 2, 3, 4]
     * with an is-even predicate yields [1, 3].
     */
    public static <T> List<T> filterNot(List<T> list, Predicate<T> predicate) {
        if (list == null) {
            return new ArrayList<>();
        }
        ArrayList<T> filteredList = new ArrayList<>(list.size());
        // 遍历列表，收集不符合predicate的元素
        for (int i = 0; i < list.size(); i++) {
            T item = list.get(i);
            // 当谓词返回false时，将元素添加到结果列表中
            if (!predicate.test(item)) {
                filteredList.add(item);
            }
        }
        return filteredList;
    }

    /**
     * Reports whether the context can no longer host UI work. Null counts as dead, and so does an
     * Activity that is destroyed or finishing. Any other context, including the application
     * context, is treated as alive.
     */
    public static boolean isContextDead(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return (activity.isDestroyed() || activity.isFinishing());
        }
        return false;
    }

    /**
     * Returns the first element, in iteration order, that the predicate accepts, or null when none
     * does; a matching null element looks the same as no match. Unlike findFirstMatching, the list
     * must be non-null, because the loop dereferences it directly.
     */
    @Nullable
    public static <T> T findFirstOrNull(List<T> list, Predicate<T> predicate) {
        for (T item : list) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }


    /**
     * Detaches the view from its parent when that parent is a ViewGroup; a null view or any other
     * kind of parent leaves everything unchanged.
     */
    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    @Nullable
    public static String toUpperCaseSafe(@Nullable String s) {
        if (s == null) {
            return null;
        }
        // A fixed locale gives the same result on every device, because case mapping for some
        // letters depends on the locale, such as the dotted i in Turkish.
        return s.toUpperCase(Locale.CHINA);
    }

    /**
     * Checks the lower bound first, so when minValue is greater than maxValue a value below
     * minValue returns minValue. Example: clampLong(15, 0, 10) returns 10 and clampLong(-3, 0, 10)
     * returns 0.
     */
    public static long clampLong(long value, long minValue, long maxValue) {
        if (value < minValue) {
            return minValue;
        } else if (value > maxValue) {
            return maxValue;
        }
        return value;
    }

    /**
     * Formats the value as a byte count in the largest fitting memory unit with zero decimal
     * places, using the ConvertUtils helper from utilcode.
     */
    public static String formatLong(long value) {
        return ConvertUtils.byte2FitMemorySize(value, 0);
    }


    /**
     * Fetches every auxiliary template for a game with a blocking Retrofit execute, passing the
     * channel codes from ChannelConfig. It returns null for id -1, a null body, null data or an
     * empty list, so callers get either null or a non-empty list. Network errors surface as
     * IOException; a non-2xx response has a null body in Retrofit and so also yields null.
     */
    public static List<GameAuxItem> fetchAuxItems(int gameId) throws IOException {
        Assertion.checkOffMainThreadDefault();
        if (gameId == -1) {
            return null;
        }
        GameAuxDetail auxDetail = null;
        HttpResponse<GameAuxDetail> rsp = GameApi.instance
                .getAuxiliaryTools(gameId, ChannelConfig.channelCodes)
                .execute().body();
        if (rsp != null && rsp.data != null && !isEmptyCollection(rsp.data.list)) {
            auxDetail = rsp.data;
        } else {
            return null;
        }
        return auxDetail.list;
    }

    /**
     * Reapplies the templates for gameId to whichever overlays are in use, and returns false only
     * when the request threw IOException. For id -1, or when none of the three overlays is
     * showing, it returns true without a request. With no templates, every showing overlay goes
     * back to its default.
     */
    public static boolean applyAuxTemplates(int gameId) {
        Assertion.checkOffMainThreadDefault();
        if (gameId == -1) {
            return true;
        }
        ClicksOverlay clicksOverlay = AuxContext.getMainFloatView();
        GallaRexOverlay gallaRexOverlay = AuxContext.getToolbarView();
        TimerOverlay timerOverlay = AuxContext.getShortcutView();
        if (!clicksOverlay.isShowing() && !gallaRexOverlay.isShowing() && !timerOverlay.isShowing()) {
            return true;
        }
        try {
            List<GameAuxItem> auxDetail = fetchAuxItems(gameId);
            if (auxDetail == null) {
                Logger.debug("辅助功能", "游戏不存在任何模板, 把所有辅助功能都恢复到默认模板");
                if (clicksOverlay.isShowing()) {
                    clicksOverlay.addTemplateOnce(null);
                }
                if (gallaRexOverlay.isShowing()) {
                    gallaRexOverlay.reset();
                }
                if (timerOverlay.isShowing()) {
                    timerOverlay.resetConfig();
                }
                return true;
            }
            Logger.debug("辅助功能", "模板已加载! gameId: " + gameId);
            // 加载连点
            if (clicksOverlay.isGroupOpen(10)) {
                GameAuxItem autoClickTool = findFirstMatching(auxDetail, auxItem -> auxItem.type == 10);
                if (autoClickTool != null) {
                    try {
                        // The server config is parsed and type and name are added before it is
                        // handed on. For example, a config of {"k":1} for a type-10 item named N
                        // becomes {"k":1,"type":10,"name":"N"}. A config that is not valid JSON
                        // object text is skipped and leaves the group unchanged.
                        JSONObject json = new JSONObject(autoClickTool.config);
                        json.put("type", autoClickTool.type);
                        json.put("name", autoClickTool.name);
                        clicksOverlay.addTemplateOnce(json.toString());
                    } catch (JSONException e) {
                        // ignore
                    }
                }

            }
            // 加载压枪
            if (clicksOverlay.isGroupOpen(12)) {
                // Same merge as the type-10 block, here for group 12.
                GameAuxItem pluckGunItem = findFirstMatching(auxDetail, auxItem -> auxItem.type == 12);
                if (pluckGunItem != null) {
                    try {
                        JSONObject json = new JSONObject(pluckGunItem.config);
                        json.put("type", pluckGunItem.type);
                        json.put("name", pluckGunItem.name);
                        clicksOverlay.addTemplateOnce(json.toString());
                    } catch (JSONException e) {
                        // ignore
                    }
                }
            }
            // 加载辅助线
            if (gallaRexOverlay.isShowing()) {
                // GallaRexOverlay gets the config of the first type-11 item together with that
                // item's own gameId, or is reset when no such item exists.
                GameAuxItem auxiliaryItem = findFirstMatching(auxDetail, auxItem -> auxItem.type == 11);
                if (auxiliaryItem == null) {
                    gallaRexOverlay.reset();
                } else {
                    gallaRexOverlay.applyTemplate(auxiliaryItem.config, auxiliaryItem.gameId);
                }

            }
            // 加载冷却时间
            if (timerOverlay.isShowing()) {
                // TimerOverlay stores the config of the first type-13 item with its gameId, or
                // resets when the list has none.
                GameAuxItem coolingItem = findFirstMatching(auxDetail, auxItem -> auxItem.type == 13);
                if (coolingItem == null) {
                    timerOverlay.resetConfig();
                } else {
                    timerOverlay.saveConfig(coolingItem.config, coolingItem.gameId);
                }
            }
        } catch (IOException e) {
            // Only this network failure path returns false; the JSON failures above are dropped
            // and still end in true.
            Logger.error("辅助功能", "模板请求失败! " + Logger.stackTraceToString(e));
            return false;
        }
        return true;
    }

    /**
     * Prepares the GallaRexOverlay for gameId from the single type-11 template, then shows it and
     * runs onSuccess on the main thread. Every branch falls back to applyTemplate(null, ...) when
     * no usable template arrives. Every branch also checks isShowing first, so when the overlay is
     * already visible nothing is reapplied and onSuccess does not run.
     */
    public static void loadAuxLine(int gameId, Runnable onSuccess) {
        GallaRexOverlay gallaRexOverlay = AuxContext.getToolbarView();
        // Bundles the show step with the caller's callback, so each branch schedules both together
        // through runOnMainThread.
        Runnable onSucceed = () -> {
            gallaRexOverlay.show();
            onSuccess.run();
        };
        // Id -1 skips the network and applies the default template, keeping -1 as the id.
        if (gameId == -1) {
            ThreadPools.ioExecutor.execute(() -> {
                if (!gallaRexOverlay.isShowing()) {
                    gallaRexOverlay.applyTemplate(null, -1);
                    runOnMainThread(onSucceed);
                }
            });
            return;
        }
        GameApi.instance.getAuxiliaryToolSingle(gameId, 11)
                .enqueue(new HttpCallback<HttpResponse<GameAuxDetail>>() {
                    @Override
                    public void onHttpSuccess(Call<HttpResponse<GameAuxDetail>> call, @Nullable HttpResponse<GameAuxDetail> rsp) {
                        // Only a successful response with at least one item counts; the first item
                        // is used and any others are ignored.
                        if (rsp != null && rsp.isSucceed() && rsp.data != null && rsp.data.list != null && !rsp.data.list.isEmpty()) {
                            GameAuxItem item = rsp.data.list.get(0);
                            Logger.debug("辅助功能", "辅助线 " + gameId + " 的模板配置已经加载");
                            // Templates are applied on the IO executor in every branch, and only
                            // onSucceed goes back to the main thread; the visibility check is
                            // repeated inside the task, just before applying.
                            ThreadPools.ioExecutor.execute(() -> {
                                if (!gallaRexOverlay.isShowing()) {
                                    gallaRexOverlay.applyTemplate(item.config, gameId);
                                    runOnMainThread(onSucceed);
                                }
                            });
                        } else {
                            // A response the server marked as failed shows its message, or a
                            // generic reason when it has none; a null body or an empty list falls
                            // back to the default without a toast.
                            if (rsp != null && !rsp.isSucceed()) {
                                if (rsp.getMessage() != null) {
                                    ToastUtils2.showToast("无法加载模板: " + rsp.getMessage());
                                } else {
                                    ToastUtils2.showToast("无法加载模板: 未知原因");
                                }
                            }
                            ThreadPools.ioExecutor.execute(() -> {
                                if (!gallaRexOverlay.isShowing()) {
                                    gallaRexOverlay.applyTemplate(null, gameId);
                                    runOnMainThread(onSucceed);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GameAuxDetail>> call, int errVal, String errMsg) {
                        // A transport failure shows errMsg and still falls back to the default
                        // template, so the overlay opens even without a network.
                        ThreadPools.ioExecutor.execute(() -> {
                            ToastUtils2.showToast("无法加载模板 " + errMsg);
                            if (!gallaRexOverlay.isShowing()) {
                                gallaRexOverlay.applyTemplate(null, gameId);
                                runOnMainThread(onSucceed);
                            }
                        });
                    }
                });
    }

    /**
     * Follows loadAuxLine for the TimerOverlay with template type 13. The chosen config, or null
     * when none is usable, goes to saveConfig on the IO executor. Showing the overlay and running
     * onSuccess follow on the main thread, but only when the overlay was not already showing.
     */
    public static void loadCooldownAux(int gameId, Runnable onSuccess) {
        TimerOverlay timerOverlay = AuxContext.getShortcutView();
        Runnable onSucceed = () -> {
            timerOverlay.show();
            onSuccess.run();
        };
        if (gameId == -1) {
            ThreadPools.ioExecutor.execute(() -> {
                if (!timerOverlay.isShowing()) {
                    timerOverlay.saveConfig(null, -1);
                    runOnMainThread(onSucceed);
                }
            });
            return;
        }
        GameApi.instance.getAuxiliaryToolSingle(gameId, 13)
                .enqueue(new HttpCallback<HttpResponse<GameAuxDetail>>() {
                    @Override
                    public void onHttpSuccess(Call<HttpResponse<GameAuxDetail>> call, @Nullable HttpResponse<GameAuxDetail> rsp) {
                        if (rsp != null && rsp.isSucceed() && rsp.data != null && rsp.data.list != null && !rsp.data.list.isEmpty()) {
                            GameAuxItem item = rsp.data.list.get(0);
                            Logger.debug("辅助功能", "冷却时间 " + gameId + " 的模板配置已经加载");
                            ThreadPools.ioExecutor.execute(() -> {
                                if (!timerOverlay.isShowing()) {
                                    timerOverlay.saveConfig(item.config, gameId);
                                    runOnMainThread(onSucceed);
                                }
                            });
                        } else {
                            if (rsp != null && !rsp.isSucceed()) {
                                if (rsp.getMessage() != null) {
                                    ToastUtils2.showToast("无法加载模板: " + rsp.getMessage());
                                } else {
                                    ToastUtils2.showToast("无法加载模板: 未知原因");
                                }
                            }
                            ThreadPools.ioExecutor.execute(() -> {
                                if (!timerOverlay.isShowing()) {
                                    timerOverlay.saveConfig(null, gameId);
                                    runOnMainThread(onSucceed);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GameAuxDetail>> call, int errVal, String errMsg) {
                        ThreadPools.ioExecutor.execute(() -> {
                            ToastUtils2.showToast("无法加载模板 " + errMsg);
                            if (!timerOverlay.isShowing()) {
                                timerOverlay.saveConfig(null, gameId);
                                runOnMainThread(onSucceed);
                            }
                        });
                    }
                });
    }

    /**
     * Loads template type 10 into ClicksOverlay, then opens group 10 and runs onSuccess on the
     * main thread. The guards differ by branch. Id -1 and transport failure act only while group
     * 10 is closed. A usable template is always applied, but onSucceed is scheduled only while the
     * group is closed. A failed or empty response applies the default and schedules onSucceed
     * without checking.
     */
    public static void loadPointAux(int gameId, Runnable onSuccess) {
        ClicksOverlay clicksOverlay = AuxContext.getMainFloatView();
        Runnable onSucceed = () -> {
            clicksOverlay.openGroup(10);
            onSuccess.run();
        };
        if (gameId == -1) {
            ThreadPools.ioExecutor.execute(() -> {
                if (!clicksOverlay.isGroupOpen(10)) {
                    clicksOverlay.addTemplateOnce(null);
                    runOnMainThread(onSucceed);
                }
            });
            return;
        }
        GameApi.instance.getAuxiliaryToolSingle(gameId, 10)
                .enqueue(new HttpCallback<HttpResponse<GameAuxDetail>>() {
                    @Override
                    public void onHttpSuccess(Call<HttpResponse<GameAuxDetail>> call, @Nullable HttpResponse<GameAuxDetail> rsp) {
                        if (rsp != null && rsp.isSucceed() && rsp.data != null && rsp.data.list != null && !rsp.data.list.isEmpty()) {
                            GameAuxItem autoClickTool = rsp.data.list.get(0);
                            Logger.debug("辅助功能", "连点 " + gameId + " 的模板配置已经加载");
                            ThreadPools.ioExecutor.execute(() -> {
                                try {
                                    JSONObject json = new JSONObject(autoClickTool.config);
                                    json.put("type", autoClickTool.type);
                                    json.put("name", autoClickTool.name);
                                    clicksOverlay.addTemplateOnce(json.toString());
                                } catch (JSONException e) {
                                    // A config that does not parse still installs the default
                                    // template and tells the user the game's config could not be
                                    // read.
                                    clicksOverlay.addTemplateOnce(null);
                                    ToastUtils2.showToast("配置读取失败, 无法加载游戏抢包配置");
                                }
                                // The group check comes after the template was added, so an
                                // already open group gets the new template without being opened
                                // again.
                                if (!clicksOverlay.isGroupOpen(10)) {
                                    runOnMainThread(onSucceed);
                                }
                            });
                        } else {
                            if (rsp != null && !rsp.isSucceed()) {
                                if (rsp.getMessage() != null) {
                                    ToastUtils2.showToast("无法加载模板: " + rsp.getMessage());
                                } else {
                                    ToastUtils2.showToast("无法加载模板: 未知原因");
                                }
                            }
                            ThreadPools.ioExecutor.execute(() -> {
                                clicksOverlay.addTemplateOnce(null);
                                runOnMainThread(onSucceed);
                            });
                        }

                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GameAuxDetail>> call, int errVal, String errMsg) {
                        ThreadPools.ioExecutor.execute(() -> {
                            ToastUtils2.showToast("无法加载模板 " + errMsg);
                            if (!clicksOverlay.isGroupOpen(10)) {
                                clicksOverlay.addTemplateOnce(null);
                                runOnMainThread(onSucceed);
                            }
                        });
                    }
                });
    }

    /**
     * Same flow as loadPointAux for template type 12 and click group 12, with the same guards in
     * each branch; a parse failure installs the default template with its own toast.
     */
    public static void loadRecoilAux(int gameId, Runnable onSuccess) {
        ClicksOverlay clicksOverlay = AuxContext.getMainFloatView();
        Runnable onSucceed = () -> {
            clicksOverlay.openGroup(12);
            onSuccess.run();
        };
        if (gameId == -1) {
            ThreadPools.ioExecutor.execute(() -> {
                if (!clicksOverlay.isGroupOpen(12)) {
                    clicksOverlay.addTemplateOnce(null);
                    runOnMainThread(onSucceed);
                }
            });
            return;
        }
        GameApi.instance.getAuxiliaryToolSingle(gameId, 12)
                .enqueue(new HttpCallback<HttpResponse<GameAuxDetail>>() {
                    @Override
                    public void onHttpSuccess(Call<HttpResponse<GameAuxDetail>> call, @Nullable HttpResponse<GameAuxDetail> rsp) {
                        if (rsp != null && rsp.isSucceed() && rsp.data != null && rsp.data.list != null && !rsp.data.list.isEmpty()) {
                            GameAuxItem item = rsp.data.list.get(0);
                            Logger.debug("辅助功能", "连点 " + gameId + " 的模板配置已经加载");
                            ThreadPools.ioExecutor.execute(() -> {
                                try {
                                    JSONObject json = new JSONObject(item.config);
                                    json.put("type", item.type);
                                    json.put("name", item.name);
                                    clicksOverlay.addTemplateOnce(json.toString());
                                } catch (JSONException e) {
                                    clicksOverlay.addTemplateOnce(null);
                                    ToastUtils2.showToast("配置读取失败, 无法加载游戏压枪配置");
                                }
                                if (!clicksOverlay.isGroupOpen(12)) {
                                    runOnMainThread(onSucceed);
                                }
                            });
                        } else {
                            if (rsp != null && !rsp.isSucceed()) {
                                if (rsp.getMessage() != null) {
                                    ToastUtils2.showToast("无法加载模板: " + rsp.getMessage());
                                } else {
                                    ToastUtils2.showToast("无法加载模板: 未知原因");
                                }
                            }
                            ThreadPools.ioExecutor.execute(() -> {
                                clicksOverlay.addTemplateOnce(null);
                                runOnMainThread(onSucceed);
                            });
                        }

                    }

                    @Override
                    public void onFailure(Call<HttpResponse<GameAuxDetail>> call, int errVal, String errMsg) {
                        ThreadPools.ioExecutor.execute(() -> {
                            ToastUtils2.showToast("无法加载模板 " + errMsg);
                            if (!clicksOverlay.isGroupOpen(12)) {
                                clicksOverlay.addTemplateOnce(null);
                                runOnMainThread(onSucceed);
                            }
                        });
                    }
                });
    }

    /**
     * Blocks the calling thread until the callback accepts a value from liveData, then returns the
     * mirror that delivered it. The observer is registered with observeForever on the main thread
     * and removed after the first accepted value. Values reach it through postValue on the main
     * looper, so this must be called off the main thread, or the wait blocks the looper that
     * delivers them. Posted values can be merged, so the callback may miss intermediate values.
     */
    public static <T> LiveData<T> awaitLiveData(LiveData<T> liveData, Predicate<T> callback) throws InterruptedException {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        LiveData<T> mirror = mirrorLiveData(liveData);
        GameUtils.runOnMainThread(() -> {
            mirror.observeForever(new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    if (callback.test(value)) {
                        mirror.removeObserver(this);
                        countDownLatch.countDown();
                    }
                }
            });
        });
        countDownLatch.await();
        return mirror;
    }

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public static boolean isEmptyCollection(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Runs the runnable inline when already on the main thread, otherwise posts it to mainHandler
     * to run later; a null runnable is ignored. Unless the caller is on the main thread, the
     * runnable may not have run yet when this returns.
     */
    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) return;
        boolean reentrant = isMainThread();
        if (reentrant) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    // 通过 postValue 转发源 liveData 的值
    public static <T> LiveData<T> mirrorLiveData(LiveData<T> liveData) {
        // The source feeds the mirror by postValue, and the mirror feeds the returned mediator by
        // postValue again, so each source value reaches observers on the main thread after two
        // posts. A MediatorLiveData listens to its sources only while it has an active observer,
        // so the source is observed only during that time.
        MediatorLiveData<T> mediatorLiveData = MainThreads.runBlockingOnMain(MediatorLiveData::new);
        MutableLiveData<T> mirror = new MutableLiveData<>();
        mediatorLiveData.addSource(liveData, mirror::postValue);
        mediatorLiveData.addSource(mirror, mediatorLiveData::postValue);
        return mediatorLiveData;
    }

    /**
     * Collects package names that have a MAIN/LAUNCHER activity, optionally leaving out apps with
     * FLAG_SYSTEM. The set removes duplicates when one app has several launcher activities. Any
     * exception is logged and an empty set is returned, so an error looks the same as no results.
     */
    public static Set<String> getLauncherPackageNames(boolean containerSystemPkg) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_MAIN);
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = App.appContext.getPackageManager()
                    .queryIntentActivities(mIntent, PackageManager.MATCH_ALL);
            Set<String> tempSet = new HashSet<>(apps.size());
            if (containerSystemPkg) {
                for (ResolveInfo info : apps) {
                    String pkg = info.activityInfo.applicationInfo.packageName;
                    tempSet.add(pkg);
                }
            } else {
                for (ResolveInfo info : apps) {
                    ApplicationInfo appInfo = info.activityInfo.applicationInfo;
                    if (isSystemApp(appInfo)) {
                        continue;
                    }
                    tempSet.add(appInfo.packageName);
                }
            }
            return tempSet;
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new HashSet<>();
    }

    /**
     * Launcher packages, system apps included.
     */
    public static Set<String> getLauncherPackages() {
        return getLauncherPackageNames(true);
    }


    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean isSystemPackage(PackageInfo info) {
        return isSystemApp(info.applicationInfo);
    }

    /**
     * Looks up a package with no extra flags through the shared packageManager; a name that is not
     * installed gives null instead of NameNotFoundException.
     */
    public static PackageInfo getPackageInfoOrNull(String page) {
        try {
            return packageManager.getPackageInfo(page, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Null when the package is not installed.
     */
    public static ApplicationInfo getApplicationInfo(String pkg) {
        PackageInfo pkgInfo = getPackageInfoOrNull(pkg);
        if (pkgInfo == null) {
            return null;
        }
        return pkgInfo.applicationInfo;
    }

    /**
     * Follows getLauncherPackageNames but covers all installed packages: system packages are
     * dropped when containerSystemPkg is false, and exceptions are logged and give an empty set.
     */
    public static Set<String> getInstalledPackageNamesFiltered(boolean containerSystemPkg) {
        try {
            List<PackageInfo> apps = App.appContext.getPackageManager().getInstalledPackages(0);
            Set<String> tempSet = new HashSet<>(apps.size());
            if (containerSystemPkg) {
                for (PackageInfo info : apps) {
                    tempSet.add(info.packageName);
                }
            } else {
                for (PackageInfo info : apps) {
                    if (isSystemPackage(info)) {
                        continue;
                    }
                    tempSet.add(info.packageName);
                }
            }
            return tempSet;
        } catch (Exception e) {
            Logger.exception(e);
        }
        return new HashSet<>();
    }

    public static Set<String> getInstalledPackageNames() {
        return getInstalledPackageNamesFiltered(true);
    }

    /**
     * Unites installed and launcher package names. Each helper builds a fresh HashSet, so adding
     * to the installed set here changes no shared state.
     */
    public static Set<String> getAllPackageNames() {
        Set<String> names = getInstalledPackageNames();
        names.addAll(getLauncherPackages());
        return names;
    }


    /**
     * Reads an asset from the application's AssetManager as text. try-with-resources closes the
     * stream, and a missing asset or a read error gives null.
     */
    public static String readAssetText(String assetPath) {
        try (InputStream stream = App.appContext.getAssets().open(assetPath)) {
            return readStreamText(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the content as UTF-8 and replaces any existing contents of the file. An IOException
     * is dropped, so a failed write goes unnoticed. A NullPointerException from a null content is
     * not caught.
     */
    public static void writeTextFile(File targetFile, String content) {
        try (OutputStream o = new FileOutputStream(targetFile)) {
            o.write(content.getBytes(StandardCharsets.UTF_8));
            o.flush();
        } catch (IOException e) {
            // ignore
        }
    }

    /**
     * Reads the input stream to its end in 4 KB chunks and decodes the bytes with the platform
     * default charset, which is UTF-8 on Android; an IOException gives null. The stream is not
     * closed here; readAssetText and readFileText close theirs with try-with-resources.
     */
    public static String readStreamText(InputStream inputStream) {
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                outputStream.flush();
            }
            outputStream.flush();
            return new String(outputStream.toByteArray());
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Null when the file cannot be opened, since FileNotFoundException is an IOException, or when
     * it cannot be read.
     */
    public static String readFileText(File file) {
        try (InputStream stream = new FileInputStream(file)) {
            return readStreamText(stream);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Turns off change animations on the default animator, so notifyItemChanged rebinds items in
     * place without the cross-fade. It returns false and changes nothing when the animator is null
     * or of another type.
     */
    public static boolean disableChangeAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
            return true;
        }
        return false;
    }

    public static void noOp() {
    }


    /**
     * Returns defaultValue for any parse failure, including null, which Float.parseFloat rejects
     * with an exception. Float.parseFloat trims whitespace, so " 1.5 " gives 1.5.
     */
    public static float parseFloatOr(String s, float defaultValue) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Integer.parseInt does not trim: "12" gives 12, while " 12", "12.0" or null give
     * defaultValue.
     */
    public static int parseIntOr(String s, int defaultValue) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }


    /**
     * Shared Runnable that does nothing.
     */
    public static final Runnable emptyRunnable = () -> {
    };

    /**
     * Runs the runnable through MainThreads.runBlockingOnMain, returning null to fit the
     * value-returning block that call expects; the LiveData helpers below use it to call
     * addSource.
     */
    @Deprecated
    public static void runSafely(Runnable runnable) {
        MainThreads.runBlockingOnMain(() -> {
            runnable.run();
            return null;
        });
    }


    /**
     * Returns a LiveData that repeats the source's values but skips a value equal, by equals, to
     * the one the result already holds. Example: a source emitting A, A, null, null, B yields A,
     * null, B. Each change is compared on the IO executor while holding the mediator's lock, and
     * then set on the main thread.
     */
    public static <T> LiveData<T> distinctLiveData(LiveData<T> liveData) {
        MediatorLiveData<T> mediatorLiveData = MainThreads.runBlockingOnMain(MediatorLiveData::new);
        Observer<? super T> observer = new Observer<T>() {
            // 首位默认为 true, 不管 liveData 的初始值是什么都会就地取给 mediatorLiveData
            public boolean isFirst = true;

            @Override
            public void onChanged(T value) {
                ThreadPools.ioExecutor.execute(() -> {
                    synchronized (mediatorLiveData) {
                        T oldValue = MainThreads.runBlockingOnMain(mediatorLiveData::getValue);
                        // oldValue is the mediator's latest set value, not the source's previous
                        // value; a null following a null counts as unchanged.
                        boolean changed = isFirst || (oldValue == null && value != null) || (oldValue != null && !oldValue.equals(value));
                        if (changed) {
                            runOnMainThread(() -> {
                                isFirst = false;
                                mediatorLiveData.setValue(value);
                            });
                        }
                    }
                });
            }
        };
        runSafely(() -> mediatorLiveData.addSource(liveData, observer));
        return mediatorLiveData;
    }


    /**
     * Applies the mapper to each source value on the IO executor and posts the result, so the
     * mapper must be able to run off the main thread. The lock on the result keeps mapper calls
     * from overlapping. postValue may merge results posted in quick succession, keeping only the
     * last.
     */
    public static <T, R> LiveData<R> mapLiveData(LiveData<T> dataSource, Function<T, R> mapper) {
        MediatorLiveData<R> mapToLiveData = MainThreads.runBlockingOnMain(MediatorLiveData::new);
        Observer<T> observer = value -> ThreadPools.ioExecutor.execute(() -> {
            synchronized (mapToLiveData) {
                mapToLiveData.postValue(mapper.apply(value));
            }
        });
        runSafely(() -> mapToLiveData.addSource(dataSource, observer));
        return mapToLiveData;
    }


    /**
     * Follows whichever LiveData the mapper returns for the latest source value and forwards its
     * values with setValue. The mapper runs on the IO executor; the switch runs on the main
     * thread, the only place currentSource is read or written. When the mapper returns the same
     * source again, it is kept as is. A null source detaches the old one, and the output keeps its
     * last value.
     */
    public static <T, R> LiveData<R> switchMapLiveData(LiveData<T> dataSource, Function<T, LiveData<R>> mapper) {
        MediatorLiveData<R> mapToLiveData = MainThreads.runBlockingOnMain(MediatorLiveData::new);
        Observer<T> observer = new Observer<T>() {
            public LiveData<R> currentSource;

            @Override
            public void onChanged(@Nullable T value) {
                ThreadPools.ioExecutor.execute(() -> {
                    synchronized (mapToLiveData) {
                        LiveData<R> newSource = mapper.apply(value);
                        runOnMainThread(() -> {
                            if (currentSource == newSource) {
                                return;
                            }
                            // 移除旧的数据源
                            if (currentSource != null) {
                                mapToLiveData.removeSource(currentSource);
                            }
                            currentSource = newSource;
                            if (newSource != null) {
                                mapToLiveData.addSource(newSource, mapToLiveData::setValue);
                            }
                        });
                    }

                });
            }
        };
        runSafely(() -> mapToLiveData.addSource(dataSource, observer));
        return mapToLiveData;
    }


    /**
     * Emits function(a, b) on the IO executor whenever either mirrored input changes, using the
     * other input's current value. That value is null before the input has one, so the function
     * must accept nulls. Example: A set to 1 with B unset gives function(1, null); setting B to 2
     * then gives function(1, 2).
     */
    public static <A, B, R> LiveData<R> combineLiveData2(LiveData<A> liveDataA, LiveData<B> liveDataB, Function2<A, B, R> function) {
        MediatorLiveData<R> mediatorLiveData = MainThreads.runBlockingOnMain(MediatorLiveData::new);
        LiveData<A> liveData1 = mirrorLiveData(liveDataA);
        LiveData<B> liveData2 = mirrorLiveData(liveDataB);
        Observer<A> aoserver = a -> ThreadPools.ioExecutor.execute(() -> {
            synchronized (mediatorLiveData) {
                mediatorLiveData.postValue(function.invoke(a, liveData2.getValue()));
            }
        });
        Observer<B> boserver = b -> ThreadPools.ioExecutor.execute(() -> {
            synchronized (mediatorLiveData) {
                mediatorLiveData.postValue(function.invoke(liveData1.getValue(), b));
            }
        });
        runSafely(() -> {
            mediatorLiveData.addSource(liveData1, aoserver);
            mediatorLiveData.addSource(liveData2, boserver);
        });
        return mediatorLiveData;
    }

    /**
     * Works like combineLiveData2 for four inputs, except that an update is dropped unless the
     * other three mirrors all hold non-null values; the output then keeps its previous value. The
     * changed value itself is passed on even when it is null. Example: with B, C and D unset, A =
     * 1 emits nothing; the update that makes the last of them non-null emits function(1, b, c, d).
     */
    public static <A, B, C, D, R> LiveData<R> combineLiveData4(LiveData<A> liveDataA, LiveData<B> liveDataB, LiveData<C> liveDataC, LiveData<D> liveDataD, Function4<A, B, C, D, R> function) {
        MediatorLiveData<R> mediatorLiveData = MainThreads.runBlockingOnMain(MediatorLiveData::new);
        LiveData<A> mirrorA = mirrorLiveData(liveDataA);
        LiveData<B> mirrorB = mirrorLiveData(liveDataB);
        LiveData<C> mirrorC = mirrorLiveData(liveDataC);
        LiveData<D> mirrorD = mirrorLiveData(liveDataD);
        Observer<A> aoserver = a -> ThreadPools.ioExecutor.execute(() -> {
            synchronized (mediatorLiveData) {
                // 只有其余值都不为空时才会进行刷新, 否则直接保留之前的
                if (mirrorB.getValue() == null || mirrorC.getValue() == null || mirrorD.getValue() == null) {
                    return;
                }
                mediatorLiveData.postValue(
                        function.invoke(a, mirrorB.getValue(), mirrorC.getValue(), mirrorD.getValue()));
            }
        });
        Observer<B> boserver = b -> ThreadPools.ioExecutor.execute(() -> {
            synchronized (mediatorLiveData) {
                if (mirrorA.getValue() == null || mirrorC.getValue() == null || mirrorD.getValue() == null) {
                    return;
                }
                mediatorLiveData.postValue(
                        function.invoke(mirrorA.getValue(), b, mirrorC.getValue(), mirrorD.getValue()));
            }
        });
        Observer<C> coserver = c -> ThreadPools.ioExecutor.execute(() -> {
            synchronized (mediatorLiveData) {
                if (mirrorA.getValue() == null || mirrorB.getValue() == null || mirrorD.getValue() == null) {
                    return;
                }
                mediatorLiveData.postValue(
                        function.invoke(mirrorA.getValue(), mirrorB.getValue(), c, mirrorD.getValue()));
            }
        });
        Observer<D> doserver = d -> ThreadPools.ioExecutor.execute(() -> {
            synchronized (mediatorLiveData) {
                if (mirrorA.getValue() == null || mirrorB.getValue() == null || mirrorC.getValue() == null) {
                    return;
                }
                mediatorLiveData.postValue(
                        function.invoke(mirrorA.getValue(), mirrorB.getValue(), mirrorC.getValue(), d));
            }
        });
        runSafely(() -> {
            mediatorLiveData.addSource(mirrorA, aoserver);
            mediatorLiveData.addSource(mirrorB, boserver);
            mediatorLiveData.addSource(mirrorC, coserver);
            mediatorLiveData.addSource(mirrorD, doserver);
        });
        return mediatorLiveData;
    }


    /**
     * Returns the slot id from the show eCPM info of the reward video ad's mediation manager, or
     * null when the ad, the manager or the info is missing. The splash, native express,
     * full-screen and feed variants below follow the same steps.
     */
    public static String getRewardEcpm(TTRewardVideoAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return slotIdOf(manager.getShowEcpm());
    }

    public static String getSplashEcpm(CSJSplashAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return slotIdOf(manager.getShowEcpm());
    }

    @Nullable
    public static String getNativeExpressEcpm(TTNativeExpressAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return slotIdOf(manager.getShowEcpm());
    }

    public static String getFullScreenEcpm(TTFullScreenVideoAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return slotIdOf(manager.getShowEcpm());
    }

    @Nullable
    public static String getFeedEcpm(TTFeedAd ad) {
        if (ad == null) {
            return null;
        }
        MediationBaseManager manager = ad.getMediationManager();
        if (manager == null) {
            return null;
        }
        return slotIdOf(manager.getShowEcpm());
    }

    /**
     * Extracts getSlotId from the info; this string, not a price, is what each of the get...Ecpm
     * helpers returns.
     */
    public static String slotIdOf(MediationAdEcpmInfo ecpmInfo) {
        if (ecpmInfo == null) {
            return null;
        }
        return ecpmInfo.getSlotId();
    }


    /**
     * First element, or null for a null or empty list; a null stored as the first element also
     * gives null.
     */
    @Nullable
    public static <T> T firstOrNull(List<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return null;
        }
        return collection.get(0);
    }

    /**
     * Null-safe form of findFirstOrNull: a null or empty list gives null without calling the
     * predicate.
     */
    public static <T> T findFirstMatching(List<T> list, Predicate<T> predicate) {
        if (isEmptyCollection(list)) {
            return null;
        }
        for (T item : list) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Stops at the first match. An empty list gives false, and the list must be non-null.
     */
    public static <T> boolean anyMatch(List<T> list, Predicate<T> predicate) {
        for (T t : list) {
            if (predicate.test(t)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Splits the items, in iteration order, into consecutive groups of chunkSize, with the last
     * group holding any remainder. Example: five items with chunkSize 2 give [[1, 2], [3, 4],
     * [5]], and an empty collection gives an empty list. With a positive chunkSize a full group is
     * added only when the next item arrives, and the final check skips an empty group.
     */
    public static <T> List<List<T>> chunkList(Collection<T> items, int chunkSize) {
        List<List<T>> groups = new ArrayList<>();
        List<T> currentGroup = new ArrayList<>(chunkSize);
        for (T v : items) {
            if (currentGroup.size() == chunkSize) {
                groups.add(currentGroup);
                currentGroup = new ArrayList<>();
            }
            currentGroup.add(v);
        }
        if (!currentGroup.isEmpty()) {
            groups.add(currentGroup);
        }
        return groups;
    }


    /**
     * Returns the value for the key, first storing the supplier's value when the key is missing or
     * mapped to null; the supplier runs only in that case. Example: on an empty map with the
     * supplier HashSet::new, the first call stores and returns a new set, and a second call
     * returns that same set.
     */
    public static <K, V> V getOrMakeMap(@NonNull Map<K, V> map, @NonNull K key, Supplier<V> supplier) {
        V set = map.get(key);
        if (set == null) {
            set = supplier.get();
            map.put(key, set);
        }
        return set;
    }

    /**
     * Returns the installed versionCode of the package, or -1 when Strings.isEmpty rejects the
     * name or the package is not installed.
     */
    public static int getVersionCodeOf(String packageName) {
        if (Strings.isEmpty(packageName)) {
            return -1;
        }
        int version = -1;
        try {
            PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                version = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return version;
    }

    public static int getCurrentVersion() {
        // This app's own version code, from AppUtils in utilcode.
        return AppUtils.getAppVersionCode();
    }

    /**
     * 0 for null, otherwise the object's own hashCode.
     */
    public static int safeHashCode(Object o) {
        if (o == null) {
            return 0;
        }
        return o.hashCode();
    }

    /**
     * Joins the pieces into one SpannableString and styles the SpanSegment pieces. Each segment's
     * start is set to the text length before it is appended, so "ab" followed by a segment "cd"
     * gets start 2. Styles come only from SpanSegment.applySpan. Spans on other Spanned inputs are
     * lost, because StringBuilder keeps only the characters. setStart changes the segment itself,
     * so using it in another call moves its start.
     */
    public static CharSequence concatSpannable(CharSequence... charSequences) {
        List<SpanSegment> pendingList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // 提取段落信息
        for (CharSequence sequence : charSequences) {
            if (sequence instanceof SpanSegment) {
                SpanSegment segment = (SpanSegment) sequence;
                segment.setStart(builder.length());
                pendingList.add(segment);
            }
            builder.append(sequence);
        }
        SpannableString spannable = new SpannableString(builder);
        // 应用样式
        for (SpanSegment segment : pendingList) {
            segment.applySpan(spannable);
        }
        return spannable;
    }


    /**
     * Checks that both lists hold the same elements with the same counts, ignoring order; two
     * nulls are equal, and a single null is not. Each current item claims the first unclaimed
     * equal index in target. Example: [a, a, b] against [b, a, a] matches, while [a, a, b] against
     * [a, b, b] fails on the second a. Elements of current must be non-null, because equals is
     * called on them.
     */
    public static <T> boolean isSameElements(@Nullable List<T> current, @Nullable List<T> target) {
        if (current == null) {
            return target == null;
        } else if (target == null) {
            return false;
        }
        if (current.size() != target.size()) {
            return false;
        }
        Set<Integer> matchIndices = new HashSet<>();
        for (T currentItem : current) {
            boolean hasItem = false;
            for (int i = 0; i < target.size(); i++) {
                if (matchIndices.contains(i)) {
                    continue;
                }
                T targetItem = target.get(i);
                if (currentItem.equals(targetItem)) {
                    matchIndices.add(i);
                    hasItem = true;
                    break;
                }
            }
            if (!hasItem) {
                return false;
            }
        }
        return true;
    }

    /**
     * Counts the elements the predicate accepts; null and empty lists give 0 without calling the
     * predicate.
     */
    public static <T> int countMatches(@Nullable List<T> list, @NonNull Predicate<T> predicate) {
        if (list == null) {
            return 0;
        }
        if (list.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (T item : list) {
            if (predicate.test(item)) {
                count++;
            }
        }
        return count;
    }

    /**
     * True on API level 24 (Android 7.0) or later.
     */
    public static boolean isAndroidNOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }



    /** True in a development build, one not of the official channel. */
    public static boolean isDev() {
        return !ChannelConfig.isOfficial;
    }
}
