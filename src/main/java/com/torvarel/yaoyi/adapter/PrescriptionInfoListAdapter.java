/*
 * Shows the drugs of one prescription, one row per Drug with its name, standard, quantity, unit,
 * producer name, frequency, dosage, unitOf and usage. getItemView reads mDatas directly and fills
 * the ViewHolder that injectViewHolder builds for the layout from injectItemResId.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Drug;

import java.util.List;

/**
 * 处方详情
 */
public class PrescriptionInfoListAdapter extends YaoyiBaseAdapter {

    public PrescriptionInfoListAdapter(Context context) {
        super(context);
    }

    public PrescriptionInfoListAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {

        ViewHolder holder = (ViewHolder) viewHolder;
        // Reads mDatas directly instead of calling getItem; a null entry skips every setter,
        // leaving the row's views as they already are.
        Drug recipeInfo = (Drug) mDatas.get(position);
        if (recipeInfo != null) {
            holder.tvName.setText(recipeInfo.name);
            holder.tvStandard.setText(recipeInfo.standard);
            holder.tvQuantity.setText(recipeInfo.quantity);
            // Quantity and unit are colored red and producer name grey on every bind, the rest
            // keep their default text color.
            holder.tvQuantity.setTextColor(Color.RED);
            holder.tvUnit.setText(recipeInfo.unit);
            holder.tvUnit.setTextColor(Color.RED);
            holder.tvProducerName.setText(recipeInfo.producerName);
            holder.tvProducerName.setTextColor(Color.GRAY);
            holder.tvFrequency.setText(recipeInfo.frequency);
            holder.tvDosage.setText(recipeInfo.dosage);
            holder.tvUnitOf.setText(recipeInfo.unitOf);
            holder.tvUsage.setText(recipeInfo.usage);
        }

        return convertView;
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_prescription_drug_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the nine annotated fields by id in the constructor.
     */
    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_name)
        TextView tvName;

        @Bind(R.id.tv_standard)
        TextView tvStandard;

        @Bind(R.id.tv_quantity)
        TextView tvQuantity;

        @Bind(R.id.tv_unit)
        TextView tvUnit;

        @Bind(R.id.tv_producerName)
        TextView tvProducerName;

        @Bind(R.id.tv_frequency)
        TextView tvFrequency;

        @Bind(R.id.tv_dosage)
        TextView tvDosage;

        @Bind(R.id.tv_unitOf)
        TextView tvUnitOf;

        @Bind(R.id.tv_usage)
        TextView tvUsage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
