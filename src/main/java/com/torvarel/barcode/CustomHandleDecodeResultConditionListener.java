/*
 * Gets the capture screen and the decoded text, and returns a boolean.
 */
package com.torvarel.barcode;

public interface CustomHandleDecodeResultConditionListener {

    boolean handleDecode(CaptureActivity captureActivity, String result);
}
