/*
 * Maps layout resource ids to data binding classes and back for this module's fifteen layouts.
 * getDataBinder turns an R.layout id into a local index through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the expected "layout/<name>_0" string before building the
 * matching BindingImpl. getLayoutId does the reverse, from a tag string through
 * InnerLayoutIdLookup back to the R.layout id. The two tables must stay in step: every layout
 * needs an entry in each, plus a case in the switch, or its binding is never created.
 * collectDependencies hands the data binding runtime two more library mappers.
 */
package com.mineza.sollelin;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mineza.sollelin.databinding.AccModeLayoutBindingImpl;
import com.mineza.sollelin.databinding.ActivityDownloadManageBindingImpl;
import com.mineza.sollelin.databinding.ActivityIntegralGiveBindingImpl;
import com.mineza.sollelin.databinding.ActivityIntegralUseBindingImpl;
import com.mineza.sollelin.databinding.ActivityPreLoginBindingImpl;
import com.mineza.sollelin.databinding.ActivityPreviewImageBindingImpl;
import com.mineza.sollelin.databinding.DiamondLackListBindingImpl;
import com.mineza.sollelin.databinding.FragmentIntegralMessageBindingImpl;
import com.mineza.sollelin.databinding.FragmentUpdateManagerBindingImpl;
import com.mineza.sollelin.databinding.InviteLayoutBindingImpl;
import com.mineza.sollelin.databinding.RecyclerItemGameCardBindingImpl;
import com.mineza.sollelin.databinding.RecyclerItemHomeClassifyBindingImpl;
import com.mineza.sollelin.databinding.RecyclerItemHomeGameCardBindingImpl;
import com.mineza.sollelin.databinding.RedeemCodesLayoutBindingImpl;
import com.mineza.sollelin.databinding.WriteInviteLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices run from 1 to 15 with none at 0, because SparseIntArray.get returns 0 for a
   * missing key and getDataBinder reads 0 as "not my layout".
   */
  private static final int LAYOUT_ACCMODELAYOUT = 1;

  private static final int LAYOUT_ACTIVITYDOWNLOADMANAGE = 2;

  private static final int LAYOUT_ACTIVITYINTEGRALGIVE = 3;

  private static final int LAYOUT_ACTIVITYINTEGRALUSE = 4;

  private static final int LAYOUT_ACTIVITYPRELOGIN = 5;

  private static final int LAYOUT_ACTIVITYPREVIEWIMAGE = 6;

  private static final int LAYOUT_DIAMONDLACKLIST = 7;

  private static final int LAYOUT_FRAGMENTINTEGRALMESSAGE = 8;

  private static final int LAYOUT_FRAGMENTUPDATEMANAGER = 9;

  private static final int LAYOUT_INVITELAYOUT = 10;

  private static final int LAYOUT_RECYCLERITEMGAMECARD = 11;

  private static final int LAYOUT_RECYCLERITEMHOMECLASSIFY = 12;

  private static final int LAYOUT_RECYCLERITEMHOMEGAMECARD = 13;

  private static final int LAYOUT_REDEEMCODESLAYOUT = 14;

  private static final int LAYOUT_WRITEINVITELAYOUT = 15;

  /**
   * Keyed by R.layout id, valued by the local index constants above, filled once in the static
   * block below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // A layout added here also needs a case in getDataBinder's switch and a tag entry in
    // InnerLayoutIdLookup, or it falls through and yields null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.acc_mode_layout, LAYOUT_ACCMODELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.activity_download_manage, LAYOUT_ACTIVITYDOWNLOADMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.activity_integral_give, LAYOUT_ACTIVITYINTEGRALGIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.activity_integral_use, LAYOUT_ACTIVITYINTEGRALUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.activity_pre_login, LAYOUT_ACTIVITYPRELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.activity_preview_image, LAYOUT_ACTIVITYPREVIEWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.diamond_lack_list, LAYOUT_DIAMONDLACKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.fragment_integral_message, LAYOUT_FRAGMENTINTEGRALMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.fragment_update_manager, LAYOUT_FRAGMENTUPDATEMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.invite_layout, LAYOUT_INVITELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.recycler_item_game_card, LAYOUT_RECYCLERITEMGAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.recycler_item_home_classify, LAYOUT_RECYCLERITEMHOMECLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.recycler_item_home_game_card, LAYOUT_RECYCLERITEMHOMEGAMECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.redeem_codes_layout, LAYOUT_REDEEMCODESLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.mineza.sollelin.R.layout.write_invite_layout, LAYOUT_WRITEINVITELAYOUT);
  }

  /**
   * Example: layoutId R.layout.invite_layout looks up to 10, matches case LAYOUT_INVITELAYOUT, and
   * returns an InviteLayoutBindingImpl if the view's tag is "layout/invite_layout_0". Any other
   * tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this module does not know gives 0 here, which skips the tag check and returns null at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is only read for known layouts, so views from other modules' layouts are never
      // required to carry one.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout always ends in either a new binding or an exception; only unknown layouts
      // reach the trailing null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCMODELAYOUT: {
          // Only the "_0" variant of each layout's tag is accepted; a tag naming a different
          // layout, or any non-String tag, fails this check.
          if ("layout/acc_mode_layout_0".equals(tag)) {
            return new AccModeLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acc_mode_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOWNLOADMANAGE: {
          if ("layout/activity_download_manage_0".equals(tag)) {
            return new ActivityDownloadManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_download_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALGIVE: {
          if ("layout/activity_integral_give_0".equals(tag)) {
            return new ActivityIntegralGiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_give is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTEGRALUSE: {
          if ("layout/activity_integral_use_0".equals(tag)) {
            return new ActivityIntegralUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_integral_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRELOGIN: {
          if ("layout/activity_pre_login_0".equals(tag)) {
            return new ActivityPreLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pre_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPREVIEWIMAGE: {
          if ("layout/activity_preview_image_0".equals(tag)) {
            return new ActivityPreviewImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_preview_image is invalid. Received: " + tag);
        }
        case  LAYOUT_DIAMONDLACKLIST: {
          if ("layout/diamond_lack_list_0".equals(tag)) {
            return new DiamondLackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for diamond_lack_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINTEGRALMESSAGE: {
          if ("layout/fragment_integral_message_0".equals(tag)) {
            return new FragmentIntegralMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_integral_message is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEMANAGER: {
          if ("layout/fragment_update_manager_0".equals(tag)) {
            return new FragmentUpdateManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_INVITELAYOUT: {
          if ("layout/invite_layout_0".equals(tag)) {
            return new InviteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for invite_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMGAMECARD: {
          if ("layout/recycler_item_game_card_0".equals(tag)) {
            return new RecyclerItemGameCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_game_card is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMHOMECLASSIFY: {
          if ("layout/recycler_item_home_classify_0".equals(tag)) {
            return new RecyclerItemHomeClassifyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_home_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLERITEMHOMEGAMECARD: {
          if ("layout/recycler_item_home_game_card_0".equals(tag)) {
            return new RecyclerItemHomeGameCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycler_item_home_game_card is invalid. Received: " + tag);
        }
        case  LAYOUT_REDEEMCODESLAYOUT: {
          if ("layout/redeem_codes_layout_0".equals(tag)) {
            return new RedeemCodesLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for redeem_codes_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WRITEINVITELAYOUT: {
          if ("layout/write_invite_layout_0".equals(tag)) {
            return new WriteInviteLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for write_invite_layout is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that another mapper must handle this layoutId.
    return null;
  }

  /**
   * Used for layouts whose binding spans several root views; view[0] is the only one whose tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array returns null before any lookup, so view[0] below is never out of
    // range.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for a known layout this returns null once view[0] has a non-null
      // tag; a null tag still throws above.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: "layout/redeem_codes_layout_0" gives
   * R.layout.redeem_codes_layout. A null or unlisted tag gives 0 rather than throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup; only id 0 ("_all") is present, so every other id returns
   * null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call holding new instances of the base adapters mapper and the
   * refreshlayout library's mapper, so layouts from those libraries can be resolved too.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the only binding id known here, 0 mapped to "_all"; the initial capacity of 1 matches
   * that single entry.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Its keys are exactly the tag strings that getDataBinder compares against. Renaming one side
   * without the other makes getLayoutId return 0 for that tag.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/acc_mode_layout_0", com.mineza.sollelin.R.layout.acc_mode_layout);
      sKeys.put("layout/activity_download_manage_0", com.mineza.sollelin.R.layout.activity_download_manage);
      sKeys.put("layout/activity_integral_give_0", com.mineza.sollelin.R.layout.activity_integral_give);
      sKeys.put("layout/activity_integral_use_0", com.mineza.sollelin.R.layout.activity_integral_use);
      sKeys.put("layout/activity_pre_login_0", com.mineza.sollelin.R.layout.activity_pre_login);
      sKeys.put("layout/activity_preview_image_0", com.mineza.sollelin.R.layout.activity_preview_image);
      sKeys.put("layout/diamond_lack_list_0", com.mineza.sollelin.R.layout.diamond_lack_list);
      sKeys.put("layout/fragment_integral_message_0", com.mineza.sollelin.R.layout.fragment_integral_message);
      sKeys.put("layout/fragment_update_manager_0", com.mineza.sollelin.R.layout.fragment_update_manager);
      sKeys.put("layout/invite_layout_0", com.mineza.sollelin.R.layout.invite_layout);
      sKeys.put("layout/recycler_item_game_card_0", com.mineza.sollelin.R.layout.recycler_item_game_card);
      sKeys.put("layout/recycler_item_home_classify_0", com.mineza.sollelin.R.layout.recycler_item_home_classify);
      sKeys.put("layout/recycler_item_home_game_card_0", com.mineza.sollelin.R.layout.recycler_item_home_game_card);
      sKeys.put("layout/redeem_codes_layout_0", com.mineza.sollelin.R.layout.redeem_codes_layout);
      sKeys.put("layout/write_invite_layout_0", com.mineza.sollelin.R.layout.write_invite_layout);
    }
  }
}
