/*
 * Turns a list of string maps into list rows. A recycled row is reused when offered; otherwise the
 * given layout is inflated. Each row's title view gets the entry's text.
 */
package com.mineza.sollelin.avtivity.self.qa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mineza.sollelin.R;

import java.util.List;
import java.util.Map;

/**
 * Rows of the question list: each row shows the entry's "question" in the layout's title view.
 */
public class QaListAdapter extends ArrayAdapter<Map<String, String>> {
    /**
     * Layout id that getView inflates when it gets no recycled row to reuse.
     */
    public final int resource;

    public QaListAdapter(Context context, int resource, List<Map<String, String>> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled row keeps its old views, so only the title text is overwritten. Passing the
        // parent with attach false applies the layout's params without adding the row to the
        // parent twice.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ((TextView) view.findViewById(R.id.title)).setText(getItem(position).get("question"));
        return view;
    }
}
