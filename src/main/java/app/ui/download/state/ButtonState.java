/*
 * Holds what a download button shows and the actions bound to it: the label, a progress value, a
 * click action that receives an Activity, and a delete click listener. Null arguments are rejected
 * at runtime as well as by annotation. Equality and hash use only the label and progress, so two
 * states that differ only in their handlers compare equal. DownloadGameState.equals and its
 * DiffUtil content check inherit that behavior.
 */
package app.ui.download.state;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

import java.util.Objects;

public class ButtonState {

    @NonNull
    public final String buttonText;
    /**
     * The 0 to 100 range is only an annotation, and the constructor does not check it.
     */
    @IntRange(from = 0, to = 100)
    public final int progress;
    @NonNull
    public final Consumer<Activity> buttonClick;
    @NonNull
    public final View.OnClickListener deleteClick;

    public ButtonState(@NonNull String buttonText, int progress, @NonNull Consumer<Activity> buttonClick, @NonNull View.OnClickListener deleteClick) {
        if (buttonText == null) {
            throw new NullPointerException("buttonText is marked non-null but is null");
        } else if (buttonClick == null) {
            throw new NullPointerException("buttonClick is marked non-null but is null");
        } else if (deleteClick == null) {
            throw new NullPointerException("deleteClick is marked non-null but is null");
        } else {
            this.buttonText = buttonText;
            this.progress = progress;
            this.buttonClick = buttonClick;
            this.deleteClick = deleteClick;
        }
    }

    public View.OnClickListener getDeleteClick() {
        return deleteClick;
    }

    /**
     * Hashes the same two fields that equals compares, which keeps the equals and hashCode
     * contract.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.buttonText, this.progress);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ButtonState.class == object.getClass()) {
            ButtonState other = (ButtonState) object;
            if (this.progress != other.progress) {
                return false;
            } else {
                return !java.util.Objects.equals(this.buttonText, other.buttonText) ? false : true;
            }
        } else {
            return false;
        }
    }


    @NonNull
    @Override
    public String toString() {
        return "ButtonState{" +
                "buttonText='" + buttonText + '\'' +
                ", progress=" + progress +
                ", buttonClick=" + buttonClick +
                ", deleteClick=" + deleteClick +
                '}';
    }
}
