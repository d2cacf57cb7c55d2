/*
 * Loads route entries from a JSON asset and adds them to the router, so each policy string opens
 * its configured activity. initRouterConfig starts a thread that reads the text with getAssetsJson
 * and turns it into RouterConfig objects with loadRouter. It then adds a RouteTable whose handle
 * fills the policy-to-class map. Errors are printed, not thrown: a missing asset yields no routes,
 * and an unknown class skips only its own policies.
 */
package com.torvarel.baserouter.router;

import android.content.Context;
import android.content.res.AssetManager;

import com.chenenyu.router.RouteTable;
import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvarel.baserouter.utils.RouterConstants;
import com.torvarel.tools.L;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

/**
 * Desc:Router 管理类
 */

public class RouterManager {



    /**
     * 初始化RouterConfig : 需要初始化routerConfig以寻址AOP 注册的重定向路由
     * @param context 上下文
     */
    public static void initRouterConfig(final Context context){
        // Uses the default asset name from RouterContstant.
        String routerConfigJson = RouterContstant.ROUTER_CONFIG_JSON_NAME;
        initRouterConfig(context,routerConfigJson);
    }

    /**
     * 初始化RouterConfig : 需要初始化routerConfig以寻址AOP 注册的重定向路由
     * @param context 上下文
     * @param routerConfigJson 配置文件地址
     */
    public static void initRouterConfig(final Context context, final String routerConfigJson){

        // Reading and parsing run on a new thread, and the table is added from there, so the
        // routes may not exist yet when this method returns.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<RouterConfig> routerConfigs = loadRouter(context, routerConfigJson);
                L.d(RouterConstants.TAG, "initRouterConfig config:"+routerConfigs);
                Router.addRouteTable(new RouteTable() {
                    @Override
                    public void handle(Map<String, Class<?>> map) {
                        // Gson returns null for empty text, as after a missing asset, so no entry
                        // is added then.
                        if (routerConfigs == null) return;
                        for (RouterConfig config : routerConfigs) {
                            List<String> policies = config.getPolicies();
                            String activity = config.getActivity();
                            // Every policy of an entry maps to the same activity; a policy listed
                            // in two entries keeps the class put last.
                            for (String policy: policies) {
                                try {
                                    // Class.forName needs the fully qualified class name; an
                                    // unknown name prints the error and skips only this policy.
                                    map.put(policy, Class.forName(activity));
                                } catch (ClassNotFoundException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }).start();

    }





    /**
     * 加载RouterConfig配置信息
     */
    public static List<RouterConfig> loadRouter(Context context,String routerConfigJson){
        final String config = getAssetsJson(context,routerConfigJson);
        // Example: [{"activity":"a.b.Web","policies":["x","y"]}] gives one RouterConfig that
        // routes x and y to a.b.Web.
        final List<RouterConfig> routerConfigs = new Gson().fromJson(config, new TypeToken<List<RouterConfig>>() {}.getType());
        return routerConfigs;
    }


    /**
     * 获取资源目录下面的文本json数据
     *
     * @param context        上下文
     * @param fileName       文件名
     * @return 文本json数据
     */
    public static String getAssetsJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are joined without separators, which JSON tolerates because line breaks
            // between tokens are optional.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
