/*
 * Turns one dictation result JSON into text by joining, in order, the first candidate word of each
 * ws entry.
 */
package com.torvarel.yaoyi.xunfei;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 听写结果解析：把识别结果json里各词的首选候选词按顺序拼成文本
 */
public class JsonParser {

    /**
     * 结果形如 {"sn":1,"ls":true,"ws":[{"cw":[{"w":"词"}]}, ...]}；取每个ws的第一个cw的w
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            // A result with no ws array gives an empty string.
            JSONArray words = joResult.optJSONArray("ws");
            if (words == null) {
                return ret.toString();
            }
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).optJSONArray("cw");
                if (items != null && items.length() > 0) {
                    // Entries with an empty cw are skipped, so ws
                    // [{cw:[{w:"a"}]},{cw:[]},{cw:[{w:"b"}]}] gives "ab".
                    ret.append(items.getJSONObject(0).optString("w"));
                }
            }
        } catch (Exception e) {
            // Malformed JSON or an entry that is not an object stops the loop; the words gathered
            // up to that point are still returned.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
