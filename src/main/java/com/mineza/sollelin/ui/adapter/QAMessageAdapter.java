/*
 * Shows one question title per row; a tap starts WebViewActivity with the row's answer in the
 * "url" extra. The view holder is an anonymous subclass that stores no views, so every bind looks
 * up the title view again.
 */
package com.mineza.sollelin.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.my.QAMessageBean;
import com.mineza.sollelin.ui.activity.webView.WebViewActivity;

import java.util.List;

/**
 * Help questions of one type. A tap opens the answer, which is a page address, in WebViewActivity.
 */
public class QAMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<QAMessageBean.DetailList> list;

    public QAMessageAdapter(Context context, List<QAMessageBean.DetailList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_question_and_answere_list_item, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        QAMessageBean.DetailList item = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getQuestion());
        // The listener is replaced on every bind and captures that bind's item, so a recycled row
        // opens its current answer.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", item.getAnswer())));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reaches list.get.
        return list == null ? 0 : list.size();
    }
}
