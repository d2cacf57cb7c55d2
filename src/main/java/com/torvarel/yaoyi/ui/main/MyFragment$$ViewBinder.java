/*
 * Connects MyFragment to its inflated layout. bind finds each view by resource id in the given
 * source, casts it to the type of the matching field and stores it on the target. It also attaches
 * click listeners that forward to the target's handler methods, and unbind clears the stored view
 * fields. The target's field and handler names must match the names used here, because bind writes
 * and calls them directly. Every lookup is required, so bind needs a layout that contains every id
 * listed.
 */
package com.torvarel.yaoyi.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class MyFragment$$ViewBinder<T extends com.torvarel.yaoyi.ui.main.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_invitationCode_tips, "field 'tvInvitationCodeTips'");
    target.tvInvitationCodeTips = finder.castView(view, R.id.tv_invitationCode_tips, "field 'tvInvitationCodeTips'");
    view = finder.findRequiredView(source, R.id.iv_new_feedback_icon, "field 'ivNewFeedbackIcon'");
    target.ivNewFeedbackIcon = finder.castView(view, R.id.iv_new_feedback_icon, "field 'ivNewFeedbackIcon'");
    view = finder.findRequiredView(source, R.id.iv_new_invitationCode_icon, "field 'ivNewInvitationCodeIcon'");
    target.ivNewInvitationCodeIcon = finder.castView(view, R.id.iv_new_invitationCode_icon, "field 'ivNewInvitationCodeIcon'");
    // tv_copy has both a field and a click handler, so one lookup feeds the cast into tvCopy and
    // the listener below, and the description names both.
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'copy2Clipboard'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap runs copy2Clipboard once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.copy2Clipboard();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
    target.layoutMoney = finder.castView(view, R.id.layout_money, "field 'layoutMoney'");
    view = finder.findRequiredView(source, R.id.layout_order, "field 'layoutOrder'");
    target.layoutOrder = finder.castView(view, R.id.layout_order, "field 'layoutOrder'");
    view = finder.findRequiredView(source, R.id.layout_tools, "field 'layoutTools'");
    target.layoutTools = finder.castView(view, R.id.layout_tools, "field 'layoutTools'");
    view = finder.findRequiredView(source, R.id.tv_organization, "field 'tvOrganization'");
    target.tvOrganization = finder.castView(view, R.id.tv_organization, "field 'tvOrganization'");
    // emptyView and notEmptyView are declared as plain View, so the found view is stored without a
    // cast.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = view;
    view = finder.findRequiredView(source, R.id.not_empty_view, "field 'notEmptyView'");
    target.notEmptyView = view;
    view = finder.findRequiredView(source, R.id.tv_ca, "field 'tvCa' and method 'jump2CaPage'");
    target.tvCa = finder.castView(view, R.id.tv_ca, "field 'tvCa'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jump2CaPage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_maker, "field 'tvMyMaker'");
    target.tvMyMaker = finder.castView(view, R.id.tv_my_maker, "field 'tvMyMaker'");
    // From here on the ids only carry click handlers. No field keeps these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.layout_organization, "method 'getMyBind'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.getMyBind();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_maker, "method 'jump2myMakerPage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jump2myMakerPage();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_my_order, "method 'jump2OrderCenter'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jump2OrderCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money, "method 'jump2MyWalletPage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jump2MyWalletPage();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'jump2Bind'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jump2Bind();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_feedback, "method 'jump2FeedBackPage'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jump2FeedBackPage();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edt, "method 'jump2EditActivity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.jump2EditActivity();
      }
    });
  }

  /**
   * Only the fourteen view fields set in bind are set back to null. The click listeners attached
   * in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.tvInvitationCodeTips = null;
    target.ivNewFeedbackIcon = null;
    target.ivNewInvitationCodeIcon = null;
    target.tvCopy = null;
    target.layoutMoney = null;
    target.layoutOrder = null;
    target.layoutTools = null;
    target.tvOrganization = null;
    target.emptyView = null;
    target.notEmptyView = null;
    target.tvCa = null;
    target.tvMyMaker = null;
  }
}
