/*
 * Lists AccDiversionStatusDebug entries, each bound into a plain TextView created in code without
 * a layout file. The Holder keeps that TextView, so binding only builds and sets the text.
 */
package com.mineza.sollelin.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.data.AccDiversionStatusDebug;

import java.util.ArrayList;

/**
 * Debug list of the diversion (shunt) lines: one text row per line with its id, address and status.
 */
public class ShuntRecycler extends RecyclerView.Adapter<ShuntRecycler.Holder> {
    private final Context context;
    private final ArrayList<AccDiversionStatusDebug> items;

    public ShuntRecycler(Context context, ArrayList<AccDiversionStatusDebug> items) {
        this.context = context;
        // A null argument becomes an empty list, so getItemCount and binding never meet null. A
        // non-null list is kept as given, not copied.
        this.items = items != null ? items : new ArrayList<>();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(context));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AccDiversionStatusDebug s = items.get(position);
        // Three lines per entry: id and bp, then tcpIp:tcpPort, then wifiTcpStatus and
        // mobileTcpStatus separated by a space.
        holder.text.setText("ID: " + s.id + " BP: " + s.bp + "\nTCP: " + s.tcpIp + ":" + s.tcpPort
                + "\nStatus: " + s.wifiTcpStatus + " " + s.mobileTcpStatus);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
