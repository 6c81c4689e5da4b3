/*
 * Wraps layout_update_alert: each setter finds its view by id and changes one property, and the
 * dialog keeps no state of its own. Because the constructor sets the content view, setters work in
 * any order after construction. They let a caller switch the prompt between showing release notes
 * and showing download progress, and control the confirm and close buttons.
 */
package com.mineza.sollelin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.adapter.UpdateContentAdapter;

import java.util.List;

/**
 * The older self-update prompt on layout_update_alert: title, version, release notes, download
 * progress with a tip, and confirm and cancel buttons the caller wires.
 */
public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.layout_update_alert);
    }

    /**
     * Writes to the layout's own title view instead of the window title that Dialog.setTitle would
     * set.
     */
    public void setTitle(CharSequence title) {
        ((TextView) findViewById(R.id.tv_update_title)).setText(title);
    }

    public void setVersion(String version) {
        ((TextView) findViewById(R.id.tv_update_version)).setText(version);
    }

    /**
     * Each call installs a fresh layout manager and adapter, replacing any earlier list.
     */
    public void setDescriptions(List<String> descriptions) {
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new UpdateContentAdapter(getContext(), descriptions));
    }

    public void setInfoVisibility(int visibility) {
        findViewById(R.id.tv_update_text).setVisibility(visibility);
    }

    public void setContentVisibility(int visibility) {
        findViewById(R.id.recycler_view).setVisibility(visibility);
    }

    /**
     * Shows or hides the bar and its tip text together, so the two always share one visibility.
     */
    public void setProgressVisibility(int visibility) {
        findViewById(R.id.progress_bar).setVisibility(visibility);
        findViewById(R.id.tv_progress).setVisibility(visibility);
    }

    public void setProgress(int progress) {
        ((ProgressBar) findViewById(R.id.progress_bar)).setProgress(progress);
    }

    /**
     * setProgress values are read against this maximum; for example, a max of 100 and a progress
     * of 40 fills the bar to 40%.
     */
    public void setProgressMax(int max) {
        ((ProgressBar) findViewById(R.id.progress_bar)).setMax(max);
    }

    public void setTipText(String text) {
        ((TextView) findViewById(R.id.tv_progress)).setText(text);
    }

    public void setConfirmText(String text) {
        ((TextView) findViewById(R.id.bt_update)).setText(text);
    }

    public void setConfirmEnabled(boolean enabled) {
        findViewById(R.id.bt_update).setEnabled(enabled);
    }

    /**
     * Acts on the img_close icon, which is also the click target that setOnCancelClickListener
     * wires.
     */
    public void setCancelVisibility(int visibility) {
        findViewById(R.id.img_close).setVisibility(visibility);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        findViewById(R.id.bt_update).setOnClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        findViewById(R.id.img_close).setOnClickListener(listener);
    }
}
