/*
 * Shows the points and sign-in screen. refreshIntegral fetches the integral config and, on
 * success, sets signedToday, the sign button, the seven progress circles and bar, the marquee
 * texts and two task lists. It is triggered by view setup, network reconnects, account token
 * changes, rewarded Integral ads and RefreshEvent. EventBus registration spans onCreate to
 * onDestroy. The click handlers send logged-out users to PreLoginActivity, and two of them share a
 * static 1100 ms throttle. binding must be set in onCreateView before initWithViewLifecycle or any
 * callback touches views.
 */
package com.mineza.sollelin.ui.fragment.action;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.App;
import com.mineza.sollelin.R;
import com.mineza.vpn.net.NetWorkStateBroadcastReceiver;
import com.mineza.sollelin.data.HttpResponse;
import com.mineza.sollelin.bean.IntegralConfigBean;
import com.mineza.sollelin.data.action.TextSwitcherAnimation;
import com.mineza.sollelin.databinding.FragmentActionBinding;
import com.mineza.sollelin.ui.BaseFragment;
import com.mineza.sollelin.ui.activity.action.IntegralUseActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.adapter.action.ActionContentAdapter;
import com.mineza.sollelin.adapter.action.GetIntegralAdapter;
import com.mineza.sollelin.ui.rewardAd.RewardAdResult;
import com.mineza.sollelin.ui.rewardAd.RewardAdType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.gyf.immersionbar.ImmersionBar;
import app.action.SignCallback;
import app.ui.dialog2.TermsDialog;
import app.logging.Logger;
import app.util.ToastUtils2;
import app.util.QqShareHelper;
import app.game.core.event.RefreshEvent;
import app.net.ApiCallback;
import app.data.AppPref;
import app.net.api.AdApi;

import retrofit2.Call;

public class ActionFragment extends BaseFragment {

    public FragmentActionBinding binding; //第一步，申明viewBinding对象
    /**
     * Created lazily by startMarquee and cleared in onDestroyView, so a null value tells
     * startMarquee to build a new one for the recreated view.
     */
    public TextSwitcherAnimation textAnimation;
    /**
     * Holds the TextView most recently produced by the switcher factory; each makeView call
     * overwrites it.
     */
    public TextView marqueeView;
    /**
     * Mirrors the server's sign button state from the last successful refresh; it stays false
     * until a response arrives. The sign click handler reads it to choose between a toast and a
     * signIn request.
     */
    public boolean signedToday;
    /**
     * Static, so the throttle in isClickAllowed is shared by every ActionFragment instance and
     * survives view recreation.
     */
    public static long lastClickTime = 0;

    /**
     * Delivered on the main thread; only a granted reward of type Integral triggers a refresh, so
     * other reward types or results without a reward leave the shown points unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RewardAdResult rewardAdResult) {
        if (rewardAdResult.hasAdReward && rewardAdResult.rewardType == RewardAdType.Integral) {
            refreshIntegral();
        }
    }

    /**
     * Any RefreshEvent posted on the default bus reloads the integral data, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(RefreshEvent event) {
        refreshIntegral();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration follows onCreate/onDestroy rather than the view lifecycle, so events
        // arriving between onDestroyView and a new onCreateView still call refreshIntegral.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The animation is tied to the switcher of the view being destroyed; dropping it makes
        // startMarquee build a fresh one for the next view.
        if (textAnimation != null) {
            textAnimation.stop();
            textAnimation = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //第二步，在onCreateView方法中，把创建的binding返回.
        binding = FragmentActionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //第三部，设置沉浸式
        ImmersionBar barHelper = ImmersionBar.with(this);
        // titleBar must be given before init() so the immersive setup offsets that view for the
        // status bar.
        barHelper.titleBar(binding.i);
        barHelper.init();

        // LiveData replays its current value to a new observer, so an already-connected state runs
        // initMarquee here as well as from initWithViewLifecycle. Each later reconnect refetches
        // the config.
        NetWorkStateBroadcastReceiver.networkState.observe(getViewLifecycleOwner(), state -> {
            if (state){
                initMarquee();//跑马灯内容
            }
        });

    }

    @Override
    public void initWithViewLifecycle() {
        // Observers registered below use the view lifecycle owner, so they stop when the view is
        // destroyed and are added again for the next view.
        super.initWithViewLifecycle();
        initMarquee();//跑马灯内容

        setupClickListeners();//交互实现

        AppPref.diamondNum.liveData.observe(getViewLifecycleOwner(), num -> binding.n.setText(String.valueOf(num)));

        // Every token value delivered, including the one replayed on registration, refetches the
        // config so sign state and task lists follow the current account.
        AppPref.accountToken.liveData.observe(getViewLifecycleOwner(), sToken->{
            refreshIntegral();
        });



    }

    /**
     * These static accessors serve the anonymous callbacks. All the activity variants return the
     * same getHostActivity().
     */
    public static FragmentActivity activityForView(ActionFragment f) {
        return f.getHostActivity();
    }

    public static FragmentActivity activityForEvent(ActionFragment f) {
        return f.getHostActivity();
    }

    public static boolean isSignedToday(ActionFragment f) {
        return f.signedToday;
    }

    public static boolean setSignedToday(ActionFragment f, boolean v) {
        return f.signedToday = v;
    }

    public static FragmentActionBinding getBinding(ActionFragment f) {
        return f.binding;
    }

    public static void setProgress(ActionFragment f, int p) {
        f.updateProgress(p);
    }

    public static void setMarqueeTexts(ActionFragment f, List<String> v) {
        f.startMarquee(v);
    }

    public static FragmentActivity activityForReward(ActionFragment f) {
        return f.getHostActivity();
    }

    public static void refreshIntegralFromEvent(ActionFragment f) {
        f.refreshIntegral();
    }

    public static FragmentActivity activityForTask(ActionFragment f) {
        return f.getHostActivity();
    }
    /**
     * 刷新积分信息
     */
    public final void refreshIntegral() {
        // Each call enqueues a new request, and the success path rebuilds both adapters.
        // Overlapping calls from initMarquee, the token observer and events therefore each redraw
        // the screen in the order they complete.
        AdApi.instance.getIntegralConfig(1).enqueue(new ApiCallback<IntegralConfigBean>(false) {

            @Override
            public void onServerError(Call<HttpResponse<IntegralConfigBean>> call, int errCode, String errMsg) {
                // Only the base handling runs on server errors, so the screen keeps whatever the
                // last successful response displayed.
                super.onServerError(call, errCode, errMsg);
            }

            @Override
            public void onSuccess(Call<HttpResponse<IntegralConfigBean>> call, @NonNull IntegralConfigBean integralInfoList) {
                FragmentActivity activity = activityForEvent(ActionFragment.this);
                // The response may arrive after the fragment has left its activity; returning here
                // skips all view updates.
                if (activity == null) return;
                // Without sign-in data nothing is updated, lists included, because progress and
                // button state depend on it.
                if (null == integralInfoList.getIntegralSign()) return;

                AppPref.refreshIntegral("进入 ActionFragment 刷新钻石数");
                // Signed-in day count. For example, 3 gives circles 1–3 the filled background and
                // animates the bar to circle3's x position.
                int progress = integralInfoList.getIntegralSign().getSignInDays();


                // 设置 signedToday 状态
                setSignedToday(ActionFragment.this, integralInfoList.getIntegralSign().isSignButtonState());

                // 根据 signedToday 状态设置按钮文本
                if (isSignedToday(ActionFragment.this)) {
                    // Signed state: fixed label, 0xFFFF902A text and the sign_ok shape. The click
                    // handler then only shows a toast.
                    getBinding(ActionFragment.this).l.setText("今日签到完成");
                    getBinding(ActionFragment.this).l.setTextColor(0xFFFF902A);

                    getBinding(ActionFragment.this).l.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_sign_circle_sign_ok, null));

                } else {
                    // Unsigned state: a click on this view now sends a signIn request instead of a
                    // toast.
                    getBinding(ActionFragment.this).l.setText("立即签到");
                    getBinding(ActionFragment.this).l.setTextColor(0xFFEC7100);

                    getBinding(ActionFragment.this).l.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.shape_sign_circle_sign_no, null));
                }

                // Progress and marquee run before the second host check. If the host disappeared
                // in between, updateProgress and startMarquee return through their own null
                // checks.
                setProgress(ActionFragment.this, progress);
                setMarqueeTexts(ActionFragment.this, integralInfoList.getEventHeadList());

                FragmentActivity activity2 = activityForReward(ActionFragment.this); if (activity2 == null) return;
                List<IntegralConfigBean.EventContentBean> rewardList = integralInfoList.getEventContent();
                // A new horizontal layout manager and adapter are created on every refresh,
                // replacing the previous ones and resetting the list's scroll position.
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(activity2);
                layoutManager2.setOrientation(RecyclerView.HORIZONTAL);
                getBinding(ActionFragment.this).g.setLayoutManager(layoutManager2);
                ActionContentAdapter adapter = new ActionContentAdapter(activity2, rewardList);
                getBinding(ActionFragment.this).g.setAdapter(adapter);

                // The task list is rebuilt the same way, with a vertical layout.
                List<IntegralConfigBean.PointsTasksBean> taskList = integralInfoList.getPointsTasks();
                LinearLayoutManager layoutManager3 = new LinearLayoutManager(activity2);
                layoutManager3.setOrientation(RecyclerView.VERTICAL);
                getBinding(ActionFragment.this).h.setLayoutManager(layoutManager3);
                GetIntegralAdapter getIntegralAdapter = new GetIntegralAdapter(activity2,taskList);
                getBinding(ActionFragment.this).h.setAdapter(getIntegralAdapter);
            }
        });
    }

    /**
     * 订阅钻石数，初始化跑马灯并刷新积分信息
     */
    public void initMarquee() {

        // 订阅：钻石
        AppPref.diamondNum.liveData.observe(getViewLifecycleOwner(), num -> binding.n.setText(String.valueOf(num)));

        // 跑马灯
        if (binding.j.getChildCount() < 1) {
            // A ViewSwitcher holds at most two children, and setFactory adds two views at once.
            // The factory is therefore installed only while the switcher is still empty; a second
            // call on a reused view would exceed that limit.
            binding.j.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {

                    // makeView runs during setFactory. If no host is present, a plain TextView on
                    // the application context keeps the switcher from receiving null.
                    FragmentActivity activity = ActionFragment.activityForView(ActionFragment.this);
                    if (null != activity) {

                        marqueeView = new TextView(activity);
                        marqueeView.setTextSize(11);
                        marqueeView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        marqueeView.setTextColor(ContextCompat.getColor(activity, R.color.color_yellow_FAFF00));
                        marqueeView.setHorizontallyScrolling(true);
                        marqueeView.setFocusableInTouchMode(true);
                        // 设置行
                        marqueeView.setLines(1);
                        // 永远循环
                        marqueeView.setMarqueeRepeatLimit(-1);
                        // 滚动对焦
                        marqueeView.setFocusable(true);
                        // Selection lets the single-line ellipsized text scroll as a marquee
                        // without the view holding focus.
                        marqueeView.setSelected(true);

                    }else {
                        marqueeView = new TextView(App.appContext); // 确保不为null
                    }


                    return marqueeView;
                }
            });
        }
        // Every initMarquee call, from initWithViewLifecycle or a reconnect, ends in a config
        // refetch, and that refetch supplies the marquee texts through startMarquee.
        refreshIntegral();
    }


    /**
     * The help and sign handlers both go through isClickAllowed's static timer, so a tap on one
     * within 1100 ms blocks a tap on the other.
     */
    public void setupClickListeners() {

        binding.m.setOnClickListener(v -> {

            FragmentActivity activity = getHostActivity();
            if (null != activity){

                TermsDialog termsDialog = new TermsDialog(activity);
                termsDialog.show();

            }
        });


        //我的积分帮助
        binding.k.setOnClickListener(view -> {
            // The host check comes before the throttle, so taps while detached do not move
            // lastClickTime.
            Activity thisActivity = getHostActivity(); if (null == thisActivity) return;

            if (isClickAllowed()) {
                // Logged-out users are sent to PreLoginActivity instead of IntegralUseActivity.
                if (AppPref.isLoggedIn()){

                    thisActivity.startActivity(new Intent(thisActivity, IntegralUseActivity.class));

                }else {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(thisActivity, PreLoginActivity.class);
                    thisActivity.startActivity(loginIntent);
                }
            }

        });


        binding.c.setOnClickListener(view ->{
            // Switches between VISIBLE and INVISIBLE, not GONE, so the layout keeps the view's
            // space in both states.
            if (binding.b.getVisibility()==View.VISIBLE){
                binding.b.setVisibility(View.INVISIBLE);
            }else{
                binding.b.setVisibility(View.VISIBLE);
            }

        });


        binding.l.setOnClickListener(view -> {

            // 检查点击间隔
            if (isClickAllowed()){
                if (AppPref.isLoggedIn()){

                    // Before any response signedToday is false, so a first tap sends signIn even
                    // if the server already counted today.
                    if (signedToday){
                        ToastUtils2.showToast("今日签到完成");
                    }else {
                        // Inside the lambda, this is the fragment, and SignCallback receives it.
                        AdApi.instance.signIn().enqueue(new SignCallback(this));
                    }


                }else {

                    // Unlike the help handler, this handler applies the throttle before checking
                    // the host.
                    Activity thisActivity = getHostActivity();
                    if (null != thisActivity){

                        Intent loginIntent = new Intent();
                        loginIntent.setClass(thisActivity, PreLoginActivity.class);
                        thisActivity.startActivity(loginIntent);
                    }

                }
            }



        });

        //加入我们
        binding.d.setOnClickListener(view -> {
            Logger.info("ActionFragment  joinOrganization ");
            FragmentActivity thisActivity = getHostActivity();
            if (null == thisActivity) return;

            QqShareHelper.openQqLink(thisActivity);
        });

        // An empty listener still makes the view clickable, so it consumes taps without any
        // effect.
        binding.e.setOnClickListener(view -> {
        });

    }

    /**
     * Example: taps at t, t+1000 and t+2000 ms return true, false, false. The rejected tap at
     * t+1000 still resets lastClickTime, and 2000−1000 is below 1100.
     */
    public static boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // 距上次点击不少于 1100 毫秒才允许，每次点击都会刷新计时
        boolean allowed = currentTime - lastClickTime >= 1100;
        lastClickTime = currentTime;
        return allowed;
    }

    /**
     * 更新进度条和圆形指示器的状态。
     *
     * @param days 已签到的天数，决定进度条宽度和圆形指示器背景。
     */
    public final void updateProgress(int days) {
        // Both steps look up ids by the host's package name, so nothing changes while detached.
        FragmentActivity activity = getHostActivity();
        if ( activity== null) return; // 检查Activity是否为空

        updateCircleBackgrounds(days);
        animateProgressBar(days);
    }

    /**
     * 更新圆形指示器的背景以显示签到状态。
     *
     * @param days 已签到天数，用于决定每个圆形指示器的背景样式。
     */
    public final void updateCircleBackgrounds(int days) {
        // 确认Activity非空
        if (getHostActivity() == null) return;

        // Circles are found by the names circle1 to circle7 through getIdentifier. For days = 3,
        // circles 1–3 get the gy background and 4–7 the n background; days of 7 or more fill all
        // seven, and ids that are not found are skipped.
        for (int i = 0; i < 7; i++) { // 遍历每个圆点
            int resId = getResources().getIdentifier("circle" + (i + 1), "id", getHostActivity().getPackageName());
            View circleView = binding.getRoot().findViewById(resId);
            if (circleView != null) { // 检查视图非空
                int backgroundRes;
                if (i < days) { // 对于已签到天数内的圆点，使用渐变背景
                    backgroundRes = R.drawable.background_gy_action_circle_shape;
                } else { // 对于未达到的签到天数，使用普通的未签到背景
                    backgroundRes = R.drawable.background_n_action_circle_shape;
                }
                circleView.setBackgroundResource(backgroundRes);
            }
        }
    }

    /**
     * 对进度条进行动画，以显示连续签到天数的进度。
     *
     * @param days 已签到的天数，决定动画结束时进度条的宽度。
     */
    public final void animateProgressBar(int days) {
        if (getHostActivity() != null && days > 0) {
            // Math.min caps the target at circle7, so days = 10 animates to the same width as days
            // = 7.
            int targetCircleId = getResources().getIdentifier("circle" + Math.min(days, 7), "id", getHostActivity().getPackageName());
            View targetCircle = binding.getRoot().findViewById(targetCircleId);

            int currentWidth = binding.f.getWidth();
            // The bar ends at the target circle's x inside its parent. getX reads 0 until layout
            // has run, which makes the target width 0.
            int targetWidth = (int) targetCircle.getX();

            // Starts from the bar's current width, so repeated refreshes animate from what is
            // shown rather than from zero.
            ValueAnimator animator = ValueAnimator.ofInt(currentWidth, targetWidth);
            animator.addUpdateListener(animation -> {
                int animatedValue = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = binding.f.getLayoutParams();
                layoutParams.width = animatedValue;
                binding.f.setLayoutParams(layoutParams);
            });
            animator.setDuration(300);
            animator.start();
        } else { // Activity为空或签到天数为0时，重置进度条宽度
            // Zero days or a detached host sets the width directly with no animation.
            ViewGroup.LayoutParams layoutParams = binding.f.getLayoutParams();
            layoutParams.width = 0;
            binding.f.setLayoutParams(layoutParams);
        }
    }







    /**
     * 展示跑马灯
     * TextSwitcher
     * @param data 跑马灯的数据源
     */
    public final void startMarquee(List<String> data) {
        // A null list leaves the current marquee and its animation untouched.
        if (null == data) return;
        FragmentActivity activity = getHostActivity(); if (activity == null) return;


        // getCurrentView is null only while the switcher has no children. An animation built here
        // is not null below, so the else branch then sets the texts and restarts it.
        if (binding.j.getCurrentView() == null) { // 如果第一次初始化
            textAnimation = new TextSwitcherAnimation(activity, binding.j, data); // 创建一个动画对象
            textAnimation.create();
            binding.j.setOnClickListener(v -> {
                textAnimation.getMarker();
            });
        }
        // Reached after onDestroyView cleared the field. A rebuilt animation takes data through
        // its constructor and skips setTexts.
        if (textAnimation == null) { // 如果又移除了
            textAnimation = new TextSwitcherAnimation(activity, binding.j, data); // 创建一个动画对象
            textAnimation.create();
            binding.j.setOnClickListener(v -> {
                textAnimation.getMarker();
            });
        } else {
            // The list size decides what follows: one entry or an empty list stops rotation, and
            // two or more restart it.
            textAnimation.setTexts(data);
            // 只有一条就不用滚动
            if (data.size() <= 1) {
                // With nothing to switch to, rotation is stopped before create() runs; the
                // multi-entry path calls start() first instead.
                textAnimation.stop();
                textAnimation.create();
                binding.j.setOnClickListener(v -> {
                    textAnimation.getMarker();
                });
                return;
            }
            // 有多条在启动 重新开始动画图
            textAnimation.start();
            textAnimation.create();
            binding.j.setOnClickListener(v -> {
                textAnimation.getMarker();
            });
        }
    }






}
