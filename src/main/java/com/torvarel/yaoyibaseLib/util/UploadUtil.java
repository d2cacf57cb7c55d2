/*
 * One shared uploader: uploadFile captures the current listener and starts a worker thread, and
 * upload writes the text parts, then the file part, then the closing boundary. Each listener
 * callback is posted to the main thread through one Handler, and the connection is disconnected on
 * every path.
 */
package com.torvarel.yaoyibaseLib.util;

import android.os.Handler;
import android.os.Looper;

import com.torvarel.ywuser.YWUser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads one file as a multipart/form-data POST on a background thread. The listener hears the
 * file size, the bytes sent so far and, at the end, the HTTP status and the reply body, all on the
 * main thread. A failure before any reply ends with status 0 and the error text.
 */
public class UploadUtil {

    private static final String TAG = "UploadUtil";
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    /**
     * Created lazily in the synchronized getInstance, so concurrent first calls get the same
     * object.
     */
    private static UploadUtil sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by every caller of the single instance; uploadFile reads it once, when it is called.
     */
    private OnUploadProcessListener mListener;

    public interface OnUploadProcessListener {
        void initUpload(int fileSize);

        void onUploadProcess(int uploadSize);

        void onUploadDone(int responseCode, String message);
    }

    private UploadUtil() {
    }

    public static synchronized UploadUtil getInstance() {
        if (sInstance == null) {
            sInstance = new UploadUtil();
        }
        return sInstance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        mListener = listener;
    }

    /**
     * Sends the file at filePath under the form field fileKey, with params (may be null) as text
     * fields. The listener set when this is called hears the outcome.
     */
    public void uploadFile(final String filePath, final String fileKey, final String requestUrl,
                           final Map<String, String> params) {
        // Taken as a snapshot, so a later setOnUploadProcessListener does not redirect an upload
        // already running.
        final OnUploadProcessListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(new File(filePath), fileKey, requestUrl, params, listener);
            }
        }, TAG).start();
    }

    private void upload(File file, String fileKey, String requestUrl, Map<String, String> params,
                        final OnUploadProcessListener listener) {
        // A random boundary is unlikely to occur inside the file bytes; the same value goes in the
        // Content-Type header and in every separator, so they must match.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestUrl).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Chunk length 0 picks the default size, so the body is streamed without a
            // Content-Length instead of being buffered whole before sending.
            conn.setChunkedStreamingMode(0);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // the signed-in user's token, as every api request carries it
            conn.setRequestProperty("Cookie", "token=" + YWUser.getUserToken());
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            if (params != null) {
                // Each text part is a separator line, a disposition header, a blank line, the
                // value and a line end; String.valueOf turns a null value into the text "null".
                for (Map.Entry<String, String> e : params.entrySet()) {
                    out.writeBytes(PREFIX + boundary + LINE_END);
                    out.writeBytes("Content-Disposition: form-data; name=\"" + e.getKey() + "\"" + LINE_END + LINE_END);
                    // writeBytes keeps only the low byte of each char, so values and the file-name
                    // header are encoded as UTF-8 bytes instead.
                    out.write(String.valueOf(e.getValue()).getBytes("UTF-8"));
                    out.writeBytes(LINE_END);
                }
            }
            out.writeBytes(PREFIX + boundary + LINE_END);
            out.write(("Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\"" + file.getName() + "\"" + LINE_END).getBytes("UTF-8"));
            out.writeBytes("Content-Type: application/octet-stream" + LINE_END + LINE_END);
            final int fileSize = (int) file.length();
            post(new Runnable() {
                @Override
                public void run() {
                    listener.initUpload(fileSize);
                }
            });
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // A running total, copied into a final local for the callback; with 8192-byte
                // reads, a 20000-byte file reports 8192, 16384, then 20000.
                int sent = 0;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    final int uploadSize = sent;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadProcess(uploadSize);
                        }
                    });
                }
            }
            // The line end closes the file part, and the trailing "--" marks the last boundary.
            out.writeBytes(LINE_END + PREFIX + boundary + PREFIX + LINE_END);
            out.flush();
            final int code = conn.getResponseCode();
            // Codes of 400 and up are read from the error stream, which can be null; then the
            // reply is "".
            InputStream body = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            final String reply = body == null ? "" : read(body);
            LogUtil.i(TAG, "upload " + requestUrl + " -> " + code);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUploadDone(code, reply);
                }
            });
        } catch (final IOException e) {
            // Any IOException, including one before the connection opens or while the reply is
            // read, ends with status 0 and the exception text.
            LogUtil.e(TAG, "upload failed: " + e);
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onUploadDone(0, e.toString());
                }
            });
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }

    /**
     * Closes the stream in finally, so it is closed even when a read fails.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
