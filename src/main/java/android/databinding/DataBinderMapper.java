/*
 * Resolves data binding lookups for the app's layouts. getDataBinder turns a layout id and an
 * inflated root view into the matching generated binding, getLayoutId turns a root view's tag
 * string back into a layout id, and convertBrIdToString turns a numeric binding variable id into
 * its name. The methods share no mutable state. The tag lookup and the binder lookup are linked
 * only by using the same layout ids, so an id returned by getLayoutId can be passed straight to
 * getDataBinder. Unknown layout ids and tags yield null or 0 instead of a binding or an id.
 */
package android.databinding;

import android.view.View;

import com.torvarel.appbase.databinding.LayoutTitleWhiteBinding;
import com.torvarel.messageflowservice.databinding.ActivitySubscriptionNormalMessageFlowBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionCommonEmptyViewBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionGroupNormalRecycleviewBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionItemSubscriptionGroupListBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionItemSubscriptionListBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionItemSubscriptionListSingleItemBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionNormalRecycleviewBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionTitleBarDefaultThemeBinding;
import com.torvarel.yaoyi.databinding.ActivityMySettingsBinding;
import com.torvarel.yaoyi.databinding.LayoutCommonEmptyViewBinding;
import com.torvarel.yaoyi.databinding.LayoutItemBuyerOrderNotifyListBinding;
import com.torvarel.yaoyi.databinding.LayoutItemChangeCredentialsListviewBinding;
import com.torvarel.yaoyi.databinding.LayoutItemCredentialNotifyListviewBinding;
import com.torvarel.yaoyi.databinding.LayoutItemListMyBinding;
import com.torvarel.yaoyi.databinding.LayoutItemListMyToolsBinding;
import com.torvarel.yaoyi.databinding.LayoutItemMainListBinding;
import com.torvarel.yaoyi.databinding.LayoutItemPromotionMakerListBinding;
import com.torvarel.yaoyi.databinding.LayoutPopUpContactPanelBinding;

/**
 * Maps layout resource ids to binding classes, binding tags to layout ids, and binding ids to
 * names. Layouts come from two R classes, com.torvarel.yaoyi and com.torvarel.task. Every layout id used
 * as a case label must be a compile-time constant, and no two may be equal, or the switch will not
 * compile.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Each case passes the view and the component to the static bind method of the binding class for
   * that layout. Supporting a new layout means adding a case here and a matching tag case in
   * getLayoutId, or its tag will resolve to 0 and nothing will bind.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
    switch(layoutId) {
      // Ids from com.torvarel.yaoyi.R and com.torvarel.task.R are interleaved here. Case order has
      // no effect on the result, because each id appears only once.
      case com.torvarel.yaoyi.R.layout.activity_my_settings:
        return ActivityMySettingsBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.activity_subscription_normal_message_flow:
        return ActivitySubscriptionNormalMessageFlowBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_common_empty_view:
        return LayoutCommonEmptyViewBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_item_buyer_order_notify_list:
        return LayoutItemBuyerOrderNotifyListBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_item_change_credentials_listview:
        return LayoutItemChangeCredentialsListviewBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_item_credential_notify_listview:
        return LayoutItemCredentialNotifyListviewBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_item_list_my:
        return LayoutItemListMyBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_item_list_my_tools:
        return LayoutItemListMyToolsBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_item_main_list:
        return LayoutItemMainListBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_item_promotion_maker_list:
        return LayoutItemPromotionMakerListBinding.bind(view, bindingComponent);
      case com.torvarel.yaoyi.R.layout.layout_pop_up_contact_panel:
        return LayoutPopUpContactPanelBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.layout_subscription_common_empty_view:
        return LayoutSubscriptionCommonEmptyViewBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.layout_subscription_group_normal_recycleview:
        return LayoutSubscriptionGroupNormalRecycleviewBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.layout_subscription_item_subscription_group_list:
        return LayoutSubscriptionItemSubscriptionGroupListBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.layout_subscription_item_subscription_list:
        return LayoutSubscriptionItemSubscriptionListBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.layout_subscription_item_subscription_list_single_item:
        return LayoutSubscriptionItemSubscriptionListSingleItemBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.layout_subscription_normal_recycleview:
        return LayoutSubscriptionNormalRecycleviewBinding.bind(view, bindingComponent);
      case com.torvarel.task.R.layout.layout_subscription_title_bar_default_theme:
        return LayoutSubscriptionTitleBarDefaultThemeBinding.bind(view, bindingComponent);
      // The id comes from com.torvarel.task.R, but the binding class is imported from
      // com.torvarel.appbase, so the R class and the binding package need not match.
      case com.torvarel.task.R.layout.layout_title_white:
        return LayoutTitleWhiteBinding.bind(view, bindingComponent);
    }
    // Reached for any id with no case above, so callers must be ready for a null binding.
    return null;
  }

  /**
   * Returns null for every argument, so no layout in this mapper is matched against an array of
   * root views.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,int layoutId) {
    return null;
  }

  /**
   * Tags follow the pattern layout/<name>_0, as every equals check below shows. A tag for the same
   * layout with another suffix, such as layout/layout_item_list_my_1, matches no case and yields
   * 0.
   */
  int getLayoutId(String tag) {
    // A view without a tag gets 0, the same value an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the search to one case before a single string comparison. The
    // equals check inside each case is still needed because different strings can share a hash
    // code, and when that check fails, the case breaks out to the final return 0.
    final int code = tag.hashCode();
    switch(code) {
      case -1781889316: {
        if(tag.equals("layout/activity_my_settings_0")) {
          return com.torvarel.yaoyi.R.layout.activity_my_settings;
        }
        break;
      }
      case -488395496: {
        if(tag.equals("layout/activity_subscription_normal_message_flow_0")) {
          return com.torvarel.task.R.layout.activity_subscription_normal_message_flow;
        }
        break;
      }
      case 1701985164: {
        if(tag.equals("layout/layout_common_empty_view_0")) {
          return com.torvarel.yaoyi.R.layout.layout_common_empty_view;
        }
        break;
      }
      case 1852366124: {
        if(tag.equals("layout/layout_item_buyer_order_notify_list_0")) {
          return com.torvarel.yaoyi.R.layout.layout_item_buyer_order_notify_list;
        }
        break;
      }
      case -1739501014: {
        if(tag.equals("layout/layout_item_change_credentials_listview_0")) {
          return com.torvarel.yaoyi.R.layout.layout_item_change_credentials_listview;
        }
        break;
      }
      case 1765239582: {
        if(tag.equals("layout/layout_item_credential_notify_listview_0")) {
          return com.torvarel.yaoyi.R.layout.layout_item_credential_notify_listview;
        }
        break;
      }
      case 1949085634: {
        if(tag.equals("layout/layout_item_list_my_0")) {
          return com.torvarel.yaoyi.R.layout.layout_item_list_my;
        }
        break;
      }
      case -318307106: {
        if(tag.equals("layout/layout_item_list_my_tools_0")) {
          return com.torvarel.yaoyi.R.layout.layout_item_list_my_tools;
        }
        break;
      }
      case -774283399: {
        if(tag.equals("layout/layout_item_main_list_0")) {
          return com.torvarel.yaoyi.R.layout.layout_item_main_list;
        }
        break;
      }
      case -315590814: {
        if(tag.equals("layout/layout_item_promotion_maker_list_0")) {
          return com.torvarel.yaoyi.R.layout.layout_item_promotion_maker_list;
        }
        break;
      }
      case -366783696: {
        if(tag.equals("layout/layout_pop_up_contact_panel_0")) {
          return com.torvarel.yaoyi.R.layout.layout_pop_up_contact_panel;
        }
        break;
      }
      case 239094922: {
        if(tag.equals("layout/layout_subscription_common_empty_view_0")) {
          return com.torvarel.task.R.layout.layout_subscription_common_empty_view;
        }
        break;
      }
      case 977965186: {
        if(tag.equals("layout/layout_subscription_item_subscription_list_single_item_0")) {
          return com.torvarel.task.R.layout.layout_subscription_item_subscription_list_single_item;
        }
        break;
      }
      case 262237527: {
        if(tag.equals("layout/layout_subscription_item_subscription_list_0")) {
          return com.torvarel.task.R.layout.layout_subscription_item_subscription_list;
        }
        break;
      }
      case 1200386327: {
        if(tag.equals("layout/layout_subscription_item_subscription_group_list_0")) {
          return com.torvarel.task.R.layout.layout_subscription_item_subscription_group_list;
        }
        break;
      }
      case 1502137251: {
        if(tag.equals("layout/layout_subscription_group_normal_recycleview_0")) {
          return com.torvarel.task.R.layout.layout_subscription_group_normal_recycleview;
        }
        break;
      }
      case -1418356893: {
        if(tag.equals("layout/layout_subscription_normal_recycleview_0")) {
          return com.torvarel.task.R.layout.layout_subscription_normal_recycleview;
        }
        break;
      }
      case -870317417: {
        if(tag.equals("layout/layout_subscription_title_bar_default_theme_0")) {
          return com.torvarel.task.R.layout.layout_subscription_title_bar_default_theme;
        }
        break;
      }
      case 320730147: {
        if(tag.equals("layout/layout_title_white_0")) {
          return com.torvarel.task.R.layout.layout_title_white;
        }
        break;
      }
    }
    // Reached when the hash matches no case, or when the hash matched but the equals check failed.
    // In both cases 0 signals no match.
    return 0;
  }

  /**
   * A binding variable id is an index into InnerBrLookup.sKeys. For example, id 0 gives "_all" and
   * id 17 gives "version", while -1 or 18 fall outside the 18 entries and give null instead of
   * throwing.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Because the array sits in a nested class, it is initialized only when convertBrIdToString
   * first reads it.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is its id, so this order must match the ids assigned to these variables.
     * Inserting a name shifts every later entry: a new name placed after "bean" would make id 3
     * return that name instead of "certExchangeDto".
     */
    static String[] sKeys = {
      "_all"
      ,"adapter"
      ,"bean"
      ,"certExchangeDto"
      ,"content"
      ,"credential"
      ,"message"
      ,"moduleId"
      ,"name"
      ,"orderProgress"
      ,"personId"
      ,"phoneNumber"
      ,"promotionMaker"
      ,"showDot"
      ,"structureLevel"
      ,"time"
      ,"title"
      ,"version"
    };
  }
}
