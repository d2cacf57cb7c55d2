/*
 * Fetches a recipe to sign, keeps fetched recipes in memory, and submits the signature. Saved
 * recipes are looked up by signBusinessId, the value submitSign sends back to the server alongside
 * the signed data.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.entity.RecipeResultEntity;
import cn.org.bjca.sdk.core.entity.SignEntity;
import cn.org.bjca.sdk.core.net.RequestCallback;
import cn.org.bjca.sdk.core.net.RequestTask;
import cn.org.bjca.sdk.core.values.DoctorUrl;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 处方获取与签名提交
 */
public class RecipeService {
    /** 已获取的处方，按signBusinessId保存 */
    private static final Map<String, RecipeResultEntity.RecipeEntity> recipes = new HashMap<String, RecipeResultEntity.RecipeEntity>();

    /**
     * @param caId        调用方clientId
     * @param signContent 处方唯一编号
     */
    public static void fetchRecipe(Context context, String caId, String signContent, RequestCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("clientId", caId);
        params.put("uniqueId", signContent);
        new RequestTask(0, DoctorUrl.getInstance(context).getBaseUrl() + "/api/recipe/fetch", params, callback).execute();
    }

    /**
     * A later recipe with the same signBusinessId replaces the earlier one. The map lives as long
     * as the process, and nothing here removes entries.
     */
    public static synchronized void saveRecipe(RecipeResultEntity.RecipeEntity recipe) {
        recipes.put(recipe.getBody().getSignBusinessId(), recipe);
    }

    /**
     * Returns null for an id that was never saved.
     */
    public static synchronized RecipeResultEntity.RecipeEntity getRecipe(String signBusinessId) {
        return recipes.get(signBusinessId);
    }

    public static void submitSign(Context context, RecipeResultEntity.RecipeEntity recipe, SignEntity sign, RequestCallback callback) {
        JsonObject json = new JsonObject();
        // The clientId comes from ClientInfoManager, not from the one passed to fetchRecipe.
        json.addProperty("clientId", ClientInfoManager.getClientId());
        json.addProperty("uniqueId", sign.getUniqueId());
        json.addProperty("signBusinessId", recipe.getBody().getSignBusinessId());
        json.addProperty("signedData", sign.getSignedData());
        Map<String, String> params = new HashMap<String, String>();
        // The whole signature JSON travels as a single form field named jsonMap.
        params.put("jsonMap", json.toString());
        new RequestTask(3, DoctorUrl.getInstance(context).getBaseUrl() + "/api/recipe/sign", params, callback).execute();
    }
}
