// Stand-in for the bigkoo Android-PickerView TimePickerView (com.bigkoo.pickerview): the library is not available here. A platform DatePickerDialog that reports the chosen day.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private OnTimeSelectListener mListener;
    private Date mTime;
    private DatePickerDialog mDialog;

    public TimePickerView(Context context, Type type) {
        mContext = context;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /** The day the picker opens on next. */
    public void setTime(Date time) {
        mTime = time;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /** Opens on the set time (else today); the chosen day (at midnight) goes to the listener. */
    public void show() {
        final Calendar calendar = Calendar.getInstance();
        if (mTime != null) {
            calendar.setTime(mTime);
        }
        mDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                chosen.clear();
                chosen.set(year, month, dayOfMonth);
                if (mListener != null) {
                    mListener.onTimeSelect(chosen.getTime());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDialog.show();
    }
}
