/*
 * Wires the six text views of the organization details screen into the matching activity fields,
 * and clears them again. The bind method looks up each view by id under the source and casts it to
 * TextView. The unbind method drops all six references.
 */
package com.torvarel.yaoyi.ui.user;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torvarel.yaoyi.R;

public class OrganMaterialActivity$$ViewBinder<T extends com.torvarel.yaoyi.ui.user.OrganMaterialActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Each field is resolved with findRequiredView, so a layout lacking any of these ids fails at
   * bind time, with the quoted field name in the message. The fields are not left null for later
   * code to trip over.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.tvTitleName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'"));
    target.tvTitleMore = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title_more, "field 'tvTitleMore'"), R.id.tv_title_more, "field 'tvTitleMore'"));
    target.tvCompanyValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_company_value, "field 'tvCompanyValue'"), R.id.tv_company_value, "field 'tvCompanyValue'"));
    target.tvAreanameValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_areaname_value, "field 'tvAreanameValue'"), R.id.tv_areaname_value, "field 'tvAreanameValue'"));
    target.tvLinknameValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_linkname_value, "field 'tvLinknameValue'"), R.id.tv_linkname_value, "field 'tvLinknameValue'"));
    target.tvMobileValue = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_mobile_value, "field 'tvMobileValue'"), R.id.tv_mobile_value, "field 'tvMobileValue'"));
  }

  /**
   * Nulls every field bound above, so the target no longer holds views once it is unbound.
   */
  public void unbind(T target)
  {
    target.tvTitleName = null;
    target.tvTitleMore = null;
    target.tvCompanyValue = null;
    target.tvAreanameValue = null;
    target.tvLinknameValue = null;
    target.tvMobileValue = null;
  }
}
