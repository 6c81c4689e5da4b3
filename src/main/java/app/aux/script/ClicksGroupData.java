package app.aux.script;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A clicks template: its actions, run count times in a row, or until stopped when infinite. JSON
 * keeps the id under "type" and the actions under "list", as the server's templates do.
 */
public class ClicksGroupData {
    public final int id;
    public String name;
    public int count = 1;
    public boolean infinite;
    public final List<ClicksActionData.BaseAction> actions = new ArrayList<>();

    public ClicksGroupData(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static ClicksGroupData fromJson(JSONObject json) {
        ClicksGroupData data = new ClicksGroupData(json.optInt("type"), json.optString("name"));
        data.count = Math.max(1, json.optInt("count", 1));
        data.infinite = json.optBoolean("infinite");
        JSONArray list = json.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject action = list.optJSONObject(i);
            if (action != null) data.actions.add(ClicksActionData.fromJson(action));
        }
        return data;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (ClicksActionData.BaseAction action : actions) list.put(action.toJson());
            json.put("type", id).put("name", name).put("count", count).put("infinite", infinite).put("list", list);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
