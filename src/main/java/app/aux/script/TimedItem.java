/*
 * Immutable value for one cooldown slot. It is built from fields, from a JSON object, or as the
 * empty placeholder, and toJson writes back the same two keys the JSON constructor reads.
 */
package app.aux.script;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cooldown slot: its name and length in seconds. An empty item stands for the "add" tile.
 */
public class TimedItem {
    public final int seconds;
    public final String name;
    public final boolean empty;

    public TimedItem(int seconds, String name) {
        this.seconds = seconds;
        this.name = name;
        this.empty = false;
    }

    public TimedItem(boolean empty) {
        this.seconds = 0;
        this.name = "";
        this.empty = empty;
    }

    public TimedItem(JSONObject json) {
        // A null object or missing keys give 0 seconds and an empty name, and the result is never
        // marked empty.
        this(json == null ? 0 : json.optInt("seconds"), json == null ? "" : json.optString("name"));
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name).put("seconds", seconds);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
