package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.viewModel.AboutUsViewModel;

/**
 * Holds the views of the about screen (activity_about_us): the version with its new-version
 * badge, the introduction and the entry rows, which are also its five sections. The layout binds
 * no data, so the owner and view model are only kept.
 */
public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  public final View rootView, backButton, newVersionBadge, agreementEntry, rateEntry, websiteEntry, wechatEntry;

  @NonNull
  public final View sectionFirst, sectionSecond, sectionThird, sectionFourth, sectionFifth;

  @NonNull
  public final TextView versionText, introText;

  public LifecycleOwner lifecycleOwner;

  public AboutUsViewModel viewModel;

  public ActivityAboutUsBinding(@NonNull View rootView) {
    this.rootView = rootView;
    backButton = rootView.findViewById(R.id.about_back);
    versionText = rootView.findViewById(R.id.about_version);
    newVersionBadge = rootView.findViewById(R.id.about_new_version);
    introText = rootView.findViewById(R.id.about_intro);
    sectionFirst = agreementEntry = rootView.findViewById(R.id.about_agreement);
    sectionSecond = rateEntry = rootView.findViewById(R.id.about_rate);
    sectionThird = websiteEntry = rootView.findViewById(R.id.about_website);
    sectionFourth = wechatEntry = rootView.findViewById(R.id.about_wechat);
    sectionFifth = rootView.findViewById(R.id.about_section_5);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityAboutUsBinding(inflater.inflate(R.layout.activity_about_us, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    this.lifecycleOwner = lifecycleOwner;
  }

  public void setViewModel(AboutUsViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
