/*
 * Displays a points history list, one layout_integral_message_item row per ListBean. Each row
 * shows the message, creation time, task number and remaining diamonds. The number is coloured
 * green when integralType is 1 and orange for any other type.
 */
package com.mineza.sollelin.adapter.action;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.data.action.IntegralMessageBean;

import java.util.List;

public class IntegralMessageAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference; it must not be null, or getItemCount throws.
     */
    public List<IntegralMessageBean.ListBean> messages;

    public IntegralMessageAdapter(Context context, List<IntegralMessageBean.ListBean> messages) {
        this.context = context;
        this.messages = messages;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_integral_message_item, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever entries are added or removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MessageViewHolder) holder).message.setText(messages.get(position).getIntegralMessage());
        ((MessageViewHolder) holder).time.setText(messages.get(position).getCreateTime());
        ((MessageViewHolder) holder).number.setText(messages.get(position).getTaskNum());
        ((MessageViewHolder) holder).balance.setText("剩余钻石：" + messages.get(position).getIntegralBalance());
        // Both branches set a colour, so a recycled row never keeps the previous row's colour.
        if (1 == messages.get(position).getIntegralType()) {
            ((MessageViewHolder) holder).number.setTextColor(context.getResources().getColor(R.color.green_cr));
        } else {
            ((MessageViewHolder) holder).number.setTextColor(context.getResources().getColor(R.color.orange_cr));
        }

    }

    /**
     * Each field is looked up once per inflated row and reused on every bind.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {
        public final TextView message;
        public final TextView time;
        public final TextView number;
        public final TextView balance;

        public MessageViewHolder(View itemView) {
            super(itemView);
            message = (TextView) itemView.findViewById(R.id.tv_integral_message);
            time = (TextView) itemView.findViewById(R.id.tv_integral_time);
            number = (TextView) itemView.findViewById(R.id.tv_integral_number);
            balance = (TextView) itemView.findViewById(R.id.tv_integral_balance);
        }
    }

}
