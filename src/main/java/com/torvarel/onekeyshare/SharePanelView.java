/*
 * A scrolling row of share cells. Custom logos come first, followed by the ShareSDK platforms in
 * sort-id order, leaving out any hidden names. Creating the view initializes MobSDK and ShareSDK
 * and registers IMPlatform. Clicking a platform cell writes that platform's name into the shared
 * ShareData, rebuilds the share params for that platform and posts the share to the background
 * looper. Success, error and cancel each show a toast. Clicks that come less than a second after
 * the last accepted click are dropped. The item-click listener is told after every accepted click.
 */
package com.torvarel.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.tools.utils.ResHelper;
import com.torvarel.share.R;
import com.torvarel.share.im.IMPlatform;
import com.torvarel.tools.DimenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * 向右侧滚动的分享部件
 */
public class SharePanelView extends HorizontalScrollView implements View.OnClickListener {
    /**
     * Horizontal strip of share items. Call initShareParam to fill it. Platform clicks run on a
     * background HandlerThread that exists only while the view is attached; custom logo clicks run
     * on the UI thread.
     */
    private static final String TAG = SharePanelView.class.getSimpleName();
    /**
     * Debounce window in milliseconds. For example, a second tap 400 ms after an accepted tap is
     * ignored.
     */
    private static final int MIN_CLICK_INTERVAL = 1000;
    /**
     * Applied directly as the ImageView's layout width and height. Zero or a negative value means
     * WRAP_CONTENT. The size is read only when cells are created, so set it before initShareParam.
     */
    private int mLogoWidth;
    private int mLogoHeight;
    /**
     * For platform clicks this holds Platform.getName(). For custom logo clicks it holds the
     * logo's label instead.
     */
    private String mCurrentPlatform;
    private OnShareItemClickListener mShareItemClickListener;
    private LinearLayout mContentView;
    /**
     * Rebuilt by initShareData on each platform click, based on the platform just chosen.
     */
    private Platform.ShareParams mShareParam;
    private Runnable mTask;
    /**
     * Created in onAttachedToWindow and quit in onDetachedFromWindow. mHandler posts platform
     * shares to its looper.
     */
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    /**
     * Set by initShareParam. Each platform click overwrites its platform and may rewrite its url,
     * so it must be set before the first click.
     */
    private ShareData mShareData;
    /**
     * Starts at 0, so the first click always passes the interval check.
     */
    private long mLastClickTime;

    /**
     * 设置分享的Item大小
     *
     * @param logoWidth 图标宽
     * @param logoHeight 图标高
     */
    public void setLogoSize(int logoWidth, int logoHeight) {
        // Changes only cells built later. Call initShareParam again to resize existing cells.
        this.mLogoWidth = logoWidth;
        this.mLogoHeight = logoHeight;
    }

    /**
     * 当前平台
     *
     * @return 当前平台名字 {@link Platform#getName()}
     */
    public String getCurrentPlatform() {
        return mCurrentPlatform;
    }

    /**
     * 设置当前的平台
     *
     * @param currentPlatform 平台名字 {@link Platform#getName()}
     */
    public void setCurrentPlatform(String currentPlatform) {
        // onClick also calls this, so a later click overwrites any value set here.
        this.mCurrentPlatform = currentPlatform;
    }

    /**
     * SharePanelViewView的构造函数
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyleAttr 样式
     */
    public SharePanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * SharePanelViewView的构造函数
     *
     * @param context 上下文
     */
    public SharePanelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * SharePanelViewView的构造函数
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public SharePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 控件初始化
     *
     * @param context  上下文
     */
    private void init(Context context) {
        // SDK setup runs on every construction, not just once per process.
        initShareSdk(context);
        initPanelView(context);
    }

    /**
     * 分享面板的控件初始化
     *
     * @param context 上下文
     */
    private void initPanelView(Context context) {
        // HorizontalScrollView allows only one direct child. This LinearLayout is that child, and
        // every cell is added to it.
        mContentView = new LinearLayout(context);
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(mContentView, params);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 创建Handler线程
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("mHandler-thread");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mHandlerThread != null) {
            // quit discards messages not yet run, so a share posted but not yet started is dropped
            // when the view detaches.
            mHandlerThread.quit();
            mHandlerThread = null;
        }
    }

    /**
     * 初始化分享SDK
     *
     * @param context 上下文
     */
    private void initShareSdk(Context context) {
        MobSDK.init(context.getApplicationContext());
        ShareSDK.initSDK(context);
        // Registers IMPlatform, the one platform for which initShareData adds the message type.
        registerCustomPlatform();
        ShareSDK.logDemoEvent(1, null);
    }

    /**
     * 注册自定义分享平台
     */
    private void registerCustomPlatform() {
        ShareSDK.registerPlatform(IMPlatform.class);
    }

    /**
     * 获取分享平台列表
     *
     * @param customerLogos 自定义的分享兑现 {@link CustomerLogo}
     * @param hiddenPlatform 隐藏分享渠道
     * @return 分享平台列表
     */
    private List<Object> collectCells(List<CustomerLogo> customerLogos, List<String> hiddenPlatform) {
        // Custom logos come first, in the caller's order, and are never hidden. Example: logos
        // [A], platforms SinaWeibo (sortId 1) and Wechat (sortId 2), hidden ["Wechat"]. The result
        // is [A, SinaWeibo].
        List<Object> cells = new ArrayList<>();
        List<CustomerLogo> cl = getCustomerLogos(customerLogos);
        if (cl != null && cl.size() > 0) {
            cells.addAll(cl);
        }
        Platform[] platforms = ShareSDK.getPlatformList();
        platforms = getSortPlatforms(platforms);
        // getSortPlatforms returns null when ShareSDK gives null. An empty array keeps the loop
        // below valid.
        if (platforms == null) platforms = new Platform[0];
        HashMap<String, String> hides = getHiddenPlatforms(hiddenPlatform);

        // A null map means nothing is hidden, which is the case for a null or empty hidden list.
        if (hides == null) hides = new HashMap<>();
        for (Platform platform : platforms) {
            // Compares the exact Platform.getName() string, so the match is case-sensitive.
            if (!hides.containsKey(platform.getName())) {
                cells.add(platform);
            }
        }
        return cells;
    }

    /**
     * 获取排序后的分享平台列表
     *
     * @param platforms 平台列表
     * @return 已经排序好的平台列表
     */
    @NonNull
    private Platform[] getSortPlatforms(Platform[] platforms) {
        Platform[] pl = null;
        if(platforms == null){
            return pl;
        }
        // Arrays.asList is a fixed-size view backed by the array, so the sort also reorders the
        // array passed in. toArray then copies the result. Collections.sort is stable, so
        // platforms with equal sort ids keep ShareSDK's order.
        List<Platform> ls = Arrays.asList(platforms);
        Collections.sort(ls, new Comparator<Platform>() {
            @Override
            public int compare(Platform lhs, Platform rhs) {
                return lhs.getSortId() - rhs.getSortId();
            }
        });
        pl = ls.toArray(new Platform[0]);
        return pl;
    }

    /**
     * 获取隐藏分享平台
     *
     * @param hiddenPlatform 隐藏分享平台 {@link Platform#getName()}
     * @return 隐藏分享平台
     */
    private HashMap<String, String> getHiddenPlatforms(List<String> hiddenPlatform) {
        // Works as a set, with each name mapped to itself. Duplicate names collapse into one
        // entry.
        HashMap<String, String> hides = null;
        if (hiddenPlatform != null && hiddenPlatform.size() != 0) {
            hides = new HashMap<>();
            for (String str : hiddenPlatform) {
                hides.put(str, str);
            }
        }
        return hides;
    }

    /**
     * 获取自定义分享的Item
     *
     * @param customerLogos 自定义的Item
     * @return 外部传递自定义的Items
     */
    private List<CustomerLogo> getCustomerLogos(List<CustomerLogo> customerLogos) {
        return customerLogos;
    }

    /**
     * SharePanelViewView的初始化函数
     *
     * @param context 上下文
     * @param shareData  分享数据
     * @param customerLogos 分享渠道
     * @param hiddenPlatform 隐藏分享渠道
     */
    public void initShareParam(Context context, ShareData shareData, List<CustomerLogo> customerLogos,
                               List<String> hiddenPlatform) {
        // Stores the data before rebuilding the cells. Building the cells does not read it, but
        // every later platform click does. Calling this again replaces all existing cells.
        setShareData(shareData);
        addChildrenItemView(context, customerLogos, hiddenPlatform);
    }

    /**
     * SharePanelViewView的初始化函数
     *
     * @param context 上下文
     * @param shareData  分享数据
     * @param hiddenPlatform 隐藏分享渠道
     */
    public void initShareParam(Context context, ShareData shareData, List<String> hiddenPlatform) {
        // A null custom-logo list adds no custom cells.
        initShareParam(context, shareData, null, hiddenPlatform);
    }

    /**
     * SharePanelViewView的初始化函数
     *
     * @param context 上下文
     * @param shareData  分享数据
     */
    public void initShareParam(Context context, ShareData shareData) {
        // Passing null for both lists gives only the sorted platforms, with none hidden.
        initShareParam(context, shareData, null, null);
    }

    /**
     * 添加子分享Item
     *
     * @param context 上下文
     * @param customerLogos 自定义渠道列表
     * @param hiddenPlatform 隐藏渠道
     */
    private void addChildrenItemView(Context context, List<CustomerLogo> customerLogos, List<String> hiddenPlatform) {
        // Clearing first makes a repeated initShareParam replace the cells rather than append to
        // them.
        removePreChildrenView();
        List<Object> platformList = collectCells(customerLogos, hiddenPlatform);
        // Returns one cell per list entry, in the same order as the list. The refresh step depends
        // on that index alignment.
        LinearLayout[] llCells = createChildItemView(context, platformList);
        refreshChildrenItemView(platformList, llCells);
    }

    /**
     * 删除原有的分享Item
     */
    private void removePreChildrenView() {
        if (mContentView.getChildCount() > 0) mContentView.removeAllViews();
    }

    /**
     * 刷新分享Item
     *
     * @param platformList 平台渠道列表
     * @param llCells 每个分享Item父控件
     */
    private void refreshChildrenItemView(List<Object> platformList, LinearLayout[] llCells) {
        for (int i = 0; i < platformList.size(); i++) {
            // Child 0 is the ImageView and child 1 is the TextView, in the order
            // createChildItemView adds them.
            ImageView ivLogo = ResHelper.forceCast(llCells[i].getChildAt(0));
            TextView tvName = ResHelper.forceCast(llCells[i].getChildAt(1));

            // A null entry can only come from a null element in the caller's custom-logo list. It
            // becomes a blank cell that cannot be clicked.
            if (platformList.get(i) == null) {
                ivLogo.setVisibility(View.INVISIBLE);
                tvName.setVisibility(View.INVISIBLE);
                llCells[i].setOnClickListener(null);
            } else {
                ivLogo.setVisibility(View.VISIBLE);
                tvName.setVisibility(View.VISIBLE);
                ivLogo.requestLayout();
                tvName.requestLayout();

                llCells[i].setOnClickListener(this);
                // The tag is the object that onClick dispatches on.
                llCells[i].setTag(platformList.get(i));

                if (platformList.get(i) instanceof CustomerLogo) {
                    CustomerLogo logo = ResHelper.forceCast(platformList.get(i));
                    if (logo.logo != null) {
                        ivLogo.setImageBitmap(logo.logo);
                    } else {
                        ivLogo.setImageBitmap(null);
                    }
                    if (logo.label != null) {
                        tvName.setText(logo.label);
                    } else {
                        tvName.setText("");
                    }
                } else {
                    Platform plat = ResHelper.forceCast(platformList.get(i));
                    // Drawable and string resources are both looked up by name. For example,
                    // platform "Wechat" uses "ic_share_wechat". A non-positive id counts as
                    // missing and leaves the image or text blank.
                    String name = plat.getName().toLowerCase();
                    int resId = ResHelper.getBitmapRes(ivLogo.getContext(), "ic_share_" + name);
                    if (resId > 0) {
                        ivLogo.setImageResource(resId);
                    } else {
                        ivLogo.setImageBitmap(null);
                    }
                    resId = ResHelper.getStringRes(tvName.getContext(), "ic_share_" + name);
                    if (resId > 0) {
                        tvName.setText(resId);
                    } else {
                        tvName.setText("");
                    }
                }
            }
        }
    }

    /**
     * 创建分享Item
     *
     * @param context 上下文
     * @param arrayList 平台数组
     * @return 分享Item数组
     */
    private LinearLayout[] createChildItemView(Context context, List<Object> arrayList) {
        // Every cell is created first, one per entry including null entries, and then filled and
        // added to mContentView.
        LinearLayout[] llCells = new LinearLayout[arrayList.size()];
        for(int index = 0 ; index < llCells.length ; index++){
            llCells[index] = new LinearLayout(context);
        }
        // 创建每个分享Item
        for (LinearLayout llCell : llCells) {
            ImageView ivLogo = new ImageView(context);
            ivLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // getLogoWidth and getLogoHeight turn an unset or non-positive size into WRAP_CONTENT.
            android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(getLogoWidth(), getLogoHeight());
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            llCell.addView(ivLogo, lp);
            TextView tvName = new TextView(context);
            tvName.setTextColor(Color.parseColor("#333333"));
            tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            tvName.setGravity(Gravity.CENTER);
            android.widget.LinearLayout.LayoutParams lp1 = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            // 5dp gap between the icon and its label.
            lp1.topMargin = DimenUtil.dip2px(context, 5);
            llCell.addView(tvName, lp1);
            android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
            llCell.setOrientation(LinearLayout.VERTICAL);
            // 10dp on each side, so two adjacent cells sit 20dp apart.
            params.setMargins(DimenUtil.dip2px(context, 10), 0, DimenUtil.dip2px(context, 10), 0);
            mContentView.addView(llCell, params);
        }
        return llCells;
    }

    /**
     * 初始化分享数据，并对不同平台进行过滤处理
     *
     * @param shareData 分享的数据
     */
    private void initShareData(ShareData shareData) {
        // Changes the caller's ShareData in place. Because urlAddTarget skips a url that already
        // contains "target", repeated clicks do not append the parameter again.
        String target = shareData.getTarget();
        // 对url进行重写，加上target参数
        String url = urlAddTarget(shareData.getUrl(), target);
        shareData.setUrl(url);
        mShareParam = new Platform.ShareParams();
        // SMS and Weibo get one text block of title, summary and url joined by newlines. A missing
        // part is left empty.
        if (ShortMessage.NAME.equals(shareData.platform) || SinaWeibo.NAME.equals(shareData.platform)) {
            mShareParam.setText(shareData.joinedText());
        } else {
            // Every other platform gets the cover image, the title, the summary as text, and the
            // url as both url and title url.
            mShareParam.setImageUrl(shareData.coverImageUrl);
            mShareParam.setTitle(shareData.title);
            mShareParam.setText(shareData.summary);
            mShareParam.setUrl(shareData.url);
            mShareParam.setTitleUrl(shareData.url);
        }
        // WeChat friends and Moments are also marked as a web-page share.
        if (Wechat.NAME.equals(shareData.platform) || WechatMoments.NAME.equals(shareData.platform)) {
            mShareParam.setShareType(Platform.SHARE_WEBPAGE);
        }
        // The IM platform also gets the message type under ShareManager.KEY_MEEEAGE_TYPE.
        if (IMPlatform.NAME.equals(shareData.platform)) {
            mShareParam.set(ShareManager.KEY_MEEEAGE_TYPE, shareData.getMessageType());
        }
    }

    @Override
    public void onClick(View v) {
        // A dropped click does not update mLastClickTime, so the window is measured from the last
        // accepted click. The listener is not called for dropped clicks.
        long now = System.currentTimeMillis();
        if (now - mLastClickTime < MIN_CLICK_INTERVAL) return; //周期内只能响应一次
        mLastClickTime = now;
        if (v.getTag() instanceof CustomerLogo) {
            CustomerLogo logo = ResHelper.forceCast(v.getTag());
            performCustomLogoClick(v, logo);
            setCurrentPlatform(logo.label);
        } else {
            Platform platform = ResHelper.forceCast(v.getTag());
            // The platform is set before initShareData because initShareData branches on
            // shareData.platform.
            mShareData.setPlatform(platform.getName());
            initShareData(mShareData);
            performPlatformItemClick(v, platform);
            setCurrentPlatform(platform.getName());
        }
        // Runs right after the share is posted, so the share may not have started yet when the
        // listener is called.
        if (mShareItemClickListener != null) {
            mShareItemClickListener.onItemClick(getCurrentPlatform(), v);
        }
    }

    /**
     * 处理分享Item点击事件
     *
     * @param v 点击View
     * @param platform 点击平台渠道
     */
    private void performPlatformItemClick(final View v, final Platform platform) {
        final Platform.ShareParams shareParam = mShareParam;
        mTask = new Runnable() {
            @Override
            public void run() {
                // Runs on the handler thread and shares the parameters built when it was posted.
                Platform pf = ShareSDK.getPlatform(platform.getName());
                // These callbacks can arrive off the UI thread. showToast moves the toast onto it,
                // but only if the cell's context is an Activity.
                pf.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Log.d(TAG, platform.getName() + " share onComplete");
                        showToast(v.getContext(), v.getContext().getResources().getString(R.string.text_already_share));
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Log.d(TAG, platform.getName() + " share error, e: " + throwable.getMessage());
                        throwable.printStackTrace();
                        showToast(v.getContext(), v.getContext().getResources().getString(R.string.text_share_fail));
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Log.d(TAG, platform.getName() + " share canceled");
                        showToast(v.getContext(), v.getContext().getResources().getString(R.string.text_share_cancel));
                    }
                });
                pf.share(shareParam);
            }
        };
        // Sends the task to the background looper created in onAttachedToWindow.
        mHandler.post(mTask);
    }

    /**
     * 自定义Item点击处理
     *
     * @param v 点击View
     * @param logo 点击的Item
     */
    private final void performCustomLogoClick(final View v, final CustomerLogo logo) {
        mTask = new Runnable() {
            @Override
            public void run() {
                // Posted to the UI thread, since the listener may touch views.
                logo.listener.onClick(v);
            }
        };
        post(mTask);
    }

    /**
     * url增加target
     *
     * @param url 连接
     * @param target 参数来源
     * @return 处理后的数据
     */
    private static String urlAddTarget(String url, String target) {
        // Appends target only when both url and target are non-empty. For example, url "/p" with
        // target "x" becomes "/p?target=x", and "/p?id=1" becomes "/p?id=1&target=x". A url that
        // already contains "target" anywhere is returned unchanged, and so is a null url.
        if (!TextUtils.isEmpty(target) && !TextUtils.isEmpty(url)) {
            if (!url.contains("target")) {
                if (url.contains("?")) {
                    url += "&target=" + target;
                } else {
                    url += "?target=" + target;
                }
            }
        }
        return url;
    }

    /**
     * 显示本地提示
     *
     * @param context 上下文
     * @param message 提示内容
     */
    private void showToast(final Context context, final String message) {
        // Only an Activity context with a non-empty message shows a toast. Any other case does
        // nothing. runOnUiThread is needed because callers may run on the handler thread.
        if (context instanceof Activity) {
            if (!TextUtils.isEmpty(message)) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    private int getLogoWidth() {
        // WRAP_CONTENT is returned when no positive width has been set.
        return mLogoWidth <= 0 ? android.widget.LinearLayout.LayoutParams.WRAP_CONTENT : mLogoWidth;
    }

    private int getLogoHeight() {
        return mLogoHeight <= 0 ? android.widget.LinearLayout.LayoutParams.WRAP_CONTENT : mLogoHeight;
    }

    private void setShareData(ShareData shareData) {
        this.mShareData = shareData;
    }

    /**
     * Divides by the display density and rounds half up. For example, 45px at density 2.0 gives
     * 22.5 + 0.5, which is truncated to 23.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 设置分享Item的点击事件
     *
     * @param shareItemClickListener 点击事件监听类 {@link OnShareItemClickListener}
     */
    public void setShareItemClickListener(OnShareItemClickListener shareItemClickListener) {
        // Called after each accepted click with mCurrentPlatform, which is a platform name or a
        // custom logo's label.
        this.mShareItemClickListener = shareItemClickListener;
    }

    /**
     * 分享Item的点击事件
     *
     */
    @SuppressWarnings("unused")
    public interface OnShareItemClickListener {
        /**
         * 分享item被点击
         * @param platformName 平台
         * @param v 触发View
         */
        void onItemClick(String platformName, View v);
    }
}
