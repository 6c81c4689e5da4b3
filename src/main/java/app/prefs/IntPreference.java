/*
 * Keeps one int SharedPreferences entry as ObservableData. Reads fall back to defaultValue when
 * the key is absent, and writes go through apply, so they are stored asynchronously. Edits of the
 * key from anywhere are dispatched only while something observes.
 */
package app.prefs;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.mineza.sollelin.utils.Assertion;

import com.blankj.utilcode.util.StringUtils;
import app.livedata.ObservableData;

/**
 * desc   : SP存取支持监听
 */
public class IntPreference extends ObservableData<Integer>
        implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final SharedPreferences prefs;
  private final String key;
  private final int defaultValue;
  
  public IntPreference(SharedPreferences prefs, @NonNull String key , int defaultValue) {
    Assertion.checkNotNull(key, "存储入SP的键名不可为空");
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
    prefs.registerOnSharedPreferenceChangeListener(this);
  }
  
  @Override public void clear() {
    prefs.edit().remove(key).apply();
  }
  
  @Override public Integer read() {
    // getInt throws ClassCastException if the key holds a value of another type written elsewhere.
    return prefs.getInt(key, defaultValue);
  }
  
  /**
   * null removes the entry via delete and returns true; any other value is stored and false is
   * returned.
   */
  @Override public boolean shouldUpdate(Integer newValue) {
    if (newValue == null) {
      delete();
      return true;
    }
    prefs.edit().putInt(key, newValue).apply();
    return false;
  }
  
  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    if (observers.isEmpty() && !liveData.hasObservers()) {
      return;
    }
    // Only edits of this key reach observers, and the value is re-read so they see what is stored.
    if (StringUtils.equals(key, this.key)) {
      dispatch(getValue());
    }
  }
}
