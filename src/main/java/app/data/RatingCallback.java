/*
 * Singleton callback that casts both arguments to String and hands them to
 * AppPref.throwUnsupportedAd; invoke never returns normally.
 */
package app.data;

import app.util.BiCallback;

public final class RatingCallback implements BiCallback {
    public static final RatingCallback instance = new RatingCallback();

    private RatingCallback() {}

    @Override
    public final void invoke(Object arg1, Object arg2) {
        AppPref.throwUnsupportedAd((String) arg1, (String) arg2);
        throw null;
    }
}
