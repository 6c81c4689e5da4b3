package app.aux.script;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The actions of a clicks group. Positions are fractions of the screen size.
 */
public class ClicksActionData {
    /**
     * Kinds kept in ClickAction.value, the codes ClickTypeDialog passes.
     */
    public static final int SINGLE = 0, MOVE = 1, DOUBLE = 2, LONG_PRESS = 3;

    public abstract static class BaseAction {
        /**
         * Pause in milliseconds after the action.
         */
        public int time;

        public BaseAction(int time) {
            this.time = time;
        }

        public abstract JSONObject toJson() throws JSONException;
    }

    /**
     * A tap, double tap or long press at (x, y), or a swipe from (x, y) to (x2, y2) for MOVE.
     */
    public static class ClickAction extends BaseAction {
        public double x, y, x2, y2;
        public int value;

        public ClickAction(int time) {
            this(0.5, 0.5, SINGLE, time);
        }

        public ClickAction(double x, double y, int value, int time) {
            super(time);
            this.x = this.x2 = x;
            this.y = this.y2 = y;
            this.value = value;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            return new JSONObject().put("x", x).put("y", y).put("x2", x2).put("y2", y2)
                    .put("value", value).put("time", time);
        }
    }

    public static BaseAction fromJson(JSONObject json) {
        ClickAction action = new ClickAction(json.optDouble("x", 0.5), json.optDouble("y", 0.5),
                json.optInt("value", SINGLE), json.optInt("time", 100));
        action.x2 = json.optDouble("x2", action.x);
        action.y2 = json.optDouble("y2", action.y);
        return action;
    }
}
