/*
 * Binds a CardView list row holding a BannerAd and a com.youth.banner Banner. inflate creates the
 * row from R.layout.recycler_item_banner_header unattached, adds it to parent only on request, and
 * passes it to bind. bind looks up both children in order.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;
import com.mineza.sollelin.ui.view.BannerAd;
import com.youth.banner.Banner;

public final class RecyclerItemBannerHeaderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BannerAd adView;

  @NonNull
  public final Banner banner;

  public RecyclerItemBannerHeaderBinding(@NonNull CardView rootView, @NonNull BannerAd adView,
      @NonNull Banner banner) {
    this.rootView = rootView;
    this.adView = adView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.recycler_item_banner_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBannerHeaderBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so that a missing view can be named in the error.
    int id;
    // adView is checked before banner. If both are absent, the error names adView's id, because
    // the first failed check breaks out with id still set to it.
    missingId: {
      id = 2131361940;
      BannerAd adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = 2131361943;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // CardView.
      return new RecyclerItemBannerHeaderBinding((CardView) rootView, adView, banner);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
