/*
 * Records errors in the system log and appends them to a file on external storage. logError first
 * writes up to two caller frames through logCallerTrace, then builds one message from the text and
 * the throwable's stack trace. Each piece goes through writeLog, which uses Log.e when enabled and
 * always appends to the file. The file name, tag and enable flag are static state shared by every
 * call. setLogFileName changes where later entries go, and writeToFile deletes the file and starts
 * a new one once it reaches 10 MB.
 */
package cn.org.bjca.sdk.core.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * 异常日志类
 */
public class ErrorLogger {
	
	//错误日志文件名
	private static String logFileName = "YWQSDK" + "Error.log";
	private static String lineSeparator = "\n";
	private static boolean logEnabled = true;
	private static String tag = "YWQSDK";
	
	/**
	 * The name is built as tag, then the given part, then "Error.log"; for example, "Pay" gives
	 * "YWQSDKPayError.log".
	 */
	public static void setLogFileName(String logName){
		logFileName = tag + logName + "Error.log";
	}

	/**
	 * 记录异常日志
	 * @param msg
	 * @param throwable
	 */
	public static void logError(String msg, Throwable throwable) {
		logCallerTrace();
		String text;
		// If both msg and throwable are present, the text is "msg : trace". A throwable caused by
		// UnknownHostException yields an empty trace, so a msg of "x" becomes "x : ".
		if (throwable != null && msg != null) {
			text = msg + " : " + getStackTraceString(throwable);
		} else {
			text = msg;
		}
		// Covers a null msg with a throwable. If that trace is empty, the text is "" instead of
		// null, so an empty line is written rather than the placeholder.
		if (throwable != null && text == null) {
			text = getStackTraceString(throwable);
		}
		msg = (text != null) ? text : "No message/exception is set";

		// The leading newline separates this entry from the caller frames written just before it.
		writeLog(lineSeparator + msg);
	}
	
	/**
	 * 打印调用者函数
	 */
	public static void logCallerTrace() {
		/*
		 * 0 - VMStack 1 - Thread 2 - ErrorLogger 3 - caller
		 */
		final StackTraceElement[] stackTrace = Thread.currentThread()
				.getStackTrace();
		// Called from logError, index points at the logError frame, say 3. The loop then prints
		// frame 5, the caller's caller, followed by frame 4, the direct caller.
		int index = findCallerIndex(stackTrace);
		String preLevelString = "";
		// 堆栈较短时减少打印的层数
		int startIndex = 0;
		// Normally two frames above index are printed. When index + 2 exceeds the length, the
		// count shrinks to the frames that exist; for example, length 5 and index 4 give 0. If
		// index + 2 equals the length, the bounds check in the loop skips the missing frame.
		startIndex = index + 2 > stackTrace.length ? stackTrace.length - index - 1
				: 2;
		// Counting down prints the outer frame first, and each following line is indented three
		// more spaces.
		for (int i = startIndex; i > 0; i--) {
			int start = index + i;
			if (start < stackTrace.length) {
				StringBuilder sb = new StringBuilder();
				sb.append(" ").append(preLevelString)
						.append(getSimpleClassName(stackTrace[start].getClassName()))
						.append(".").append(stackTrace[start].getMethodName())
						.append(" ").append(" (")
						.append(stackTrace[start].getFileName()).append(":")
						.append(stackTrace[start].getLineNumber())
						.append(")");
				preLevelString += "   ";
				writeLog(sb.toString());
			}
		}
	}
	
	/**
	 * 截取类的简单名
	 * @param longname 全名
	 */
	private static String getSimpleClassName(String longname) {
		// A name without a dot is returned whole, because lastIndexOf gives -1.
		return longname.substring(longname.lastIndexOf(".") + 1);
	}
	
	/**
	 * 判断日志类在堆栈中的位置
	 * @param elements
	 * @return
	 */
	private static int findCallerIndex(StackTraceElement[] elements) {
		// Starting at 3 skips the runtime and Thread frames. The first frame outside ErrorLogger
		// is the caller, so i - 1 is the last ErrorLogger frame. A result of -1 means every frame
		// from index 3 onward belongs to ErrorLogger.
		for (int i = 3; i < elements.length; i++) {
			String className = elements[i].getClassName();
			if (!className.equals(ErrorLogger.class.getName())) {
				return i - 1;
			}
		}
		return -1;
	}

	/**
	 * Returns a string that represents the stack frames of the Throwable.
	 * 
	 * @param t
	 *            <code>Throwable</code> in which the stack frames are retrieved from.
	 * @return The string representing the stack frames. The string is empty if the passed in Throwable is <code>null</code>
	 *         or is caused by an <code>UnknownHostException</code>.
	 */
	public static String getStackTraceString(Throwable t) {
		if (t == null) {
			return "";
		} else {
			Throwable thr;
			// An UnknownHostException anywhere in the cause chain suppresses the whole trace, not
			// just the frames of that cause.
			for (thr = t; thr != null; thr = thr.getCause()) {
				if (thr instanceof UnknownHostException) {
					return "";
				}
			}
		}
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	/**
	 * 根据标志，记录异常信息
	 * @param msg
	 */
	private static void writeLog(String msg) {
		// logEnabled gates only the Log.e output; the file write happens either way.
		if (logEnabled) {
			Log.e(tag, msg);
		}
		writeToFile(msg);
	}
	
	/**
	 * 向自定义的日志文件写日志
	 * @param msg
	 */
	public static void writeToFile(String msg) {
		// 如果外存可用，则写到文件中.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File sdCardDir = Environment.getExternalStorageDirectory();
			FileOutputStream fos = null;
			try {
				File logFile = new File(sdCardDir, logFileName);
				// A file at or over the limit is deleted before writing, so the new entry starts a
				// fresh file instead of being appended.
				if (logFile.exists()) {
					// 如果日志文件超过10M，则删除
					if (isFileTooLarge(logFile)) {
						logFile.delete();
					}
				}
				if (!logFile.exists()) {
					// A failed create is only logged. The FileOutputStream below still tries to
					// open the file, and any failure there lands in the catch.
					if (!logFile.createNewFile()) {
						Log.d("系统日志","创建日志文件失败,路径:"+sdCardDir.toString());
					}
				}
				fos = new FileOutputStream(logFile, true);
				// Each entry is one line prefixed with a timestamp from DeviceInfo.formatDate,
				// encoded with the platform default charset.
				fos.write((DeviceInfo.formatDate("yyyy年MM月dd日 HH:mm:ss") + " : "+ msg + "\n").getBytes());
				fos.flush();
				// 关闭对象
				fos.close();
			} catch (Exception e) {
				Log.e("系统错误日志", "产生系统日志时发生错误:" + e.getMessage());
				e.printStackTrace();
			} finally {
				// The stream is also closed inside the try; closing it again here covers the path
				// where an exception skipped that close.
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			Log.e("系统错误日志", "SDCard不可用,请检查SDCard是否插好！");
		}
	}

	/**
	 * 检查日志文件大小,如果超过10M,返回true
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static boolean isFileTooLarge(File file) throws Exception {
		if (file == null)
			return false;
		boolean isTooLarge = false;
		long fileLen = file.length();
		// The limit is 10 * 1024 * 1024 = 10,485,760 bytes. A file of exactly that size counts as
		// too large.
		long sizeLimit = 10 * 1024 * 1024;
		if (fileLen >= sizeLimit)
			isTooLarge = true;
		return isTooLarge;
	}
}
