/*
 * Shows each drug of a prescription as one list row built from layout_item_prescription_list. The
 * YaoyiBaseAdapter parent gets the row layout and a holder factory from the two inject methods.
 * The ViewHolder binds its four TextViews through ButterKnife when it is constructed, and
 * getItemView fills them from the Drug at the given position.
 */
package com.torvarel.yaoyi.adapter;

import android.content.Context;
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

public class PrescriptionListAdapter extends YaoyiBaseAdapter {

    public PrescriptionListAdapter(Context ctx) {
        super(ctx);
    }

    public PrescriptionListAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_prescription_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder holder) {
        // Every item in the data list must be a Drug, or this cast throws a ClassCastException.
        Drug durg = (Drug) getItem(position);
        ViewHolder viewHolder = (ViewHolder) holder;
       viewHolder.tvPrescriptionName.setText(durg.name);
       viewHolder.tvPrescriptionCompany.setText(durg.producerName);
       // Quantity is shown with an X prefix, so a quantity of 3 reads as X3.
       viewHolder.tvPrescriptionNumber.setText("X"+durg.quantity);
       viewHolder.tvPrescriptionSpecification.setText(durg.standard);
       
       return convertView;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_prescription_name) TextView tvPrescriptionName;
        @Bind(R.id.tv_prescription_number) TextView tvPrescriptionNumber;
        @Bind(R.id.tv_prescription_company) TextView tvPrescriptionCompany;
        @Bind(R.id.tv_prescription_specification) TextView tvPrescriptionSpecification;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
