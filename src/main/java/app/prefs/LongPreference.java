/*
 * Keeps one long in SharedPreferences as ObservableData. read returns the stored value or
 * defaultValue, and shouldUpdate stores the value or deletes it for null. Any change of the key,
 * from this object or elsewhere, is re-read and dispatched even when nothing observes.
 */
package app.prefs;

import android.content.SharedPreferences;

import com.mineza.sollelin.utils.Assertion;

import com.blankj.utilcode.util.StringUtils;
import app.livedata.ObservableData;

/**
 * desc   : SP存数据
 */
public class LongPreference extends ObservableData<Long>
        implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final SharedPreferences prefs;
  private final String key;
  private final long defaultValue;
  
  public LongPreference(SharedPreferences prefs, String key , long defaultValue) {
    // Fails early on a null key, since every read, write and change check uses it.
    Assertion.checkNotNull(key, "存储入SP的键名不可为空");
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    prefs.registerOnSharedPreferenceChangeListener(this);
  }
  
  @Override public void clear() {
    prefs.edit().remove(key).apply();
  }
  
  @Override public Long read() {
    return prefs.getLong(key, defaultValue);
  }
  
  /**
   * null returns true after delete; any stored value returns false.
   */
  @Override public boolean shouldUpdate(Long newValue) {
    if (newValue == null) {
      delete();
      return true;
    }
    prefs.edit().putLong(key, newValue).apply();
    return false;
  }
  
  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    // Skips reading the value for other keys.
    if (!StringUtils.equals(this.key, key)) {
      return;
    }
    dispatch(getValue());
  }
}
