/*
 * One shared Gson instance for writing objects to JSON and reading JSON objects into plain maps.
 */
package app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonHelper {
    public static final Gson gson = new Gson();

    public static String toJson(Object value) {
        return gson.toJson(value);
    }

    public static Map<String, Object> fromJsonMap(String json) {
        // Numbers come back as Double, so 3 reads as 3.0.
        return gson.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
    }
}
