/*
 * Serializable record of one line state (id, promote, delay and packet loss) with a JSON round
 * trip: fromJsonObject reads the four keys, toJsonObject writes the same keys, and toString prints
 * that JSON.
 */
package com.mineza.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
public class AccState implements Serializable {
    public final int id;
    public final String promote;
    public final String delay;
    public final String lossPacket;

    public AccState(int id, String promote, String delay, String lossPacket) {
        this.id = id;
        this.promote = promote;
        this.delay = delay;
        this.lossPacket = lossPacket;
    }

    /**
     * Returns null instead of throwing when any of the four keys is missing or id is not numeric,
     * so callers must check for null.
     */
    public static AccState fromJsonObject(JSONObject jsonObject) {
        try {
            int id = jsonObject.getInt("id");
            String promote = jsonObject.getString("promote");
            String delay = jsonObject.getString("delay");
            String lossPacket = jsonObject.getString("lossPacket");
            return new AccState(id, promote, delay, lossPacket);
        } catch (Throwable ignored) {
        }
        return null;
    }

    public JSONObject toJsonObject() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            // With org.json, putting a null value removes the key, so a null field makes
            // fromJsonObject return null for this output.
            jsonObject.put("promote", promote);
            jsonObject.put("delay", delay);
            jsonObject.put("lossPacket", lossPacket);
            return jsonObject;
        } catch (Throwable ignored) {
        }
        // Fallback is an empty object, so toString always has text to print.
        return new JSONObject();
    }

    @NonNull
    @Override
    public String toString() {
        return toJsonObject().toString();
    }
}
