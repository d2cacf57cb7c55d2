// Stand-in for the bigkoo Android-PickerView OptionsPickerView (com.bigkoo.pickerview): the library is not available here. A dialog with up to three linked NumberPickers that reports the chosen indexes and items.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows an AlertDialog with three NumberPickers, where column two is the list at the first choice
 * and column three the list at the first two choices. Changing a column resets the columns to its
 * right to index 0 and refills them. An empty column shows one blank entry. OK gives the listener
 * the three indexes, then the chosen items, with null for an empty column. The choices stay in
 * fields, so a later show() opens on them. show() does nothing when the first list is null or
 * empty.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);

        void onOptionsObjSelect(Object p, Object c, Object ct);
    }

    private final Context mContext;
    private ArrayList<T> mOptions1;
    private ArrayList<ArrayList<T>> mOptions2;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3;
    private OnOptionsSelectListener mListener;
    private int mSelected1, mSelected2, mSelected3;

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    /** The second and third lists are indexed by the choice above them (linked columns). */
    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        mOptions1 = options1;
        mOptions2 = options2;
        mOptions3 = options3;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    private List<T> column2() {
        return mOptions2 == null || mSelected1 >= mOptions2.size() ? null : mOptions2.get(mSelected1);
    }

    private List<T> column3() {
        if (mOptions3 == null || mSelected1 >= mOptions3.size()) return null;
        ArrayList<ArrayList<T>> byCity = mOptions3.get(mSelected1);
        return byCity == null || mSelected2 >= byCity.size() ? null : byCity.get(mSelected2);
    }

    private static <T> void fill(NumberPicker picker, List<T> items, int selected) {
        picker.setDisplayedValues(null);
        if (items == null || items.isEmpty()) {
            picker.setMinValue(0);
            picker.setMaxValue(0);
            picker.setDisplayedValues(new String[]{""});
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.min(selected, names.length - 1));
    }

    private static <T> T at(List<T> items, int index) {
        return items == null || index >= items.size() ? null : items.get(index);
    }

    public void show() {
        if (mOptions1 == null || mOptions1.isEmpty()) {
            return;
        }
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker p1 = new NumberPicker(mContext);
        final NumberPicker p2 = new NumberPicker(mContext);
        final NumberPicker p3 = new NumberPicker(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layout.addView(p1, lp);
        layout.addView(p2, lp);
        layout.addView(p3, lp);
        fill(p1, mOptions1, mSelected1);
        fill(p2, column2(), mSelected2);
        fill(p3, column3(), mSelected3);
        p1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mSelected1 = newVal;
                mSelected2 = 0;
                mSelected3 = 0;
                fill(p2, column2(), 0);
                fill(p3, column3(), 0);
            }
        });
        p2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mSelected2 = newVal;
                mSelected3 = 0;
                fill(p3, column3(), 0);
            }
        });
        p3.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mSelected3 = newVal;
            }
        });
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onOptionsSelect(mSelected1, mSelected2, mSelected3);
                            mListener.onOptionsObjSelect(at(mOptions1, mSelected1), at(column2(), mSelected2), at(column3(), mSelected3));
                        }
                    }
                })
                .show();
    }
}
