/*
 * Wires the member binding screen to its activity. The bind method finds thirteen views, stores
 * them in the target's fields and attaches the same click handler to three of them. The unbind
 * method clears every stored reference.
 */
package com.torvarel.yaoyi.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvarel.yaoyi.R;

public class OrganUserInfoActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.user.OrganUserInfoActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Every lookup is required, so a missing id makes bind fail, naming the field, before the
   * activity can use any of them.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'"));
    target.tvTitleMore = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'"), R.id.tv_title_more, "field 'tvTitleMore'"));
    target.ivHead = ((SimpleDraweeView)finder.castView((View)finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'"));
    target.tvName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'"));
    target.tvOrgan = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_organ, "field 'tvOrgan'"), R.id.tv_organ, "field 'tvOrgan'"));
    target.tvRole = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_role, "field 'tvRole'"), R.id.tv_role, "field 'tvRole'"));
    target.tvPhone = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'"));
    // The accept view is looked up once and used both for the field and for the listener. That is
    // why the description names the field and the method together.
    View acceptView = (View)finder.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'doClickAction'");
    target.tvAccept = ((TextView)finder.castView(acceptView, R.id.tv_accept, "field 'tvAccept'"));
    // All three listeners forward to the single doClickAction, which tells the buttons apart by
    // view id. DebouncingOnClickListener suppresses a second click that arrives before its reset,
    // so one quick double tap does not send the request twice.
    acceptView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.doClickAction(view);
      }
    });
    View rejectView = (View)finder.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'doClickAction'");
    target.tvReject = ((TextView)finder.castView(rejectView, R.id.tv_reject, "field 'tvReject'"));
    rejectView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.doClickAction(view);
      }
    });
    View unbindView = (View)finder.findRequiredView(source, R.id.tv_unbind, "field 'tvUnbind' and method 'doClickAction'");
    target.tvUnbind = ((TextView)finder.castView(unbindView, R.id.tv_unbind, "field 'tvUnbind'"));
    unbindView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.doClickAction(view);
      }
    });
    target.tvStatus = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'"));
    target.tvOrganText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_organ_text, "field 'tvOrganText'"), R.id.tv_organ_text, "field 'tvOrganText'"));
    target.tvRoleText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_role_text, "field 'tvRoleText'"), R.id.tv_role_text, "field 'tvRoleText'"));
  }

  /**
   * Only field references are cleared; the click listeners stay attached to the views.
   */
  public void unbind(T target)
  {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvOrgan = null;
    target.tvRole = null;
    target.tvPhone = null;
    target.tvAccept = null;
    target.tvReject = null;
    target.tvUnbind = null;
    target.tvStatus = null;
    target.tvOrganText = null;
    target.tvRoleText = null;
  }
}
