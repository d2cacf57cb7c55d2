/*
 * Binds prescription records to list rows that show the patient name, completion status, title and
 * formatted date, and opens the prescription detail screen when a row is tapped. The base adapter
 * inflates the layout named by injectItemResId and wraps it in the ViewHolder from
 * injectViewHolder. It then calls getItemView for each position. The tap handler captures the
 * record id, and the jump casts the adapter's context to BaseActivity, so taps only work when the
 * adapter was built with such an activity.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.AirDrugStore;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.airdrugstore.PrescriptionInformationActivity;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;

import java.util.List;

/**
 * 我的院边店处方列表适配器
 */
public class AirDrugStoreListAdapter extends YaoyiBaseAdapter {


    public AirDrugStoreListAdapter(Context ctx) {
        super(ctx);
    }

    public AirDrugStoreListAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_my_air_drug_store_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    /**
     * {@inheritDoc}
     * note：adapter 不处理网络请求和文字到图片的转换，傻瓜化
     */
    @Override
    @SuppressWarnings("deprecation")
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final AirDrugStore airDrugStore = (AirDrugStore) getItem(position);
        // A null item leaves the recycled row as it was, including its old text and its old click
        // listener.
        if (null == airDrugStore) {
            return convertView;
        }
        setItemClickListener(convertView, airDrugStore.id);
        // Rows are recycled, so an empty value is written as empty text rather than skipped;
        // otherwise the previous record's text would stay visible.
        if (StringUtil.isNotEmpty(airDrugStore.patientName)) {
            holder.tvPatientName.setText(airDrugStore.patientName);
        } else {
            holder.tvPatientName.setText("");
        }
        if (StringUtil.isNotEmpty(String.valueOf(airDrugStore.status))) {
            // Status 1 shows the finished string, and any other value, such as 0, shows the
            // unfinished one.
            if (1 == airDrugStore.status) {
                holder.tvStatus.setText(mContext.getResources().getString(R.string.finish));
            } else {
                holder.tvStatus.setText(mContext.getResources().getString(R.string.unfinish));
            }
        }
        if (StringUtil.isNotEmpty(airDrugStore.title)) {
            holder.tvTitle.setText(airDrugStore.title);
        } else {
            holder.tvTitle.setText("");
        }
        if (StringUtil.isNotEmpty(airDrugStore.date)) {
            // A non-empty date is reformatted to a year, month and day pattern with no time of
            // day.
            holder.tvDate.setText(BaseUtil.formatDateWithoutHMSString(airDrugStore.date, "yyyy年MM月dd日"));
        } else {
            holder.tvDate.setText("");
        }
        return convertView;
    }

    /**
     * 设置列表每个item的单击事件
     */
    private void setItemClickListener(View itemLayout, final String id) {
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump2PrescriptionInformationActivity (id);
            }
        });
    }

    /**
     * 跳转到处方信息页面
     */
    private void jump2PrescriptionInformationActivity(String id) {
        // An empty or null id makes the tap do nothing; otherwise the id travels to the detail
        // screen as the recipeId extra.
        if (!StringUtil.isEmpty(id)) {
            Intent intent = new Intent();
            intent.putExtra("recipeId",id);
            ((BaseActivity) mContext).ToActivity(intent,PrescriptionInformationActivity.class,false);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_patientName)
        TextView tvPatientName;
        @Bind(R.id.tv_status)
        TextView tvStatus;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_date)
        TextView tvDate;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
