/*
 * Lists unpaid orders and lets the user tick orders for a merged payment, cancel one order after
 * confirmation, pay one, or open its detail page. Each UnPayOrderModel's checked flag is the
 * shared selection state. The row checkbox writes it, changePickAllCbState reads it to drive an
 * optional select-all checkbox and merge-pay button, and getChooseOrderIds turns it into an id
 * list. Every action casts mContext to BaseActivity, so the adapter must be created with such an
 * activity.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.appbase.views.AppAlertDialog;
import com.torvarel.basewebview.webview.CommonWebViewActivity;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.YaoyiApplication;
import com.torvarel.yaoyi.ebusiness.ui.pay.ChoosePayTypeActivity;
import com.torvarel.yaoyi.model.UnPayOrderModel;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.work.UnPayOrderListActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.EResult;
import com.torvarel.yaoyibaseLib.common.EResultStatus;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

public class UnPayOrderListAdapter extends YaoyiBaseAdapter {

    /**
     * Both views belong to the hosting screen and stay null until their setters run.
     * changePickAllCbState skips whichever one is still null.
     */
    private CheckBox allPickCb;
    private TextView tvMergePay;

    public UnPayOrderListAdapter(Context ctx) {
        super(ctx);
    }

    public UnPayOrderListAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    public void setPickAllCheckBox(CheckBox pickAllCb) {
        this.allPickCb = pickAllCb;
    }

    public void setTvMergePay(TextView tvMergePay) {
        this.tvMergePay = tvMergePay;
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_unpay_order_listview;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final UnPayOrderModel order = (UnPayOrderModel) getItem(position);
        // Listeners are reattached on every call because convertView is recycled. Each new
        // listener captures the order at this position, so a reused row never acts on the order it
        // showed earlier.
        setCbCheckListener(holder.cbOrder, order);
        setCancelClickListener(holder.tvCancelOrder, order);
        setPayClickListener(holder.tvPayNow, order);
        setItemClickListener(convertView, order);
        // Setting the checked state here does not fire the checkbox's OnClickListener, so filling
        // the row never writes back into order.checked.
        holder.cbOrder.setChecked(order.checked);
        holder.tvShopName.setText(order.sellerName);
        holder.tvOrder.setText(order.orderId);
        holder.tvOrderTime.setText(order.placeOrderDate);
        holder.tvOrderAmount.setText(BaseUtil.formatMoney(order.payAmount));
        return convertView;
    }

    /**
     * Joins the ids of checked orders in list order with commas and no trailing separator. For
     * example, orders A, B, C with A and C checked give "A,C", and with none checked the result is
     * empty. flag turns true after the first id is appended, so a comma precedes every later id.
     */
    public String getChooseOrderIds(){
        List<UnPayOrderModel> orderModels = (List<UnPayOrderModel>)getData();
        StringBuilder sb = new StringBuilder();
        boolean flag = false;
        for(UnPayOrderModel unPayOrderModel : orderModels){
            if(unPayOrderModel.checked){
                if(flag)sb.append(",");
                else flag = true;
                sb.append(unPayOrderModel.orderId);
            }
        }
        return sb.toString();
    }

    private void setCbCheckListener(final CheckBox cb, final UnPayOrderModel orderModel) {
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb.setChecked(cb.isChecked());
                // The model is the source of truth: getItemView restores the box from
                // orderModel.checked when the row is shown again.
                orderModel.checked = cb.isChecked();
                changePickAllCbState();
            }
        });
    }

    /**
     * Recomputes both header controls from the models. The select-all box is checked only when no
     * order is unchecked, and merge-pay is enabled when at least one order is checked. With an
     * empty list, the select-all box ends up checked and merge-pay disabled.
     */
    public void changePickAllCbState() {
        List<UnPayOrderModel> unPayOrderModels = (List<UnPayOrderModel>)getData();
        boolean check = true;
        for(UnPayOrderModel unPayOrderModel : unPayOrderModels){
            if(!unPayOrderModel.checked){
                check = false;
                break;
            }
        }
        if(allPickCb != null)
            allPickCb.setChecked(check);

        // enable stays true only when no order is checked, so setEnabled receives its negation.
        // For example, one checked order out of three sets enable to false and enables the button.
        boolean enable = true;
        for(UnPayOrderModel unPayOrderModel : unPayOrderModels){
            if(unPayOrderModel.checked){
                enable = false;
                break;
            }
        }
        if(tvMergePay != null)
            tvMergePay.setEnabled(!enable);
    }

    private void setCancelClickListener(TextView tvCancel, final UnPayOrderModel order) {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created for each tap and dismissed from both buttons. The cancel
                // request is sent only from onConfirm.
                final AppAlertDialog alertDialog = new AppAlertDialog(mContext);
                alertDialog.setMessage(mContext.getResources().getString(R.string.text_sure_to_cancel_order));
                alertDialog.setCancelText(mContext.getResources().getString(R.string.text_dialog_cancel));
                alertDialog.setConfirmText(mContext.getResources().getString(R.string.text_dialog_confirm));
                alertDialog.setOnAppDialogClickListener(new AppAlertDialog.OnAppDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        doCancelOrderAction(order);
                        alertDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
    }

    private void setPayClickListener(TextView tvPay, final UnPayOrderModel order) {
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPayOrderAction(order.orderId);
            }
        });
    }

    private void setItemClickListener(View itemView, final UnPayOrderModel unPayOrderModel) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2OrderDetailActivity(unPayOrderModel);
            }
        });
    }

    private void doCancelOrderAction(final UnPayOrderModel order) {
        // The order is removed only after the server replies. A Result that is not an EResult is
        // ignored, and transport errors just show the error text as a toast.
        YaoyiApplication.api.ebusiness_cancelOrder("" + AppUtil.getTORVARELResidenceCode(), order.orderId, "" + AppUtil.getYPZDWUID(), new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result instanceof EResult) {
                    EResult eResult = (EResult) result;
                    if (eResult.Status.equals(EResultStatus.Success.toString())) {
                        if (StringUtil.isEmpty(result.message))
                            result.message = mContext.getResources().getString(R.string.text_cancel_order_success);
                        ((BaseActivity) mContext).makeToast(result.message);
                        // A success status on its own only shows the toast; the row is dropped
                        // only when code also equals OK. Removing the last order switches to the
                        // empty view, which requires mContext to be an UnPayOrderListActivity,
                        // before notifyDataSetChanged redraws the list.
                        if (result.code== result.OK) {
                            getData().remove(order);
                            if(getData().size() == 0){
                                ((UnPayOrderListActivity)mContext).showNoResultView();
                            }
                            notifyDataSetChanged();
                        }
                    } else {
                        ((BaseActivity) mContext).makeToast(eResult.message);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
                ((BaseActivity) mContext).makeToast(error);
            }
        });
    }

    private void doPayOrderAction(String orderId) {
        // The single id goes under the plural key "orderIds". The organization name is passed
        // alongside it as the current terminal value.
        Intent intent = new Intent();
        intent.putExtra("orderIds", orderId);
        String current_terminal_value = AppUtil.getOrganizationName();
        intent.putExtra("current_terminal_value", current_terminal_value);
        ((BaseActivity) mContext).ToActivity(intent, ChoosePayTypeActivity.class, false);
    }

    /**
     * A null model is ignored. The order id is appended with "&ordercode=", so this relies on the
     * URL from getRequestUrl already carrying a query string. The web view is started for a result
     * with request code 1.
     */
    private void jump2OrderDetailActivity(UnPayOrderModel orderModel) {
        if (orderModel != null){
            String url = AppUtil.getRequestUrl(mContext, YaoyiApplication.api, "/html/orderDetail.html");
            url = url.concat("&ordercode=" + orderModel.orderId);
            Intent intent = new Intent();
            intent.putExtra("url", url);
            ((BaseActivity) mContext).ToActivityForResult(intent, CommonWebViewActivity.class, 1);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.cb_order)
        CheckBox cbOrder;
        @Bind(R.id.tv_shop_name)
        TextView tvShopName;
        @Bind(R.id.tv_order)
        TextView tvOrder;
        @Bind(R.id.tv_order_time)
        TextView tvOrderTime;
        @Bind(R.id.tv_order_amount)
        TextView tvOrderAmount;
        @Bind(R.id.tv_pay_now)
        TextView tvPayNow;
        @Bind(R.id.tv_cancel_order)
        TextView tvCancelOrder;
        @Bind(R.id.tv_contact_seller)
        TextView tvContactSeller;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
