package permission;

import android.content.Context;

/**
 * A permission an overlay tool needs, with the text telling the user what it is used for.
 */
public abstract class Permission {
    public final String name;
    public final String description;

    public Permission(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public abstract boolean isGranted(Context context);

    /**
     * Opens the system screen where the user grants it.
     */
    public abstract void requestGrant(Context context);
}
