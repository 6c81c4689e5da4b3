package app.livedata;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A stored value (preference, bundle entry …) that tells its observers and its LiveData when it
 * changes. Subclasses read, write and clear the store.
 */
public abstract class ObservableData<T> {
    private static final Handler main = new Handler(Looper.getMainLooper());

    public final List<Observer<T>> observers = new CopyOnWriteArrayList<>();

    /** Takes the stored value when it gets its first active observer, then follows every change. */
    public final MutableLiveData<T> liveData = new MutableLiveData<T>() {
        @Override
        protected void onActive() {
            setValue(ObservableData.this.getValue());
        }
    };

    public abstract T read();

    public abstract void clear();

    /** Stores the value; true when observers must hear of it from here. */
    public boolean write(T value) {
        return shouldUpdate(value);
    }

    public boolean shouldUpdate(T value) {
        return true;
    }

    public T getValue() {
        return read();
    }

    public T get() {
        return getValue();
    }

    public void setValue(T value) {
        if (write(value)) {
            dispatch(value);
        }
    }

    public void set(T value) {
        setValue(value);
    }

    public void save(T value) {
        setValue(value);
    }

    public void postResult(T value) {
        setValue(value);
    }

    public void delete() {
        clear();
    }

    /** Calls the observer at once with the current value, then on every change. */
    public void observe(Observer<T> observer) {
        observers.add(observer);
        observer.onChanged(getValue());
    }

    public void dispatch(T value) {
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            main.post(() -> liveData.setValue(value));
        }
    }
}
