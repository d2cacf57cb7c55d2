package com.torvarel.yaoyi.tools;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入过滤器: lets an amount field take digits and one point, with at most two decimals and no
 * leading point.
 */
public class CashierInputFilter implements InputFilter {

    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        if (input.isEmpty()) {
            return null; // deleting
        }
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (!result.matches("[0-9]*(\\.[0-9]*)?")) {
            return "";
        }
        if (result.startsWith(POINTER)) {
            return "";
        }
        int pointer = result.indexOf(POINTER);
        if (pointer >= 0 && result.length() - pointer - 1 > POINTER_LENGTH) {
            return "";
        }
        return null;
    }
}
