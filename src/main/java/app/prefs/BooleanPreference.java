/*
 * Exposes one boolean SharedPreferences entry as ObservableData. read loads it with a fallback
 * default, and shouldUpdate writes or deletes it. Changes to the key made anywhere through the
 * same SharedPreferences are pushed to observers through dispatch.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.mineza.sollelin.utils.Assertion;

import app.livedata.ObservableData;
import com.blankj.utilcode.util.StringUtils;

/**
 * desc   : SP存取支持监听
 */
public class BooleanPreference extends ObservableData<Boolean>
    implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final SharedPreferences prefs;
  @NonNull private final String key;
  private final boolean defaultValue;

  public BooleanPreference(SharedPreferences prefs, @NonNull String key, boolean defaultValue) {
    Assertion.checkNotNull(key, "存入SP的键名不能为空");
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    // SharedPreferences holds listeners only weakly, so change notifications stop once this object
    // is no longer referenced.
    prefs.registerOnSharedPreferenceChangeListener(this);
  }

  @Override public void clear() {
    prefs.edit()
        .remove(key)
        .apply();
  }

  @Override public Boolean read() {
    if (key == null) {
      return defaultValue;
    }
    return prefs.getBoolean(key, defaultValue);
  }

  /**
   * A non-null argument is written with apply and false is returned; null deletes the entry and
   * returns true.
   */
  @Override public boolean shouldUpdate(Boolean oldValue) {
    if (oldValue == null) {
      delete();
      return true;
    }
    prefs.edit()
        .putBoolean(key, oldValue)
        .apply();
    return false;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // With nobody observing, the change is skipped instead of reading the value again.
    if (observers.isEmpty() && !liveData.hasObservers()) {
      return;
    }
    if (StringUtils.equals(key, this.key)) {
      dispatch(getValue());
    }
  }
}
