/*
 * Drives the sign-in and points screen: a points balance, a seven-day sign-in row, a rotating
 * announcement line, and lists of point events and point tasks, all filled from a config request.
 * initViews sets the sign button label from signed, installs the announcement view factory, and
 * starts loadSignConfig and loadIntegral; initData wires the buttons. A successful config response
 * updates signed, restyles the button, renders the day icons, feeds showMarquee, rebuilds both
 * lists and refetches the balance. String events on the EventBus, subscribed between onCreate and
 * onDestroy, trigger a reload or a logged-out reset.
 */
package com.mineza.sollelin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.action.ActionContentAdapter;
import com.mineza.sollelin.adapter.action.GetIntegralAdapter;
import com.mineza.sollelin.avtivity.IntegralUseActivity;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.base.BaseFragment;
import com.mineza.sollelin.bean.IntegralBean;
import com.mineza.sollelin.bean.IntegralConfigBean;
import com.mineza.sollelin.bean.SignBean;
import com.mineza.sollelin.databinding.FragmentActionBinding;
import com.mineza.sollelin.utils.http.HttpRequestResultHandler;
import com.mineza.sollelin.utils.http.UrlName;

import app.ui.dialog2.TermsDialog;
import com.mineza.sollelin.utils.ContactUtil;
import com.mineza.sollelin.utils.UserInfo;
import com.mineza.sollelin.utils.http.HttpRequest;
import com.mineza.sollelin.data.action.TextSwitcherAnimation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActionFragment extends BaseFragment {
    /**
     * View binding created in inflateView; every other method reaches its views through it, so
     * none of them may run before inflation.
     */
    public FragmentActionBinding binding;
    /**
     * Time in milliseconds of the last call to isNotRapidClick. It is static, so every instance of
     * this fragment shares one throttle, and it starts at 0, which lets the first click through.
     */
    public static long lastClickTime;
    /**
     * Holds the latest TextView built by the notice switcher factory; the factory runs once for
     * each child view the switcher requests, so earlier ones are not kept here.
     */
    public TextView marqueeText;
    /**
     * Rotates the announcement texts in noticeSwitcher; it is created lazily in showMarquee and is
     * stopped and cleared in onDestroyView, so a recreated view gets a new one.
     */
    public TextSwitcherAnimation announcementSwitcher;
    /**
     * Whether today's sign-in is done, as last reported by the config response; it is false until
     * the first successful load. It picks the button label and decides whether a click sends the
     * sign request or only shows a toast.
     */
    public boolean signed;

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentActionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Uses the signed value kept from an earlier config load when the fragment outlived its
        // view; the config request below restyles the button again once it answers.
        if (signed) {
            binding.signButton.setText("今日签到完成");
        } else {
            binding.signButton.setText("立即签到");
        }
        // The factory supplies the TextViews that the switcher alternates between; each one is a
        // single-line marquee.
        binding.noticeSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                marqueeText = new TextView(getActivity());
                marqueeText.setTextSize(11);
                marqueeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                marqueeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite));
                marqueeText.setHorizontallyScrolling(true);
                marqueeText.setFocusableInTouchMode(true);
                marqueeText.setLines(1);
                marqueeText.setMarqueeRepeatLimit(-1);
                marqueeText.setFocusable(true);
                // Marquee scrolling only runs on a selected or focused TextView, so selection is
                // set here; with a repeat limit of -1 the scroll repeats indefinitely.
                marqueeText.setSelected(true);
                return marqueeText;
            }
        });
        // Config is loaded first, and its success path also calls loadIntegral, so a successful
        // load requests the balance twice; the direct call below still shows a value when the
        // config request fails.
        loadSignConfig();
        // 获取积分值
        loadIntegral();

    }

    /**
     * Only attaches click listeners; no request is sent until a button is pressed.
     */
    @Override
    public void initData() {
        binding.signRuleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TermsDialog dialog = new TermsDialog(getActivity());
                dialog.show();
            }
        });
        binding.integralUseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the static throttle with the sign button: a tap on either button within
                // 1100 ms of the previous throttled tap is ignored.
                if (isNotRapidClick()) {
                    // Logged-out users are sent to PreLoginActivity instead of the points-use
                    // screen.
                    if (HttpRequest.isLoggedIn()) {
                        getActivity().startActivity(new Intent(getActivity(), IntegralUseActivity.class));
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PreLoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            }
        });
        binding.expandButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including GONE, becomes VISIBLE; hiding uses
                // INVISIBLE, which keeps the content's space in the layout.
                if (binding.expandContent.getVisibility() == View.VISIBLE) {
                    binding.expandContent.setVisibility(View.INVISIBLE);
                } else {
                    binding.expandContent.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.signButton.setOnClickListener(v -> {
            if (isNotRapidClick()) {
                if (HttpRequest.isLoggedIn()) {
                    // When today's sign-in is already done, no request is made and the toast
                    // repeats the completed label.
                    if (signed) {
                        Toast.makeText(getActivity(), "今日签到完成", Toast.LENGTH_LONG).show();
                    } else {
                        // Inside the lambda, this refers to the fragment itself, which
                        // SignCallback receives together with the response.
                        new HttpRequest<SignBean>(getActivity(), UrlName.MobileApiIntegralSign, new SignCallback(this), SignBean.class, true).execute();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PreLoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }

        });

        binding.joinGroupButton.setOnClickListener((view) -> {
            Log.e("###", "ActionFragment  joinOrganization ");
            // Hands the group-join action to ContactUtil; requireContext throws if the fragment is
            // not attached.
            ContactUtil.joinOrganization(requireContext());
        });
        binding.feedbackButton.setOnClickListener((view) ->  {
        });

    }


    /**
     * Runs on the main thread, so it can touch views directly. Only three exact strings act; any
     * other String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(String event) {
        if ("refresh:Msg".equals(event)) {
            loadSignConfig();
        }
        // Takes the same reload path as refresh:Msg.
        if ("refresh".equals(event)) {
            loadSignConfig();
        }
        // On logout, the cached balance and the sign row are reset to zero; signed and the sign
        // button keep their last values until the next config load.
        if ("refresh:out".equals(event)) {
            UserInfo.integral = 0;
            binding.integralText.setText(String.valueOf(0));
            renderSignDays(0);
        }
    }


    /**
     * Shows the points balance. When logged in, it requests the usable balance and stores it in
     * UserInfo.integral on success; a null model, an error, a failure, an empty result, an HTTP
     * error and the logged-out case all show whatever UserInfo.integral already holds, so the text
     * is set on every path.
     */
    public final void loadIntegral() {
        // 展示积分
        if (HttpRequest.isLoggedIn()) {
            new HttpRequest<IntegralBean>(getActivity(), UrlName.MobileApiIntegralUsable, new HttpRequestResultHandler<IntegralBean>() {
                @Override
                public void onSuccess(String tag, IntegralBean model) {
                    // A null model keeps the old cached value rather than writing 0.
                    if (model != null) {
                        UserInfo.integral = model.getIntegral();
                        binding.integralText.setText(String.valueOf(UserInfo.integral));
                    } else {
                        binding.integralText.setText(String.valueOf(UserInfo.integral));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    binding.integralText.setText(String.valueOf(UserInfo.integral));
                }

                @Override
                public void onFail(int status, String message, String url) {
                    binding.integralText.setText(String.valueOf(UserInfo.integral));
                }

                @Override
                public void onNull() {
                    binding.integralText.setText(String.valueOf(UserInfo.integral));
                }

                @Override
                public void onHttpError(int httpStatus, String url) {
                    binding.integralText.setText(String.valueOf(UserInfo.integral));
                }

            }, IntegralBean.class, true).execute();
        } else {
            binding.integralText.setText(String.valueOf(UserInfo.integral));
        }

    }

    /**
     * Requests the sign-in config whether or not the user is logged in. Only a non-null success
     * changes anything: it refetches the balance and updates signed, the button, the day row, the
     * announcements and both lists. Every failure callback is empty, so the screen keeps its
     * previous state.
     */
    public final void loadSignConfig() {
        //加载签到配置
        new HttpRequest<IntegralConfigBean>(getActivity(), UrlName.MobileApiIntegralConfig, new HttpRequestResultHandler<IntegralConfigBean>() {

            @Override
            public void onSuccess(String tag, IntegralConfigBean model) {
                if (model != null) {
                    loadIntegral();
                    // The sign part of the model supplies both the number of days signed, which
                    // picks the icons in renderSignDays, and the button state.
                    int signDays = model.getIntegralSign().getSignInDays();
                    signed = model.getIntegralSign().isSignButtonState();
                    if (signed) {
                        binding.signButton.setText("今日签到完成");
                        // Both branches set the text, the text colour and the background drawable,
                        // so switching in either direction restyles the button fully.
                        binding.signButton.setTextColor(0xFFFF902A);
                        binding.signButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed_in_box, null));
                    } else {
                        binding.signButton.setText("立即签到");
                        binding.signButton.setTextColor(0xFFEC7100);
                        binding.signButton.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.action_sign_in_box, null));
                    }
                    renderSignDays(signDays);
                    //公告
                    showMarquee(model.getEventHeadList());
                    //积分活动
                    List<IntegralConfigBean.EventContentBean> eventContent = model.getEventContent();
                    // A new layout manager and adapter are built on each successful load,
                    // replacing the previous ones; the event cards scroll horizontally.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    binding.eventContentList.setLayoutManager(layoutManager);
                    ActionContentAdapter adapter = new ActionContentAdapter(getActivity(), eventContent);
                    binding.eventContentList.setAdapter(adapter);
                    //赚积分
                    List<IntegralConfigBean.PointsTasksBean> pointsTasks = model.getPointsTasks();
                    // Point tasks are listed vertically.
                    LinearLayoutManager taskLayoutManager = new LinearLayoutManager(getActivity());
                    taskLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    binding.pointsTaskList.setLayoutManager(taskLayoutManager);
                    GetIntegralAdapter taskAdapter = new GetIntegralAdapter(getActivity(), pointsTasks);
                    binding.pointsTaskList.setAdapter(taskAdapter);
                }
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onFail(int status, String message, String url) {

            }

            @Override
            public void onHttpError(int httpStatus, String url) {

            }

            @Override
            public void onNull() {

            }

        }, IntegralConfigBean.class, true).execute();
    }

    /**
     * Feeds the announcement texts to the switcher. notice must not be null; its entries are
     * copied into a new list, so later changes to the model's list do not reach the switcher.
     */
    public final void showMarquee(List<String> notice) {
        List<String> newNotice = new ArrayList<>();
        for (int i = 0; i < notice.size(); i++) {
            newNotice.add(notice.get(i));
        }
        // When the switcher has no current child, a rotator is built and create is called. The
        // null check below then finds that rotator and takes the else branch, which sets the texts
        // again and calls stop or start before calling create once more.
        if (binding.noticeSwitcher.getCurrentView() == null) {
            announcementSwitcher = new TextSwitcherAnimation(getActivity(), binding.noticeSwitcher, newNotice);
            announcementSwitcher.create();
            // Clicks on the switcher go to getMarker on whichever rotator the field holds at click
            // time.
            binding.noticeSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    announcementSwitcher.getMarker();
                }
            });
        }
        // With no rotator, either on the first call for this view or after onDestroyView cleared
        // it, one is built over the copied texts.
        if (announcementSwitcher == null) {
            announcementSwitcher = new TextSwitcherAnimation(getActivity(), binding.noticeSwitcher, newNotice);
            announcementSwitcher.create();
            binding.noticeSwitcher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    announcementSwitcher.getMarker();
                }
            });
        } else {
            // For an existing rotator the texts are replaced. With zero or one text it is stopped,
            // and with two or more it is started; create is called in both cases. For example, a
            // list of 3 texts takes the start branch.
            announcementSwitcher.setTexts(newNotice);
            if (newNotice.size() <= 1) {
                announcementSwitcher.stop();
                announcementSwitcher.create();
                binding.noticeSwitcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        announcementSwitcher.getMarker();
                    }
                });
            } else {
                announcementSwitcher.start();
                announcementSwitcher.create();
                binding.noticeSwitcher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        announcementSwitcher.getMarker();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps getEvent subscribed for the
        // fragment's whole lifetime, including while its view is destroyed.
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
        // Stopping and nulling the rotator here makes the next showMarquee call on a recreated
        // view build a fresh one on the new noticeSwitcher.
        if (announcementSwitcher != null) {
            announcementSwitcher.stop();
            announcementSwitcher = null;
        }
    }

    /**
     * Draws the seven-day row from the count of days signed. The first signDays icons show the
     * signed drawable; among the rest, days four and seven show the gift drawable and the others
     * show integral1. For example, 3 gives days one to three signed, day four gift, days five and
     * six integral1, and day seven gift.
     */
    public final void renderSignDays(int signDays) {
        switch (signDays) {
            case 0:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
            case 1:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
            case 2:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
            case 3:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
            case 4:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
            case 5:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
            case 6:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
            // Seven is the only count for which day seven shows signed instead of gift.
            case 7:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_signed, null));
                break;
            // Negative counts and counts above 7 fall here and draw the same row as 0.
            default:
                binding.dayOneIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayTwoIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayThreeIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.dayFourIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                binding.dayFiveIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySixIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_integral1, null));
                binding.daySevenIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.action_gift, null));
                break;
        }
    }


    /**
     * Returns true when at least 1100 ms have passed since the previous call. lastClickTime is
     * updated on every call, accepted or not, so steady tapping keeps being rejected. For example,
     * after an accepted tap at t, taps at t+1000 and t+2000 are both rejected because each is
     * measured from the tap before it, and a tap at t+3200 is accepted with a gap of 1200.
     */
    public static boolean isNotRapidClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD >= 1100) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
