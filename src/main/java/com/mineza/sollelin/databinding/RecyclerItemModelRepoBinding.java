/*
 * Wraps one list row of the template repository: a LinearLayout with an icon, two text views and a
 * load button. inflate creates the row with the parent's layout params and passes it to bind,
 * which looks up the four children in order and throws, naming the first missing id. The public
 * constructor takes views as given, without checks.
 */
package com.mineza.sollelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mineza.sollelin.R;

/**
 * One downloadable click template in ModelRepositoryAdapter: game icon, template and game names,
 * and the load button.
 */
public final class RecyclerItemModelRepoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTemplateName;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final Button btnLoad;

  public RecyclerItemModelRepoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvTemplateName, @NonNull TextView tvGameName, @NonNull Button btnLoad) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTemplateName = tvTemplateName;
    this.tvGameName = tvGameName;
    this.btnLoad = btnLoad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemModelRepoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params. RecyclerView attaches item views itself, and a view added
    // here first would already have a parent, so true fits only containers that are not a
    // RecyclerView, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item_model_repo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemModelRepoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. For example, with
    // tv_game_name absent, id is R.id.tv_game_name and the message ends in id/tv_game_name.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_template_name;
      TextView tvTemplateName = rootView.findViewById(id);
      if (tvTemplateName == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.btn_load;
      Button btnLoad = rootView.findViewById(id);
      if (btnLoad == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout.
      return new RecyclerItemModelRepoBinding((LinearLayout) rootView, ivIcon, tvTemplateName,
          tvGameName, btnLoad);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
