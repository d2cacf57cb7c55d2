/*
 * Shows one remote-pharmacy prescription and lets the user go on to confirm its price. setUpData
 * takes the recipe id from the launching intent, and setData4Views fetches the prescription, fills
 * the patient, doctor and diagnosis text, and loads the drug list into a list whose height is set
 * to fit every row. When the audit status matches the APPROVED marker it shows the audit block and
 * hides the confirm button. The confirm button runs a CA authorization request and then opens
 * PriceConfirmActivity with the recipe id, the drugs and the returned unique id. A RESULT_OK reply
 * for REQ_CODE reloads everything through setData4Views, reusing the shared recipeId, drugs and
 * adapter.
 */
package com.torvarel.yaoyi.ui.airdrugstore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.alibaba.fastjson.JSON;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.tools.L;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.PrescriptionInfoListAdapter;
import com.torvarel.yaoyi.model.AuditRecipe;
import com.torvarel.yaoyi.model.Drug;
import com.torvarel.yaoyi.model.Recipe;
import com.torvarel.yaoyi.model.Recipes;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.BJCAHelper;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 处方详情
 */
public class PrescriptionInformationActivity extends BaseActivity {
        /**
         * Views assigned by the generated ViewBinder's bind and cleared by its unbind; they have
         * no access modifier so that binder can write them.
         */
        @Bind(R.id.tv_title_name)
        TextView tvTitleName;
        @Bind(R.id.tv_title_more)
        TextView tvTitleMore;
        @Bind(R.id.tv_hospital_name)
        TextView tvHospitalName;
        @Bind(R.id.tv_patientName)
        TextView tvPatientName;
        @Bind(R.id.tv_patientAge)
        TextView tvPatientAge;
        @Bind(R.id.tv_patientSex)
        TextView tvPatientSex;
        @Bind(R.id.tv_recipeTime)
        TextView tvRecipeTime;
        @Bind(R.id.tv_recipeTerm)
        TextView tvRecipeTerm;
        @Bind(R.id.tv_department)
        TextView tvDepartment;
        @Bind(R.id.tv_doctorName)
        TextView tvDoctorName;
        @Bind(R.id.tv_diagnose)
        TextView tvDiagnose;
        @Bind(R.id.tv_merchandisePharmacyName)
        TextView tvMerchandisePharmacyName;
        @Bind(R.id.tv_pharmacistName)
        TextView tvPharmacistName;
        @Bind(R.id.tv_merchandiseDate)
        TextView tvMerchandiseDate;
        @Bind(R.id.tv_merchandiseDrugsTotalPrice)
        TextView tvMerchandiseDrugsTotalPrice;
        @Bind(R.id.expandableListView)
        ExpandableHeightListView expandableListView;
        @Bind(R.id.iv_finished)
        ImageView iv_finished;
        @Bind(R.id.layout_finished_status)
        RelativeLayout layoutFinishedStatus;
        @Bind(R.id.btn_confirm_price)
        Button btnConfirmPrice;
        @Bind(R.id.iv_doctor)
        ImageView ivDoctor;
        /**
         * Recipe id from the launching intent's "recipeId" extra. It is sent with both the detail
         * request and the CA authorization request, and forwarded to PriceConfirmActivity.
         */
        private String recipeId;
        private PrescriptionInfoListAdapter adapter;
        /**
         * Drug list of the most recently loaded recipe. It is null until the first successful load
         * and is forwarded as the "drugs" extra on confirm.
         */
        List<Drug> drugs;
        /**
         * Compared against auditRecipe.prescriptionStatus. Because equals is called on this
         * non-null literal, a null status from the server simply fails the match.
         */
        private String status = "APPROVED";//价格被确认标志
        /**
         * Reported to statistics as "status=" plus this value: 0 by default, and -1 once an
         * approved audit has been seen. Nothing resets it, so later reloads keep reporting -1.
         */
        private int statisticStatus = 0;
        @Override
        public int setUpView() {
                return R.layout.activity_prescription_information;
        }
        
        @Override
        public void initView() {
                // The title's extra text view is made INVISIBLE rather than GONE, so it still
                // takes up its place in the layout.
                tvTitleName.setText(getResources().getString(R.string.text_prescription_info));
                tvTitleMore.setVisibility(View.INVISIBLE);
        }
        
        @Override
        public void setUpData(Bundle savedInstanceState) {
                // Read before setData4Views because the request needs recipeId; a missing extra
                // leaves it null.
                recipeId = getIntent().getStringExtra("recipeId");
                setData4Views();
        }
        
        /**
         * 根据后台数据，组装页面
         */
        void setData4Views() {
                // The adapter is created once and reused when the screen reloads after
                // PriceConfirmActivity returns, so only its data is replaced.
                if (adapter == null) {
                        adapter = new PrescriptionInfoListAdapter(this);
                }
                expandableListView.setExpanded(true);
                // The response is handled three ways. Empty data hides the confirm button, data
                // that parses to null shows the server message, and otherwise the views are
                // filled.
                API.getInstance(this).remotePharmacy_yunbao_recipes(recipeId, new API.ResponseListener() {
                        
                        @Override
                        public void onResponse(Result result) {
                                if (StringUtil.isNotEmpty(result.data)) {
                                        final Recipes recipes = JSON.parseObject(result.data, Recipes.class);
                                        if (recipes != null) {
                                                Recipe recipe = recipes.recipe;
                                                AuditRecipe auditRecipe = recipes.auditRecipe;
                                                // Kept in the field so that gotoConfirmPrice can
                                                // pass this list on.
                                                drugs = recipe.drugs;
                                                btnConfirmPrice.setVisibility(View.VISIBLE);
                                                // Each text field is set only when the server value
                                                // is non-empty, so on a reload an empty value leaves
                                                // the text shown earlier.
                                                if (StringUtil.isNotEmpty(recipe.hospitalName)) {
                                                        tvHospitalName.setText(getResources().getString(R.string.text_hospital_prescrition,
                                                                recipe.hospitalName));
                                                }
                                                if (StringUtil.isNotEmpty(recipe.patientName)) {
                                                        tvPatientName.setText(recipe.patientName);
                                                }
                                                if (StringUtil.isNotEmpty(recipe.patientAge)) {
                                                        tvPatientAge.setText(recipe.patientAge);
                                                }
                                                if (StringUtil.isNotEmpty(recipe.patientSex)) {
                                                        tvPatientSex.setText(recipe.patientSex);
                                                }
                                                if (StringUtil.isNotEmpty(recipe.recipeTime)) {
                                                        tvRecipeTime.setText(BaseUtil.formatDateWithoutHMSString(recipe.recipeTime,
                                                                "yyyy-MM-dd"));
                                                }
                                                if (StringUtil.isNotEmpty(recipe.recipeTerm)) {
                                                        tvRecipeTerm.setText(getResources().getString(R.string.text_recipe_term,
                                                                recipe.recipeTerm));
                                                }
                                                if (StringUtil.isNotEmpty(recipe.department)) {
                                                        tvDepartment.setText(recipe.department);
                                                }
                                                if (StringUtil.isNotEmpty(recipe.doctorName)) {
                                                        tvDoctorName.setText(recipe.doctorName);
                                                }
                                                if (StringUtil.isNotEmpty(recipe.diagnose)) {
                                                        tvDiagnose.setText(recipe.diagnose);
                                                }
                                                if (auditRecipe != null) {
                                                        // The audit block is hidden first and shown again
                                                        // only when the status matches, so a reload does not
                                                        // keep the block from an earlier approved state.
                                                        if (layoutFinishedStatus.getVisibility() == View.VISIBLE) {
                                                                layoutFinishedStatus.setVisibility(View.INVISIBLE);
                                                        }
                                                        // An APPROVED status means the price is already
                                                        // confirmed. In that case the signature stamp,
                                                        // pharmacy, pharmacist, date and red total price are
                                                        // shown, and the confirm button is hidden.
                                                        if (status.equals(auditRecipe.prescriptionStatus)) {
                                                                statisticStatus = -1;
                                                                String stamp = AppUtil.getBJCAStamp();
                                                                // The stamp picture is set only when a stamp string
                                                                // is stored and the decoded bitmap exists and is not
                                                                // recycled; otherwise ivDoctor keeps its previous
                                                                // image.
                                                                if (StringUtil.isNotEmpty(stamp)) {
                                                                        Bitmap bitmap = BJCAHelper.getSignPicture(PrescriptionInformationActivity.this,
                                                                                stamp);
                                                                        if ((bitmap != null) && (!bitmap.isRecycled())) {
                                                                                ivDoctor.setImageBitmap(bitmap);
                                                                        }
                                                                }
                                                                iv_finished.setVisibility(View.VISIBLE);
                                                                layoutFinishedStatus.setVisibility(View.VISIBLE);
                                                                if (StringUtil.isNotEmpty(auditRecipe.merchandisePharmacyName)) {
                                                                        tvMerchandisePharmacyName.setText(auditRecipe.merchandisePharmacyName);
                                                                }
                                                                if (StringUtil.isNotEmpty(auditRecipe.pharmacistName)) {
                                                                        tvPharmacistName.setText(auditRecipe.pharmacistName);
                                                                }
                                                                if (StringUtil.isNotEmpty(auditRecipe.merchandiseDate)) {
                                                                        tvMerchandiseDate.setText(BaseUtil.formatDateWithoutHMSString(auditRecipe.merchandiseDate,
                                                                                "yyyy-MM-dd"));
                                                                }
                                                                if (StringUtil.isNotEmpty(auditRecipe.merchandiseDrugsTotalPrice)) {
                                                                        // The total is parsed as a BigDecimal so the amount
                                                                        // is formatted without floating-point rounding; a
                                                                        // string that is not a valid decimal number throws
                                                                        // NumberFormatException here.
                                                                        BigDecimal totalPrice = new BigDecimal(auditRecipe.merchandiseDrugsTotalPrice);
                                                                        tvMerchandiseDrugsTotalPrice.setText(BaseUtil.formatMoney(totalPrice));
                                                                        tvMerchandiseDrugsTotalPrice.setTextColor(Color.parseColor("#ff0000"));
                                                                }
                                                                btnConfirmPrice.setVisibility(View.INVISIBLE);
                                                        }
                                                }
                                                // Order matters here. The adapter must be attached
                                                // before the height is computed, because
                                                // setListViewHeightBasedOnChildren reads the adapter
                                                // from the list and does nothing if none is set.
                                                adapter.setData(recipe.drugs);
                                                // The list is disabled and made unfocusable, so its
                                                // rows take no clicks or focus.
                                                expandableListView.setEnabled(false);
                                                expandableListView.setFocusable(false);
                                                expandableListView.setAdapter(adapter);
                                                setListViewHeightBasedOnChildren(expandableListView);
                                                adapter.notifyDataSetChanged();
                                                // The statistics event carries the recipe id and the
                                                // statisticStatus computed during this response.
                                                StatisticsManager.onResume(mContext, "airDrugDetail", "{id:" + recipeId + "}", "status=" + statisticStatus);
                                        }
                                        else {
                                                makeToast(result.message);
                                                L.e(getTag(), result.message, result);
                                        }
                                }
                                else {
                                        // With no data there is nothing to confirm, so the button
                                        // is hidden.
                                        btnConfirmPrice.setVisibility(View.INVISIBLE);
                                }
                        }
                        
                        @Override
                        public void onErrorResponse(final String error) {
                                // Network or server errors only show a toast; the views keep
                                // whatever they showed before.
                                makeToast(error);
                        }
                }).showDialog(this, R.string.requesting);
                
        }
        
        /**
         * 重新计算ListView的高度，使其完整显示所有子项
         */
        public void setListViewHeightBasedOnChildren(ListView listView) {
                // 获取ListView对应的Adapter
                ListAdapter listAdapter = listView.getAdapter();
                // Adds up the measured heights of all rows plus the dividers between them, and
                // sets that total as the list's fixed height. Example: 3 rows of 120 px with a 2
                // px divider give 360 + 2 × 2 = 364 px.
                if (listAdapter != null) {
                        int totalHeight = 0;
                        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                                // Each row is built fresh, with no recycled view, only so it can
                                // be measured. measure(0, 0) passes UNSPECIFIED specs of size 0,
                                // so each row reports its natural height.
                                View listItem = listAdapter.getView(i, null, listView);
                                listItem.measure(0, 0); // 计算子项View 的宽高
                                
                                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                        }
                        
                        // The divider count is one less than the row count, because dividers sit
                        // only between rows.
                        ViewGroup.LayoutParams params = listView.getLayoutParams();
                        // listView.getDividerHeight()获取子项间分隔符占用的高度
                        // params.height最后得到整个ListView完整显示需要的高度
                        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
                        // Setting the params again requests a new layout with the computed height.
                        listView.setLayoutParams(params);
                }
        }
        
        @OnClick(R.id.btn_confirm_price)
        void gotoConfirmPrice() {
                // Only users for whom AppUtil.getTagType returns true on the current user id may
                // confirm; all other users get a toast.
                if (AppUtil.getTagType(AppUtil.getUserId())) {
                        // The button is disabled while the authorization request runs and
                        // re-enabled in both callbacks, so a second tap cannot start a parallel
                        // request.
                        btnConfirmPrice.setEnabled(false);
                        //ca登录限制
                        BJCASDK.getInstance().existsCert(this);
                        api.remotePharmacy_caAuthorization(recipeId, new API.ResponseListener() {
                                
                                @Override
                                public void onResponse(Result result) {
                                        btnConfirmPrice.setEnabled(true);
                                        // uniqueId stays an empty string unless the result code is
                                        // Result.OK, and PriceConfirmActivity is opened either
                                        // way.
                                        String uniqueId = "";
                                        if (result.code == Result.OK) {
                                                uniqueId = result.data;
                                        }
                                        Intent intent = new Intent();
                                        intent.putExtra("uniqueId", uniqueId);
                                        intent.putExtra("recipeId", recipeId);
                                        // The raw cast needs drugs to be an ArrayList of
                                        // Parcelable items at runtime, since
                                        // putParcelableArrayListExtra takes an ArrayList.
                                        intent.putParcelableArrayListExtra("drugs", (ArrayList) drugs);
                                        // REQ_CODE lets onActivityResult recognise the reply from
                                        // this screen.
                                        ToActivityForResult(intent, PriceConfirmActivity.class, REQ_CODE);
                                }
                                
                                @Override
                                public void onErrorResponse(final String error) {
                                        btnConfirmPrice.setEnabled(true);
                                        makeToast(error);
                                }
                        }).showDialog(this, R.string.submitting);
                }
                else {
                        makeToast(getResources().getString(R.string.text_only_drug_doctor));
                }
        }
        
        /**
         * Request code shared by ToActivityForResult and onActivityResult.
         */
        private final int REQ_CODE = 1;
        
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // Only an OK result from the price confirmation reloads the prescription, which
                // then shows the approved audit block if the server reports it.
                if ((requestCode == REQ_CODE) && (resultCode == Activity.RESULT_OK)) {
                        setData4Views();
                }
        }
}
