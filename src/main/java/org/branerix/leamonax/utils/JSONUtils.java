/*
 * Reads a string field and returns empty, not the text "null", for a JSON null or missing key.
 */
package org.branerix.leamonax.utils;

import org.json.JSONObject;

public class JSONUtils {

    private static final String JSON_NULL_STR = "null";

    public static String getString(JSONObject jsonObject, String str) {
        String res = jsonObject.optString(str);
        if (JSON_NULL_STR.equals(res)) {
            return "";
        }
        return res;
    }
}
