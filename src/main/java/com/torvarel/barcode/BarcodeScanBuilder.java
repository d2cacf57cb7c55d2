/*
 * Assembles an Intent for CaptureActivity through chained setters that each put an extra and
 * return the builder; start launches it for a result. Overloads that take a resource id resolve it
 * right away through the activity and write the same extra key as the matching String or color
 * overload, so whichever is called last wins. The decode listener does not go into the Intent but
 * into the BarcodeHelper singleton.
 */
package com.torvarel.barcode;

import android.app.Activity;
import android.content.Intent;

public class BarcodeScanBuilder {

    private Activity mActivity;
    private Intent mIntent;

    /**
     * Because the listener is stored in the singleton, it stays in effect for every later scan
     * until it is replaced.
     */
    public BarcodeScanBuilder setHandleDecodeListener(CustomHandleDecodeResultConditionListener handleDecodeListener) {
        BarcodeHelper.getInstance().setHandleDecodeListener(handleDecodeListener);
        return this;
    }

    public BarcodeScanBuilder(Activity activity) {
        this.mActivity = activity;
        mIntent = new Intent();
        mIntent.setClass(mActivity, CaptureActivity.class);
    }

    public BarcodeScanBuilder setScanText(int stringId) {
        mIntent.putExtra("SCAN_TEXT", mActivity.getString(stringId));
        return this;
    }

    public BarcodeScanBuilder setScanText2(int stringId) {
        mIntent.putExtra("SCAN_TEXT2", mActivity.getString(stringId));
        return this;
    }

    public BarcodeScanBuilder setTitleColorId(int colorId) {
        // The color resource is turned into an int now, using the activity's resources.
        mIntent.putExtra("TITLE_COLOR", mActivity.getResources().getColor(colorId));
        return this;
    }

    public BarcodeScanBuilder setTopBannerBackgroundColorId(int colorId) {
        mIntent.putExtra("TOP_BANNER_BACKGROUND_COLOR", mActivity.getResources().getColor(colorId));
        return this;
    }

    public BarcodeScanBuilder setScanText(String title) {
        mIntent.putExtra("SCAN_TEXT", title);
        return this;
    }

    public BarcodeScanBuilder setScanText2(String title) {
        mIntent.putExtra("SCAN_TEXT2", title);
        return this;
    }

    public BarcodeScanBuilder setTitle(int stringId) {
        mIntent.putExtra("TITLE_TEXT", mActivity.getString(stringId));
        return this;
    }

    public BarcodeScanBuilder setTitle(String title) {
        mIntent.putExtra("TITLE_TEXT", title);
        return this;
    }

    public BarcodeScanBuilder setTitleColor(int color) {
        mIntent.putExtra("TITLE_COLOR", color);
        return this;
    }

    public BarcodeScanBuilder setTopBannerBackgroundColor(int color) {
        mIntent.putExtra("TOP_BANNER_BACKGROUND_COLOR", color);
        return this;
    }

    /**
     * The scan result comes back through the calling activity's onActivityResult under this
     * requestCode.
     */
    public void start(int requestCode) {
        mActivity.startActivityForResult(mIntent, requestCode);
    }
}
