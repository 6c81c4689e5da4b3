/*
 * Shows game screenshots either from URLs loaded with Glide or from drawable resource ids, as
 * chosen by useUrls. Tapping an image opens PreviewImageActivity with the URL list and the tapped
 * index.
 */
package com.mineza.sollelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.picturezoom.PreviewImageActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.util.List;

public class ScreenshotAdapter extends RecyclerView.Adapter<ScreenshotAdapter.ViewHolder> {
    public Context context;
    //paths：游戏预览图片的网络地址
    public List<String> paths;
    /**
     * Resource ids used when useUrls is false.
     */
    public List<Integer> resIds;

    /**
     * Boxed Boolean that is unboxed in bind and count, so it must be non-null.
     */
    public Boolean useUrls;

    public ScreenshotAdapter(Context context, List<String> paths, List<Integer> resIds, Boolean useUrls) {
        this.context = context;
        this.paths = paths;
        this.resIds = resIds;
        this.useUrls = useUrls;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // getItemCount branches on useUrls the same way, so positions here always index the list
        // that set the row count.
        if (useUrls) {
            String path = paths.get(position);

            // display_failed_img serves both as placeholder while loading and as the error image.
            RequestBuilder<Drawable> drawableGlideRequest = Glide.with(context).load(path).placeholder(R.mipmap.display_failed_img);
            drawableGlideRequest.error(R.mipmap.display_failed_img).into(ViewHolder.getImageView(holder));
        } else {
            Integer resId = resIds.get(position);
            ViewHolder.getImageView(holder).setImageResource(resId);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.screenshot_item, parent, false);
        ViewHolder holder = new ViewHolder(inflate);
        //添加截图点击事件
        ViewHolder.getImageView(holder).setOnClickListener(view -> {
            Intent intent = new Intent(context, PreviewImageActivity.class);
            // The cast needs the list's runtime class to be Serializable, such as ArrayList.
            intent.putExtra("data", (Serializable) paths);//是网络地址
            // Read at tap time, so the index stays right after rows move.
            intent.putExtra("index", holder.getAdapterPosition());
            context.startActivity(intent);
        });

        return holder;
    }

    @Override
    public int getItemCount() {
        return useUrls ? paths.size() : resIds.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.screenshot_img);
        }

        public static ImageView getImageView(ViewHolder holder) {
            return holder.imageView;
        }
    }
}
