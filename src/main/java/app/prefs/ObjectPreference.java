/*
 * Persists one object of a fixed class as JSON under a SharedPreferences key. A missing or empty
 * string means no value, so read returns defaultValue for it. shouldUpdate writes an empty string
 * for null instead of removing the key. Changes to the key are re-read and dispatched to
 * observers.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import com.blankj.utilcode.util.StringUtils;
import app.livedata.ObservableData;

/**
 * desc   : 对象类型的 JSON 存取支持监听
 */
public class ObjectPreference<T> extends ObservableData<T>
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  private static final Gson gson = new Gson();

  private final SharedPreferences prefs;
  private final String key;

  private final Class<T> type;
  private final T defaultValue;

  public ObjectPreference(SharedPreferences prefs, String key, Class<T> type, @Nullable T defaultValue) {
    this.prefs = prefs;
    this.key = key;
    this.type = type;
    this.defaultValue = defaultValue;
    prefs.registerOnSharedPreferenceChangeListener(this);
  }

  @Override public void clear() {
    prefs.edit()
        .remove(key)
        .apply();
  }

  @Override public T read() {
    String json = prefs.getString(key, "");
    if (StringUtils.isEmpty(json)) {
      return defaultValue;
    }
    // Malformed JSON is not caught here, so the Gson exception reaches the caller of read.
    return gson.fromJson(json, type);
  }

  @Override public boolean shouldUpdate(T r) {
    // The key stays present with an empty string; read maps that back to defaultValue, which may
    // itself be null.
    if (r == null) {
      prefs.edit()
          .putString(key, "")
          .apply();
    } else {
      String json = gson.toJson(r);
      prefs.edit()
          .putString(key, json)
          .apply();
    }
    return false;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (StringUtils.equals(key, this.key)) {
      dispatch(getValue());
    }
  }
}
