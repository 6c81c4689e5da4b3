/*
 * Stores a list of any element type as a JSON string under one SharedPreferences key. read parses
 * it with the given TypeToken. shouldUpdate serializes the new list, or deletes the entry for
 * null. Every change of the key is re-read and dispatched, whether or not anyone observes.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.mineza.sollelin.utils.Assertion;

import java.util.List;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import app.livedata.ObservableData;

/**
 * desc   : 任意类型的 JSON 数组的存取支持监听
 */
public class ListPreference<T> extends ObservableData<List<T>>
    implements SharedPreferences.OnSharedPreferenceChangeListener {

  private static final Gson gson = new Gson();

  private final SharedPreferences prefs;
  private final String key;
  private final TypeToken<List<T>> typeToken;
  private final List<T> defaultValue;

  public ListPreference(SharedPreferences prefs, String key, TypeToken<List<T>> typeToken, List<T> defaultValue) {
    this.prefs = prefs;
    this.key = key;
    this.typeToken = typeToken;
    this.defaultValue = defaultValue;
    prefs.registerOnSharedPreferenceChangeListener(this);
  }

  @Override public void clear() {
    prefs.edit()
        .remove(key)
        .apply();
  }

  @Override public List<T> read() {
    // A missing key returns defaultValue itself, so every such read hands out that same list
    // instance.
    String json = prefs.getString(key, null);
    if (json == null) {
      return defaultValue;
    }
    try {
      return gson.fromJson(json, typeToken.getType());
    } catch (Exception e) {
      Assertion.reportException(new RuntimeException("JSON解析异常, token:"+typeToken.getType()+", json: " + json, e));
      return defaultValue;
    }
  }

  /**
   * Returns false in both branches; null goes through delete rather than storing the JSON text
   * null.
   */
  @Override public boolean shouldUpdate(List<T> oldValue) {
    if (oldValue == null) {
      delete();
    } else {
      String json = gson.toJson(oldValue);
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
