/*
 * Models one cached event record. Its JSON payload is either given directly or built on demand by
 * an EventConverter from the raw eventData string. toJson and fromJson round-trip only localId,
 * event, genTime, priority, type and channel. Scope, the three timestamps, eventData and the
 * converter are not serialized, so an event rebuilt by fromJson has them at their defaults and has
 * no converter.
 */
package com.bytedance.sdk.component.cache.event;

import android.text.TextUtils;

import com.bytedance.sdk.component.request.api.Event;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheEvent implements Event {

    public String localId;
    public JSONObject event;
    public byte type;
    public String eventData;
    public String genTime;
    public byte priority;
    public byte scope;
    public int channel;
    public long eventTime;
    public long sentTime;
    public long expireTime;
    public EventConverter converter;

    public CacheEvent(String localId, EventConverter eventConverter) {
        this.localId = localId;
        this.converter = eventConverter;
    }

    public CacheEvent(String localId, JSONObject event) {
        this.localId = localId;
        this.event = event;
    }

    public CacheEvent() {
    }

    /**
     * Missing keys fall back to 0 or an empty string through the opt getters. An ill-formed string
     * is caught and makes the method return null.
     */
    public static Event fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            int type = object.optInt("type");
            int priority = object.optInt("priority");
            Event cacheEvent = new CacheEvent();
            // The int is narrowed to a byte, so a stored 300 comes back as 44.
            cacheEvent.setType((byte) type);
            cacheEvent.setPriority((byte) priority);
            cacheEvent.setEvent(object.optJSONObject("event"));
            cacheEvent.setLocalId(object.optString("localId"));
            cacheEvent.setGenTime(object.optString("genTime"));
            cacheEvent.setChannel(object.optInt("channel"));
            return cacheEvent;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public byte getScope() {
        return this.scope;
    }

    @Override
    public EventConverter getConverter() {
        return this.converter;
    }

    @Override
    public String toJson() {
        // Returns null instead of a JSON string when localId is null or empty, so callers must
        // handle a null result.
        if (TextUtils.isEmpty(this.localId)) {
            return null;
        }
        JSONObject object = new JSONObject();
        // Reads the payload through getEvent so that a converter-backed payload is built before it
        // is written. A failure partway through is swallowed, and the result holds only the keys
        // added so far.
        try {
            object.put("localId", this.localId);
            object.put("event", getEvent());
            object.put("genTime", getGenTime());
            object.put("priority", this.priority);
            object.put("type", this.type);
            object.put("channel", this.channel);
        } catch (Throwable ignored) {
        }
        return object.toString();
    }

    public void setEventData(String eventData) {
        this.eventData = eventData;
    }

    @Override
    public long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public synchronized JSONObject getEvent() {
        if (this.event == null && this.converter != null) {
            this.event = this.converter.convert(getEventData());
        }
        return this.event;
    }

    public String getEventData() {
        return this.eventData;
    }

    public String getGenTime() {
        return this.genTime;
    }

    @Override
    public byte getPriority() {
        return this.priority;
    }

    @Override
    public long getEventTime() {
        return this.eventTime;
    }

    @Override
    public void setGenTime(String genTime) {
        this.genTime = genTime;
    }

    @Override
    public void setEvent(JSONObject event) {
        this.event = event;
    }

    public void setScope(byte scope) {
        this.scope = scope;
    }

    @Override
    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void setType(byte type) {
        this.type = type;
    }

    @Override
    public String getLocalId() {
        return this.localId;
    }

    @Override
    public void setPriority(byte priority) {
        this.priority = priority;
    }

    @Override
    public void setLocalId(String localId) {
        this.localId = localId;
    }

    @Override
    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public byte getType() {
        return this.type;
    }

    @Override
    public void setChannel(int channel) {
        this.channel = channel;
    }
}
