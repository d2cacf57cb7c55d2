/*
 * Shows promotion makers in a RecyclerView using data binding, filling each row from a
 * PromotionMaker and wiring two taps. Tapping the contact view asks the shared
 * PromotionContactModel to open its contact panel. Tapping the row routes to the maker's home page
 * with the maker id and logs a click event. Rows come from an internal list: setData replaces it,
 * addData appends to it, and both refresh the whole list.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.databinding.LayoutItemPromotionMakerListBinding;
import com.torvarel.yaoyi.model.promotion.PromotionContactModel;
import com.torvarel.yaoyi.model.promotion.PromotionMaker;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生营销推广医代列表Adapter
 */
public class PromotionMakerAdapter extends RecycleViewBaseAdapter {

    /**
     * The adapter owns this list; addAll copies the elements in, so later changes to a caller's
     * list do not show here.
     */
    private List<PromotionMaker> mPromotionMakerList = new ArrayList<>();
    /**
     * Handles contact taps from every row; it is called with no null check once a row passes its
     * contact check.
     */
    private PromotionContactModel mPromotionContactModel;

    public PromotionMakerAdapter(Context context, PromotionContactModel mPromotionContactModel) {
        super(context);
        this.mPromotionContactModel = mPromotionContactModel;

    }

    @Override
    public int setViewId() {
        return R.layout.layout_item_promotion_maker_list;
    }

    @Override
    public void bindViewHolderData(ViewDataBinding binding, int position) {
        // The item is captured as final so both click listeners act on the item bound at this
        // time; rebinding a recycled holder replaces both listeners.
        final PromotionMaker promotionMaker = mPromotionMakerList.get(position);
        ((LayoutItemPromotionMakerListBinding) binding).setPromotionMaker(promotionMaker);

        //医代头像
        if (!TextUtils.isEmpty(promotionMaker.getAvatarUrl())) {
            ((LayoutItemPromotionMakerListBinding) binding).ivHeader.setImageURI(Uri.parse(promotionMaker.getAvatarUrl()));
        } else {
            ((LayoutItemPromotionMakerListBinding) binding).ivHeader.setImageURI((Uri) null);
        }

        //联系
        ((LayoutItemPromotionMakerListBinding) binding).tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact is offered when either a mobile number or a maker id is present; only
                // when both are empty does the phone error toast show instead.
                if (TextUtils.isEmpty(promotionMaker.getMakerMobile()) && TextUtils.isEmpty(promotionMaker.getMakerId())) {
                    showToast(getContext().getString(R.string.str_phone_error));
                } else {
                    mPromotionContactModel.showContactPanel(true, promotionMaker.getMakerId(), promotionMaker.getMakerMobile(), promotionMaker.getMakerId());
                }
            }
        });


        //详情
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routing needs the maker id: for id "42" the bundle's "parameter" is
                // "makerId=42", and the same id is logged with the localized details label as the
                // type.
                if (!TextUtils.isEmpty(promotionMaker.getMakerId())) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("parameter", "makerId=" + promotionMaker.getMakerId());
                    Router.build("router://makerHomePage").with(mBundle).go(getContext());
                    StatisticsManager.onClick(getContext(), "myMaker", "", "clickMaker", "type=" + getContext().getResources().getString(R.string.details) + "&makerId=" + promotionMaker.getMakerId());
                } else {
                    showToast(getContext().getString(R.string.str_argument_error));
                }
            }
        });
    }

    /**
     * 展示消息框
     */
    public void showToast(String msg) {
        // Empty or null messages are skipped, so no blank toast appears.
        if (!StringUtil.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public int setItemCount() {
        // Always 0 or more, so the base adapter's getItemCount never fails here.
        return mPromotionMakerList != null ? mPromotionMakerList.size() : 0;
    }

    /**
     * Null input is ignored; otherwise items are appended and the whole list refreshes, so a later
     * page keeps the earlier ones.
     */
    public void addData(List<PromotionMaker> promotionMakerList) {
        if (promotionMakerList != null) {
            mPromotionMakerList.addAll(promotionMakerList);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears first and then reuses addData, so only one refresh fires; a null argument leaves the
     * current items on screen.
     */
    public void setData(List<PromotionMaker> promotionMakerList) {
        if (promotionMakerList != null) {
            mPromotionMakerList.clear();
            addData(promotionMakerList);
        }
    }
}
