/*
 * Puts a string on the system clipboard as a plain-text clip with no label.
 */
package com.torvarel.appbase.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class CopyToClipBoardUtil {

	public static void copyToClipBoard(Context context,String msg){
		
		// The context must not be null, and the new clip replaces whatever primary clip the
		// clipboard held before.
		ClipboardManager cm = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
		// 将文本内容放到系统剪贴板里。
		cm.setPrimaryClip(ClipData.newPlainText(null, msg));
	
	}

}
