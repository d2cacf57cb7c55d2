/*
 * Reply of the recipe fetch, nested as reply, data, body. All levels are read-only and null where
 * the JSON omits them.
 */
package cn.org.bjca.sdk.core.entity;

/**
 * 获取处方的返回：{ok, message, data:{body:{signBusinessId, uniqueId}}}
 */
public class RecipeResultEntity {
    private boolean ok;
    private String message;
    private RecipeEntity data;

    public boolean isOK() {
        return ok;
    }

    public String getMessage() {
        return message;
    }

    public RecipeEntity getData() {
        return data;
    }

    public static class RecipeEntity {
        private RecipeBody body;

        public RecipeBody getBody() {
            return body;
        }
    }

    /**
     * RecipeService stores recipes keyed by signBusinessId, so both the body and this id must be
     * present before saveRecipe.
     */
    public static class RecipeBody {
        /** 待签名数据，Base64 */
        private String signBusinessId;
        /** 处方唯一编号 */
        private String uniqueId;

        public String getSignBusinessId() {
            return signBusinessId;
        }

        public String getUniqueId() {
            return uniqueId;
        }
    }
}
