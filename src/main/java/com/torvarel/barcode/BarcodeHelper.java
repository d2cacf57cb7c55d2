/*
 * Process-wide holder, created lazily, that keeps the decode-result listener so another class can
 * read it back later.
 */
package com.torvarel.barcode;

public class BarcodeHelper {

    /**
     * Stays set until replaced, so it also applies to later scans.
     */
    private CustomHandleDecodeResultConditionListener handleDecodeListener;

    public void setHandleDecodeListener(CustomHandleDecodeResultConditionListener listener) {
        this.handleDecodeListener = listener;
    }

    public CustomHandleDecodeResultConditionListener getHandleDecodeListener() {
        return handleDecodeListener;
    }

    private BarcodeHelper() {
    }

    private static BarcodeHelper instance;

    public static BarcodeHelper getInstance() {
        if (instance == null) {
            instance = new BarcodeHelper();
        }
        return instance;
    }
}
