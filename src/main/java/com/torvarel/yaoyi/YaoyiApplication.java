/*
 * Sets up the whole process in onCreate. It initializes preferences, the API object, user and push
 * libraries, per-flavor environments, the user and message-flow databases, Fresco and the app
 * config. Web view, H5, article and router setup runs only in the main process. The order matters:
 * setLibProjectEnvironment fills the environment fields that the message-flow database and the
 * module inits read afterwards. The static application and api fields give other code global
 * access. A kick-out reported by SSOInterceptor is posted to mHandler, which calls
 * AppUtil.kickOut.
 */
package com.torvarel.yaoyi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.torvarel.appbase.model.dbmodel.PrescriptionManager;
import com.torvarel.appbase.router.InterceptUrlUtil;
import com.torvarel.appbase.router.RouterUtil;
import com.torvarel.article.ArticleManager;
import com.torvarel.article.util.ArticleEvn;
import com.torvarel.baserouter.router.RouterContext;
import com.torvarel.baserouter.router.RouterManager;
import com.torvarel.basewebview.AbstractWebCallback;
import com.torvarel.basewebview.BaseWebViewManager;
import com.torvarel.basewebview.GlobalUrlInterceptor;
import com.torvarel.basewebview.utils.BaseWebViewEvn;
import com.torvarel.h5.H5Manager;
import com.torvarel.h5.utils.H5Evn;
import com.torvarel.messageflow.pullcore.net.ReqEvn;
import com.torvarel.statistics.StatisticsManager;
import com.torvarel.yaoyi.data.SSOInterceptor;
import com.torvarel.yaoyi.data.api.ApiCenterDataSource;
import com.torvarel.yaoyi.ebusiness.ui.webview.listener.ArticleEventListener;
import com.torvarel.yaoyi.ebusiness.ui.webview.listener.H5EventDispatcher;
import com.torvarel.yaoyi.ebusiness.ui.webview.listener.H5TitleMoreEventListener;
import com.torvarel.yaoyi.ebusiness.ui.webview.listener.NewWebViewIntercetor;
import com.torvarel.yaoyi.model.AppConfig4Cart;
import com.torvarel.yaoyi.model.AppInfo4Cart;
import com.torvarel.yaoyi.model.AppInfoResult4Cart;
import com.torvarel.yaoyi.model.dbmodel.DaoMaster;
import com.torvarel.yaoyi.model.dbmodel.DaoSession;
import com.torvarel.yaoyi.tools.AppUtil;
import com.torvarel.yaoyi.tools.BJCAHelper;
import com.torvarel.yaoyi.tools.MessageFlowHelper;
import com.torvarel.yaoyi.tools.ProductFlavorsManager;
import com.torvarel.yaoyi.xunfei.XunFeiVoiceAdapter;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.net.custom.HttpUrlConnectionNetworkFetcher;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.FileUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.ywuser.YWUser;
import com.zhy.autolayout.config.AutoLayoutConifg;

import java.io.File;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YaoyiApplication extends MultiDexApplication {

    private static final String TAG = YaoyiApplication.class.getSimpleName();

    /**
     * Filled in onCreate and handed to AppUtil.kickOut by mHandler; it stays null until onCreate
     * has run.
     */
    public static API api;

    private static YaoyiApplication application;

    /**
     * 本APP中只保留一个DaoSession
     */
    public DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup because later steps, such as the version lookup below,
        // call getInstance().
        application = this;
        PreferenceUtil.init(this);
        // This fully qualified PreferenceUtil is a separate class from the imported one, so each
        // needs its own init.
        com.torvarel.tools.PreferenceUtil.init(this);

        // 初始化真机设备信息
        PreferenceUtil.initDeviceInfo(this);

        // 自动布局适配配置
        AutoLayoutConifg.getInstance().useDeviceSize();
        api = API.getInstance(this);

        // Must run before YWUser.init and setLibProjectEnvironment, which read its base URLs and
        // current flavor.
        ProductFlavorsManager.getInstance().init();
        YWUser.init(this, ProductFlavorsManager.getInstance().CUR_API_BASE_URL, ProductFlavorsManager.sCurPpBaseUrl,
            "zdb");

        // Only starts an asynchronous request, and onCreate does not wait for it; the cart flags
        // are set later, on the main thread, if it succeeds.
        getAppInfo();

        // 初始化极光推送
        JPushInterface.init(this);

        // Must come before initDataBase4MessageFlow and the main-process inits, which take the
        // environment fields it sets; before this call those fields are null.
        setLibProjectEnvironment();

        // 初始化数据库和messageFlow数据库
        initDataBase();
        initDataBase4MessageFlow(mMessageFlowEvn);

        // Fresco 全局初始化,可以指定缓存图片位置
        initFresco();

        initAppConfig4MessageTrigger();

        // Any other process of the app whose name differs from the package skips the web view, H5,
        // article and router setup.
        if (inMainProcess()) {
            H5Manager.init(this, "zdb", API.mBaseURL, mH5Evn);
            BaseWebViewManager.init(this, "zdb", mBaseWebViewEvn,
                    new AbstractWebCallback(new H5EventDispatcher(this), new H5TitleMoreEventListener()) {
                        @Override
                        public String getFullH5Path(String path) {
                            return H5Manager.getFullH5Path(path);
                        }

                        @Override
                        public String getH5Path() {
                            return H5Manager.getH5Path();
                        }

                        @Override
                        public boolean isLocalHtmlResExist(String html) {
                            return H5Manager.isLocalHtmlResExist(html);
                        }
                    }, new NewWebViewIntercetor());
            BaseWebViewManager.setGlobalUrlInterceptor(new GlobalUrlInterceptor() {

                @Override
                public boolean intercept(String url) {
                    // A matching URL is handed to RouterUtil and reported as handled by returning
                    // true; any other URL returns false and stays with the web view.
                    if (InterceptUrlUtil.matches(url)) {
                        RouterUtil.handleUrl(getApplicationContext(), url);
                        return true;
                    }
                    return false;
                }
            });
            ArticleManager.init(this, "zdb", ProductFlavorsManager.getInstance().CUR_API_ARTICLE_URL,
                        ProductFlavorsManager.getInstance().CUR_API_BASE_URL, mArticleEvn, new H5EventDispatcher(this), new ArticleEventListener());
            // Router setup comes last among the main-process inits.
            initRouter();
        }

        StatisticsManager.init(this, "zdb");
        // Statistics debug mode is on for every build where AppUtil.isProd() is false.
        StatisticsManager.setDebug(!AppUtil.isProd());

        // Formats the version string resource with the value of
        // AppUtil.getAppConcatH5VersionAndRNVersion4Statistics; an empty result is not passed on.
        String version = getInstance().getApplicationContext().getString(R.string.text_app_version_show,
                AppUtil.getAppConcatH5VersionAndRNVersion4Statistics(getInstance().getApplicationContext()));
        if (!TextUtils.isEmpty(version)) {
            StatisticsManager.setAppVersion(version);
        }

        XunFeiVoiceAdapter.getInstance().init(this);

        // The kick-out listener is registered last, after every other init step.
        registerKickOutListener();
    }

    private void getAppInfo() {
        // Requests app info with argument 1 on the io scheduler and delivers the result on the
        // main thread.
        ApiCenterDataSource.getInstance().getAppInfo(1)
                                                 .subscribeOn(Schedulers.io())
                                                 .observeOn(AndroidSchedulers.mainThread())
                                                 .subscribe(new Observer<AppInfoResult4Cart>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(AppInfoResult4Cart appInfoResult) {
                        LogUtil.i(TAG, "AppInfoResult4Cart:" + appInfoResult);
                        // Code 0 is the success case; only then are the data and its app info read
                        // and both flags copied into AppUtil. Any other code changes nothing.
                        if (appInfoResult.getCode() == 0) {
                            AppConfig4Cart appConfig4Cart = appInfoResult.getData();
                            AppInfo4Cart appInfo4Cart = appConfig4Cart.getAppInfo();
                            boolean enableNewCart = appInfo4Cart.isEnableNewCart();
                            AppUtil.setEnableNewCart(enableNewCart);

                            boolean enableRNConfirmOrder = appInfo4Cart.isEnableRNConfirmOrder();
                            AppUtil.setEnableRNConfirmOrder(enableRNConfirmOrder);
                        }
                    }
                });
    }

    /**
     * These three and mMessageFlowEvn are set by setLibProjectEnvironment from the current flavor
     * and read later in onCreate.
     */
    private H5Evn mH5Evn;
    private BaseWebViewEvn mBaseWebViewEvn;
    private ArticleEvn mArticleEvn;

    public ReqEvn mMessageFlowEvn;

    private void registerKickOutListener() {
        SSOInterceptor.setKickoutListener(new SSOInterceptor.KickOutListener() {
            @Override
            public void onKickOut() {
                // The listener only posts message 0, so AppUtil.kickOut runs on mHandler's thread
                // rather than on whichever thread called onKickOut.
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    private void setLibProjectEnvironment() {
        // Every branch sets the same five values: the BJCA client id plus the H5, web view,
        // article and message-flow environments. Stage and dev share the test client id and differ
        // only in their environments.
        switch (ProductFlavorsManager.getInstance().getCurFlavor()) {
            // An unknown flavor gets the prod URLs from ProductFlavorsManager, so it gets the prod
            // environments too.
            case "prod":
            default:
                BJCAHelper.CLIENT_ID = "YOUR_BJCA_CLIENT_ID_PROD";
                mH5Evn = H5Evn.com;
                mBaseWebViewEvn = BaseWebViewEvn.com;
                mArticleEvn = ArticleEvn.com;
                mMessageFlowEvn = ReqEvn.PROD;
                break;
            case "stage":
                BJCAHelper.CLIENT_ID = "YOUR_BJCA_CLIENT_ID_TEST";
                mH5Evn = H5Evn.info;
                mBaseWebViewEvn = BaseWebViewEvn.info;
                mArticleEvn = ArticleEvn.info;
                mMessageFlowEvn = ReqEvn.STAGE;
                break;
            case "dev":
                BJCAHelper.CLIENT_ID = "YOUR_BJCA_CLIENT_ID_TEST";
                mH5Evn = H5Evn.cn;
                mBaseWebViewEvn = BaseWebViewEvn.cn;
                mArticleEvn = ArticleEvn.cn;
                mMessageFlowEvn = ReqEvn.DEV;
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs here, before onCreate, so classes held in secondary dex files can
        // be loaded by the time onCreate uses them.
        super.attachBaseContext(base);
        // initialize app's Dex
        MultiDex.install(this);
    }

    /**
     * 获取当前App对象
     */
    public static YaoyiApplication getInstance() {
        // Returns null if called before onCreate has assigned application.
        return application;
    }

    /**
     * 数据库初始化
     */
    public void initDataBase() {
        // Does nothing when no user is logged in, which leaves daoSession null. Otherwise db_name
        // is stored as yaoyi_<userId>.db, so user id 42 gives yaoyi_42.db, and the helper opens
        // the file named by AppUtil.getDBName(). Being public, it can be called again later.
        if (AppUtil.isLoggedin()) {
            // 保存db name
            PreferenceUtil.commitString("db_name",
                    "yaoyi" + "_" + AppUtil.getUserId() + ".db");

            // 数据库打开时,指定当前db name
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(this, AppUtil.getDBName(), null);

            LogUtil.i(TAG, "dbName:" + AppUtil.getDBName());

            // Opens the writable database on the calling thread, which here is onCreate's thread,
            // and creates the file if it does not exist.
            SQLiteDatabase db = helper.getWritableDatabase();
            DaoMaster daoMaster = new DaoMaster(db);

            LogUtil.i(TAG, "dbPath:" + daoMaster.getDatabase().getPath());

            // Replaces any earlier session each time this runs with a logged-in user.
            daoSession = daoMaster.newSession();

            LogUtil.i(TAG, "daoSession:" + daoSession);
            // The prescription database is keyed by the same user id as the main database.
            PrescriptionManager.getInstance().initPrescriptionDB(this, AppUtil.getUserId());
        }
    }

    public void initDataBase4MessageFlow(ReqEvn messageFlowEvn) {
        // 初始化 DB
        MessageFlowHelper.init(this, messageFlowEvn);
        // The flag defaults to false, so an install that never stored it runs the migration;
        // nothing in this method sets the flag.
        boolean isAlreadyUpdateDB = PreferenceUtil.getBoolean("key_is_already_update_db_v1.7", false);
        if (!isAlreadyUpdateDB) { // 数据表有变化,需要迁移到新数据库
            MessageFlowHelper.updateData2NewDataBase();
        }
        // Runs on every call, whether or not a migration happened.
        MessageFlowHelper.deleteIMMessage();
    }

    private void initFresco() {
        // With external storage present, images are cached in an images directory inside
        // FileUtil.imageCacheFile's location. The cache is capped at 100 * 1024 * 1024 =
        // 104,857,600 bytes and images are fetched by HttpUrlConnectionNetworkFetcher. Otherwise
        // Fresco starts with its default config.
        if (FileUtil.isExistSD()) {
            // The supplier is only asked for the directory when Fresco needs it, not while the
            // config is built.
            Supplier<File> diskCacheDir = new Supplier<File>() {
                @Override
                public File get() {
                    return FileUtil.imageCacheFile(YaoyiApplication.this);
                }
            };
            DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this).setBaseDirectoryName("images")
                    .setBaseDirectoryPathSupplier(diskCacheDir).setMaxCacheSize(100 * 1024 * 1024) // 缓存的最大大小。
                    .build();

            ImagePipelineConfig imagePipelineConfig = ImagePipelineConfig.newBuilder(this)
                    .setNetworkFetcher(new HttpUrlConnectionNetworkFetcher()).setMainDiskCacheConfig(diskCacheConfig)
                    .build();
            Fresco.initialize(this, imagePipelineConfig);
        } else {
            Fresco.initialize(this);
        }
    }

    /**
     * 初始化 app 配置文件
     */
    private void initAppConfig4MessageTrigger() {
        // A stored config takes precedence; the bundled AppConfig.json in assets is read only when
        // the stored string is empty. Either way the result is written back through setAppConfig.
        String appConfig = AppUtil.getAppConfig();
        if (StringUtil.isEmpty(appConfig)) {
            appConfig = FileUtil.getAssetsJson(this, "AppConfig.json");
        }
        AppUtil.setAppConfig(appConfig);
    }

    /**
     * 判断当前是否在主进程中
     *
     * @return true 在主进程中</br>
     *         false 不在主进程中
     */
    public boolean inMainProcess() {
        String packageName = getPackageName();
        String processName = BaseUtil.getProcessName(this);
        // Android names the default process after the package; any process declared with its own
        // android:process name fails this check.
        return packageName.equals(processName);
    }

    private void initRouter() {
        // Preloading stays off. routerContext is local and is not kept once this method returns.
        boolean enablePreload = false;
        RouterContext routerContext = new RouterContext();
        routerContext.onCreate(this, enablePreload);
        routerContext.registerDefultModules();
        RouterManager.initRouterConfig(this);
    }

    /**
     * Handler() binds to the looper of the thread that builds the application, which is the main
     * thread. Every message, whatever its what value, triggers a kick-out.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            AppUtil.kickOut(getApplicationContext(), api);
        }

    };
}
