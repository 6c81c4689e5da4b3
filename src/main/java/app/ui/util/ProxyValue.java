/*
 * Forwards values from a swappable source observable to its own listeners. The first observe
 * activates it by subscribing to the current source, and removing the last listener deactivates
 * it. setSource detaches the old source and subscribes the new one only while active, so no source
 * is ever observed without listeners. Changes reach every listener through dispatch, and getValue
 * reads the current source directly.
 */
package app.ui.util;

import androidx.core.util.Consumer;

import java.util.ArrayList;
import java.util.List;

import app.clicks.manager.ClicksManager;

public class ProxyValue<T> implements ClicksManager.ClicksObservable<T> {

    public boolean active;

    public ClicksManager.ClicksObservable<T> source = null;

    /**
     * One fixed listener instance, so the same reference can later be removed from a source.
     */
    public final Consumer<T> sourceChangeListener = this::dispatch; // proxy listener

    public final List<Consumer<T>> listeners = new ArrayList<>();

    @Override
    public T getValue() {
        ClicksManager.ClicksObservable<T> current = source;
        // Reads the field once so a concurrent setSource cannot null it between the check and the
        // call.
        return current == null ? null : current.getValue();
    }

    @Override
    public synchronized void removeObserver(Consumer<T> observer) {
        listeners.remove(observer);
        int observersNum = listeners.size();
        // At zero listeners the proxy unsubscribes from its source, even if the removed observer
        // was never registered.
        if (observersNum == 0) {
            deactivate();
        }
    }

    @Override
    public synchronized void observe(Consumer<T> observer) {

        int prevSize = listeners.size();
        listeners.add(observer);

        // activate lazily!
        if (prevSize == 0) {
            activate();
        }

        // Each new observer immediately receives the current value, which is null when no source
        // is set.
        observer.accept(getValue());
    }

    public final synchronized void activate() {
        active = true;
        if (source != null) {
            source.observe(sourceChangeListener);
        }
    }

    public final synchronized void deactivate() {
        active = false;
        if (source != null) {
            source.removeObserver(sourceChangeListener);
        }
    }

    public final synchronized void dispatch(T newVal) {
        // Iterates a copy, so a listener may add or remove listeners during dispatch.
        for (Consumer<T> observer : new ArrayList<>(listeners)) {
            observer.accept(newVal);
        }
    }

    public synchronized void setSource(ClicksManager.ClicksObservable<T> newSource) {
        ClicksManager.ClicksObservable<T> prevSource = source;

        // Cleared first so that getValue called from inside removeObserver or observe does not
        // read the outgoing source.
        source = null;   // detach old source first
        if (prevSource != null) {
            prevSource.removeObserver(sourceChangeListener);
        }

        if (newSource != null && active) {
            // Observing the new source pushes its current value to listeners through dispatch.
            newSource.observe(sourceChangeListener);
        }

        source = newSource;
    }
}
