/*
 * Collects red reasons for an order's received goods and submits them. setUpData reads the order
 * id and goods list from the intent and fetches the reasons. buildReasonViews then adds one tagged
 * checkbox per reason, with the id -1 reason tied to the free-text field. receiveOrder validates
 * the checked boxes and sends the JSON that getRedReasons builds from the boxes, the text and the
 * goods list. On success it returns RESULT_OK and closes. Until the reasons load, submitting does
 * nothing.
 */
package com.torvarel.yaoyi.ui.red;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.InvoiceRedReason;
import com.torvarel.yaoyi.model.ReceiveGoods;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.EditTextShakeHelper;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Title: InvoiceRedActivity.java
 */
public class InvoiceRedActivity extends BaseActivity {
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;
    @Bind(R.id.edt_set_off_other_reason)
    EditText edtOtherReason;
    @Bind(R.id.layout_set_off_container)
    LinearLayout layoutContainer;

    private String orderId;
    private ArrayList<ReceiveGoods> receiveGoodsList;
    /**
     * Holds one checkbox per loaded reason, in display order. Each box's tag holds its
     * InvoiceRedReason, which validation and request building read back.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    @Override
    public int setUpView() {
        return R.layout.activity_set_off;
    }

    @Override
    public void initView() {
        tvTitleName.setText(getResources().getString(R.string.text_invoice_red_reason));
        tvTitleMore.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tv_submit)
    void receiveOrder() {
        // No reasons have been loaded yet, either because the request is pending or because it
        // failed, so there is nothing to validate or send.
        if (checkBoxes.isEmpty()) {
            return;
        }
        // Checks run in order: first at least one reason must be checked, then text is required if
        // the id -1 reason is checked. The request is sent only when both checks pass.
        if (!isRedReasonChoosed()) {
            makeToast(getResources().getString(R.string.text_invoice_red_choose_reason));
        } else if (isOtherReasonEmpty()) {
            makeToast(getResources().getString(R.string.text_invoice_red_enter_reason));
            new EditTextShakeHelper(mContext).shake(edtOtherReason);
        } else {
            api.work_receiveOrder(getRedReasons(), new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    // Code 0 means the caller gets RESULT_OK and this screen closes. Any other
                    // code keeps the screen open and shows the server's message.
                    if (result.code == 0) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        makeToast(result.message);
                    }
                }

                @Override
                public void onErrorResponse(String error) {
                    makeToast(error);
                }
            }).showDialog(this, getResources().getString(R.string.submitting), false);
        }
    }

    private boolean isRedReasonChoosed() {
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                return true;
            }
        }
        return false;
    }

    private boolean isOtherReasonEmpty() {
        for (CheckBox cb : checkBoxes) {
            InvoiceRedReason redReason = (InvoiceRedReason) cb.getTag();
            // The text is trimmed before the empty check, so whitespace-only input still blocks
            // submission when the id -1 reason is checked.
            if (redReason.id == -1 && cb.isChecked() && StringUtil.isEmpty(edtOtherReason.getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    private String getRedReasons() {
        JSONArray reasonIdList = new JSONArray();
        for (CheckBox cb : checkBoxes) {
            if (cb.isChecked()) {
                InvoiceRedReason redReason = (InvoiceRedReason) cb.getTag();
                // Ids follow checkbox order, which is descending id. Checking ids 3 and -1 gives
                // [3,-1].
                reasonIdList.add(redReason.id);
            }
        }
        JSONObject invoiceRedReasons = new JSONObject();
        // The trimmed text is sent even when the id -1 reason is unchecked.
        String otherReason = edtOtherReason.getText().toString().trim();
        invoiceRedReasons.put("otherReason", otherReason);
        invoiceRedReasons.put("reasonIdList", reasonIdList);

        JSONArray receivedGoodsList = new JSONArray();
        for (ReceiveGoods receiveGoods : this.receiveGoodsList) {
            JSONObject jObj = new JSONObject();
            jObj.put("goodsId", receiveGoods.goodsId);
            jObj.put("isGift", receiveGoods.isGift);
            jObj.put("receivedCount", receiveGoods.receivedCount);
            jObj.put("shipmentId", receiveGoods.shipmentId);
            receivedGoodsList.add(jObj);
        }

        // The resulting body is {appId, osType, orderId, invoiceRedReason: {otherReason,
        // reasonIdList}, receivedGoodsList: [{goodsId, isGift, receivedCount, shipmentId}, ...]},
        // serialized to a string for work_receiveOrder.
        JSONObject requestJson = new JSONObject();
        requestJson.put("appId", 15);
        requestJson.put("osType", 3);
        requestJson.put("orderId", orderId);
        requestJson.put("invoiceRedReason", invoiceRedReasons);
        requestJson.put("receivedGoodsList", receivedGoodsList);
        return requestJson.toJSONString();
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {
        receiveGoodsList = getIntent().getParcelableArrayListExtra("receiveGoodsList");
        orderId = getIntent().getStringExtra("orderId");

        api.work_getInvoiceRedReasons(new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == Result.OK) {
                    // result.data is parsed as a JSON array of reasons. An empty list builds no
                    // views, so checkBoxes stays empty and submit does nothing.
                    List<InvoiceRedReason> reasons = JSONArray.parseArray(result.data, InvoiceRedReason.class);
                    if (!reasons.isEmpty() && reasons.size() > 0) {
                        buildReasonViews(reasons);
                    }
                } else {
                    makeToast(result.message);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        }).showDialog(mContext, getResources().getString(R.string.loading));
    }

    private void buildReasonViews(List<InvoiceRedReason> redReasons) {
        // Sorting changes the list that was passed in. Clearing checkBoxes makes it match only
        // this batch.
        Collections.sort(redReasons, new ReasonComparator());
        checkBoxes.clear();
        for (int i = 0; i < redReasons.size(); i++) {
            LinearLayout reasonLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_item_set_off_reason, null);
            layoutContainer.addView(reasonLayout);
            final InvoiceRedReason redReason = redReasons.get(i);
            CheckBox cb = (CheckBox) reasonLayout.findViewById(R.id.radio_button_set_off_cb);
            cb.setTag(redReason);
            checkBoxes.add(cb);
            cb.setText(redReason.description);
            // Only the id -1 reason's box affects the text field: checking it enables the field
            // and unchecking disables it.
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (redReason.id == -1) {
                        if (isChecked) {
                            edtOtherReason.setEnabled(true);
                        } else {
                            edtOtherReason.setEnabled(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sorts reasons by descending id by comparing rhs to lhs. For example, ids 3, -1, 5 become 5,
     * 3, -1, which places the id -1 reason last whenever every other id is non-negative.
     */
    private class ReasonComparator implements Comparator<InvoiceRedReason> {

        @Override
        public int compare(InvoiceRedReason lhs, InvoiceRedReason rhs) {
            /**
             * 降序排列
             */
            return ((Integer) rhs.id).compareTo((Integer) lhs.id);
        }
    }
}
