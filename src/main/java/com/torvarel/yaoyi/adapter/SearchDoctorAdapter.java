/*
 * Lists doctors from a search, one line per Doctor, built from a formatted string resource. The
 * overrides supply the row layout id and a ButterKnife-bound holder.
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
import com.torvarel.yaoyi.model.Doctor;

import java.util.List;

public class SearchDoctorAdapter extends YaoyiBaseAdapter{

    public SearchDoctorAdapter(Context context) {
        super(context);
    }

    public SearchDoctorAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Reads mDatas directly rather than through getItem and casts to Doctor, so every element
        // must be a Doctor.
        Doctor doctor = (Doctor) mDatas.get(position);
        // The three format arguments go into text_doctor_show_all in the order name, hospital,
        // department, so that string's placeholders must follow this order.
        holder.tvDoctor.setText(mContext.getString(R.string.text_doctor_show_all, doctor.doctorName, doctor.hospital, doctor.department));
        return convertView;
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_doctor_list;
    }

    @Override
    public BaseViewHolder injectViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_doctor) TextView tvDoctor;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
