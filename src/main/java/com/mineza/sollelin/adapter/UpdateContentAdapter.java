/*
 * Shows each string of contents as one row of update_content_item text.
 */
package com.mineza.sollelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;

import java.util.List;

//更新内容的适配器
public class UpdateContentAdapter extends RecyclerView.Adapter{

    public Context context;
    public List<String> contents;

    public UpdateContentAdapter(Context context, List<String> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public int getItemCount() {
        // contents must be non-null.
        return contents.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds ContentViewHolder.
        ContentViewHolder.getContentText((ContentViewHolder) holder).setText(contents.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored.
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.update_content_item, parent, false));
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder{
        public TextView contentText;

        public ContentViewHolder(View inflate) {
            super(inflate);
            contentText = inflate.findViewById(R.id.tv_content);
        }

        public static TextView getContentText(ContentViewHolder holder) {
            return holder.contentText;
        }
    }
}
