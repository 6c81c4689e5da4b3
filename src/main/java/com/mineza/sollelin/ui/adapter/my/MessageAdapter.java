/*
 * Shows a list of messages, each held as a string map, as rows with a title, time, abstract and an
 * unread badge. onCreateViewHolder inflates a row and wraps it in MessageViewHolder, which looks
 * up its child views once. onBindViewHolder reads the map at a position and fills those views. The
 * click handler also writes to the list: it opens MessageContentActivity with the message id, sets
 * that row's "visited" entry to "1", then redraws the list so the badge disappears.
 */
package com.mineza.sollelin.ui.adapter.my;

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
import com.mineza.sollelin.ui.activity.my.message.MessageContentActivity;

import java.util.List;
import java.util.Map;

public class MessageAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Each map is expected to carry the string keys messageId, title, abstractMessage, time and
     * visited. The list is held by reference and changed in place when a row is clicked.
     */
    public List<Map<String, String>> messages;
    public MessageAdapter(Context context, List<Map<String, String>> s) {
        this.context = context;
        this.messages = s;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageAdapter.MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.message_item_view, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder vhold, int position) {
        String messageId = messages.get(position).get("messageId");
        String title = messages.get(position).get("title");
        String abstractMessage = messages.get(position).get("abstractMessage");
        String time = messages.get(position).get("time");
        String visited = messages.get(position).get("visited");
        // The cast holds because onCreateViewHolder only ever creates MessageViewHolder.
        MessageAdapter.MessageViewHolder viewHolder = (MessageAdapter.MessageViewHolder)vhold;
        viewHolder.getTitleView().setText(title);
        viewHolder.getTimeView().setText(time);
        viewHolder.getAbstractView().setText(abstractMessage);
        // The badge is hidden only when visited parses to 1, so "0" or "2" both show it. A null or
        // non-numeric value makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(visited) == 1) {
            viewHolder.getBadgeView().setVisibility(View.GONE);
        } else {
            viewHolder.getBadgeView().setVisibility(View.VISIBLE);
        }
        viewHolder.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The id travels as a long extra under "id", so messageId must be a numeric string
                // or Long.valueOf throws.
                intent.putExtra("id", Long.valueOf(messageId));
                intent.setClass(context, MessageContentActivity.class);
                context.startActivity(intent);
                // Marking the map rather than the view keeps the read state when rows are recycled
                // and bound again.
                messages.get(position).put("visited", "1");
                notifyDataSetChanged();
            }
        });
    }
    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, timeView, abstractView;
        public ImageView badgeView;
        public ConstraintLayout container;

        public MessageViewHolder(@NonNull View view) {
            super(view);
            container = view.findViewById(R.id.layout_container);
            titleView = view.findViewById(R.id.text_view_title);
            timeView = view.findViewById(R.id.text_view_time);
            abstractView = view.findViewById(R.id.text_view_abstract);
            badgeView = view.findViewById(R.id.image_view_badge);
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getAbstractView() {
            return abstractView;
        }

        public ImageView getBadgeView() {
            return badgeView;
        }

        public ConstraintLayout getContainer() {
            return container;
        }
    }
}
