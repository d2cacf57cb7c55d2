/*
 * Shows user-facing messages through static helpers: a long toast, one shared spinner progress
 * dialog, and a centered popup filled from a JSON description. The progress dialog and its owning
 * context live in static fields, so showProgressDialog and dismissProgressDialog work as a pair.
 * Pressing Back on the dialog goes through dismissProgressDialog, which clears both fields. The
 * popup also keeps its window and views in static fields, and each call to showPopupWindow
 * replaces the previous ones.
 */
package cn.org.bjca.sdk.core.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.org.bjca.sdk.core.R;
import cn.org.bjca.sdk.core.entity.PopupEntity;

import com.google.gson.Gson;

public class DialogHelper {

	/** 消息提示框 */
	public static ProgressDialog progressDialog;

	/** 弹出窗口 */
	private static PopupWindow popupWindow = null;

	/** 当前消息提示框所属的上下文 */
	private static Context progressDialogContext = null;

	/** 弹窗标题 */
	private static TextView titleView;

	/** 弹窗文本 */
	private static TextView contentView;

	/** 弹窗发送按钮 */
	private static Button postButton;

	/** 弹窗退出按钮 */
	private static ImageButton exitButton;

	/**
	 * 弹出提示框
	 *
	 * @param context
	 *            上下文对象
	 * @param text
	 *            提示文字
	 */
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * The message, style and listeners are applied after show on every call, so a reused dialog
	 * picks up the new text. Dismissing the returned dialog directly does not clear progressDialog
	 * or progressDialogContext; only dismissProgressDialog does that.
	 */
	public static ProgressDialog showProgressDialog(final Context context,
													String text) {

		// The existing dialog is reused only for the same context; a different context gets a
		// fresh dialog.
		if (progressDialog == null || progressDialogContext != context) {
			progressDialog = new ProgressDialog(context);
			progressDialogContext = context;
		}
		progressDialog.show();
		progressDialog.setMessage(text);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		// Returning false leaves the key event unconsumed, even though Back has already dismissed
		// and cleared the shared dialog. Other keys are ignored.
		progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
								 KeyEvent event) {
				switch (keyCode) {

				case KeyEvent.KEYCODE_BACK:
					dismissProgressDialog();
					break;
				default:
					break;
				}
				return false;
			}
		});
		return progressDialog;
	}

	public static void showPopupWindow(final Activity context, String ctx) {
		// 把JSON字符串转换为实体类
		Gson gson = new Gson();
		// ctx is a JSON string parsed into PopupEntity. Its title and content fill the popup.
		PopupEntity entity = gson.fromJson(ctx,
				PopupEntity.class);
		// 获取弹窗实例
		View view = LayoutInflater.from(context).inflate(R.layout.popupwindow,
				null);
		// The popup layout must contain these four ids. Each call overwrites the static view
		// fields with the newly inflated views.
		titleView = (TextView) view.findViewById(R.id.tv_pbw_title);
		contentView = (TextView) view.findViewById(R.id.tv_pbw_ctx);
		postButton = (Button) view.findViewById(R.id.btn_pbw_post);
		exitButton = (ImageButton) view.findViewById(R.id.btn_pbw_exit);
		// 设置显示文本
		titleView.setText(entity.getTitle());
		contentView.setText(entity.getContent());
		// 设置弹出窗口的宽高
		popupWindow = new PopupWindow(view, 600,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// Both buttons only dismiss the window; the post button does nothing else.
		exitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		postButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		// Anchoring on the activity's decor view centers the popup, 600 pixels wide, over the
		// whole window.
		popupWindow.showAtLocation(context.getWindow().getDecorView(),
				Gravity.CENTER, 0, 0);
	}

	/**
	 * 关闭消息提示框
	 */
	public static void dismissProgressDialog() {
		// Does nothing when no dialog exists. Clearing the context as well forces the next
		// showProgressDialog call to build a new dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
			progressDialogContext = null;
		}
	}

}
