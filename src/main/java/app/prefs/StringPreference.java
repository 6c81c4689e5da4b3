/*
 * Mirrors one string entry of SharedPreferences as ObservableData. read falls back to defaultValue
 * when the key is absent, and shouldUpdate writes the given string. External changes to the key
 * are dispatched only while observers exist.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineza.sollelin.utils.Assertion;

import com.blankj.utilcode.util.StringUtils;
import app.livedata.ObservableData;

/**
 * desc   : SP存取支持监听
 */
public class StringPreference extends ObservableData<String>
    implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final SharedPreferences prefs;
  @NonNull private final String key;
  @Nullable private final String defaultValue;
  
  public StringPreference(SharedPreferences prefs, @NonNull String key, @Nullable String defaultValue) {
    Assertion.checkNotNull(key, "存入SP的键名不可为空");
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    prefs.registerOnSharedPreferenceChangeListener(this);
  }
  
  @Override public void clear() {
    prefs.edit().remove(key).apply();
  }
  
  @Override public String read() {
    if (this.key == null) {
      return defaultValue;
    }
    return prefs.getString(this.key, defaultValue);
  }
  
  /**
   * Passing null to putString removes the key, so the next read returns defaultValue; every path
   * returns false.
   */
  @Override public boolean shouldUpdate(String value) {
    if (key == null) {
      return false;
    }
    String old = getValue();
    prefs.edit().putString(key, value).apply();
    return false;
  }
  
  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Without observers, the change is ignored instead of re-reading the value.
    if (observers.isEmpty() && !liveData.hasObservers()) {
      return;
    }
    if (StringUtils.equals(key, this.key)) {
      dispatch(getValue());
    }
  }
}
