/*
 * Lists messages in a RecyclerView from maps of strings, showing each message's title, time and
 * abstract and an icon that is hidden once the message is read. Tapping a row opens
 * MessageContentActivity with the message id, writes "1" into that map's visited entry and redraws
 * the list so the icon disappears. onBindViewHolder reaches the row views only through the static
 * getters of MessageViewHolder, each returning the field read in its body.
 */
package com.mineza.sollelin.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.self.message.MessageContentActivity;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter {
    /**
     * Inflates rows and starts MessageContentActivity when a row is tapped.
     */
    public Context context;
    /**
     * Each map is read by the keys messageId, title, abstractMessage, time and visited, and is
     * changed in place when its message is opened.
     */
    public List<Map<String, String>> messages;

    public MessageAdapter(Context context, List<Map<String, String>> messages) {
        this.context = context;
        this.messages = messages;
    }

    public static Context getContext(MessageAdapter adapter) {
        return adapter.context;
    }

    public static List getMessages(MessageAdapter adapter) {
        return adapter.messages;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // id is kept for the click listener below.
        String id = messages.get(position).get("messageId");
        String title = messages.get(position).get("title");
        String content = messages.get(position).get("abstractMessage");
        String date = messages.get(position).get("time");
        String read = messages.get(position).get("visited");

        // getItemLayout returns titleText, getTitleText returns dateText and getDateText returns
        // subTitleText, so the title, time and abstract land in the title, date and sub-title
        // views.
        MessageViewHolder.getItemLayout((MessageViewHolder) holder).setText(title);
        MessageViewHolder.getTitleText((MessageViewHolder) holder).setText(date);
        MessageViewHolder.getDateText((MessageViewHolder) holder).setText(content);
        // getSubTitleText returns readStatusIcon: visited "1" hides it, any other number shows it.
        // Integer.valueOf parses the string, so it must hold a number.
        if (Integer.valueOf(read) == 1) {
            MessageViewHolder.getSubTitleText((MessageViewHolder) holder).setVisibility(View.GONE);
        } else {
            MessageViewHolder.getSubTitleText((MessageViewHolder) holder).setVisibility(View.VISIBLE);
        }

        // getReadStatusIcon returns itemLayout, so the whole row is the tap target.
        MessageViewHolder.getReadStatusIcon((MessageViewHolder) holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The messageId string is parsed and passed as a Long under "id".
                intent.putExtra("id", Long.valueOf(id));
                intent.setClass(getContext(MessageAdapter.this), MessageContentActivity.class);
                // After the activity starts, the map is marked visited and notifyDataSetChanged
                // rebinds every row, which hides this row's icon through the check above.
                getContext(MessageAdapter.this).startActivity(intent);
                ((Map) getMessages(MessageAdapter.this).get(position)).put("visited", "1");
                // 更新item
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_message_list_item, parent, false);

        return new MessageViewHolder(view);
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout itemLayout;
        public TextView titleText;
        public TextView dateText;
        public TextView subTitleText;
        public ImageView readStatusIcon;

        public MessageViewHolder(View inflate) {
            super(inflate);
            itemLayout = inflate.findViewById(R.id.ll_message);
            titleText = inflate.findViewById(R.id.message_list_title);
            dateText = inflate.findViewById(R.id.message_list_date);
            subTitleText = inflate.findViewById(R.id.message_list_sub_title);
            readStatusIcon = inflate.findViewById(R.id.message_list_read_status);
        }

        public static TextView getItemLayout(MessageViewHolder holder) {
            return holder.titleText;
        }

        public static TextView getTitleText(MessageViewHolder holder) {
            return holder.dateText;
        }

        public static TextView getDateText(MessageViewHolder holder) {
            return holder.subTitleText;
        }

        public static ImageView getSubTitleText(MessageViewHolder holder) {
            return holder.readStatusIcon;
        }

        public static ConstraintLayout getReadStatusIcon(MessageViewHolder holder) {
            return holder.itemLayout;
        }
    }
}
