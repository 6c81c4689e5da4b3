package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * View binding for R.layout.fragment_action (ActionFragment). The fields keep the one-letter names
 * ActionFragment reads; the layout id of each is noted beside it. The sign-in dots circle1 to
 * circle7 are looked up by name in ActionFragment.
 */
public final class FragmentActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View b; // activity_rules_content1: rules text, shown and hidden by c

  @NonNull
  public final View c; // expand_activities_button

  @NonNull
  public final View d; // join_group

  @NonNull
  public final View e; // in_feedback_btn

  @NonNull
  public final View f; // progress: sign-in bar whose width grows to the day's dot

  @NonNull
  public final RecyclerView g; // rv_action_content

  @NonNull
  public final RecyclerView h; // rv_get_integral

  @NonNull
  public final View i; // tv_action: title bar

  @NonNull
  public final TextSwitcher j; // tv_action_roll: marquee

  @NonNull
  public final View k; // tv_integral_record

  @NonNull
  public final TextView l; // tv_sign_in_now

  @NonNull
  public final View m; // tv_task_rule

  @NonNull
  public final TextView n; // tv_usable_integral: diamond count

  // The older fragment/ActionFragment reads the same views under these names; its day icons are
  // the sign-in dots circle1 to circle7.
  public final TextView signButton, integralText;
  public final TextSwitcher noticeSwitcher;
  public final View signRuleButton, integralUseButton, expandButton, expandContent, joinGroupButton,
      feedbackButton;
  public final RecyclerView eventContentList, pointsTaskList;
  public final ImageView dayOneIcon, dayTwoIcon, dayThreeIcon, dayFourIcon, dayFiveIcon, daySixIcon,
      daySevenIcon;

  public FragmentActionBinding(@NonNull LinearLayout rootView, @NonNull View b, @NonNull View c,
      @NonNull View d, @NonNull View e, @NonNull View f, @NonNull RecyclerView g,
      @NonNull RecyclerView h, @NonNull View i, @NonNull TextSwitcher j, @NonNull View k,
      @NonNull TextView l, @NonNull View m, @NonNull TextView n) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    signButton = l; integralText = n; noticeSwitcher = j; signRuleButton = m; integralUseButton = k;
    expandButton = c; expandContent = b; joinGroupButton = d; feedbackButton = e;
    eventContentList = g; pointsTaskList = h;
    dayOneIcon = rootView.findViewById(R.id.circle1); dayTwoIcon = rootView.findViewById(R.id.circle2);
    dayThreeIcon = rootView.findViewById(R.id.circle3); dayFourIcon = rootView.findViewById(R.id.circle4);
    dayFiveIcon = rootView.findViewById(R.id.circle5); daySixIcon = rootView.findViewById(R.id.circle6);
    daySevenIcon = rootView.findViewById(R.id.circle7);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActionBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.activity_rules_content1, R.id.expand_activities_button, R.id.join_group,
        R.id.in_feedback_btn, R.id.progress, R.id.rv_action_content, R.id.rv_get_integral,
        R.id.tv_action, R.id.tv_action_roll, R.id.tv_integral_record, R.id.tv_sign_in_now,
        R.id.tv_task_rule, R.id.tv_usable_integral};
    View[] v = new View[ids.length];
    for (int x = 0; x < ids.length; x++) {
      v[x] = rootView.findViewById(ids[x]);
      if (v[x] == null) {
        String missingId = rootView.getResources().getResourceName(ids[x]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new FragmentActionBinding((LinearLayout) rootView, v[0], v[1], v[2], v[3], v[4],
        (RecyclerView) v[5], (RecyclerView) v[6], v[7], (TextSwitcher) v[8], v[9],
        (TextView) v[10], v[11], (TextView) v[12]);
  }
}
