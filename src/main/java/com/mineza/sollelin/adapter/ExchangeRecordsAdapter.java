package com.mineza.sollelin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.bean.IntegralVipLogBo;

import java.util.List;

/**
 * Read-only list of exchange records. Each row shows getSubstance and getCreateTime exactly as
 * returned.
 */
public class ExchangeRecordsAdapter extends RecyclerView.Adapter<ExchangeRecordsAdapter.ViewHolder> {
    List<IntegralVipLogBo> records;

    /**
     * The context argument is not kept; the inflater comes from the parent view instead.
     */
    public ExchangeRecordsAdapter(Context context, List<IntegralVipLogBo> records) {
        this.records = records;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.content.setText(records.get(position).getSubstance());
        holder.dateTime.setText(records.get(position).getCreateTime());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exchange_records_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return records == null ? 0 : records.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView content;
        private TextView dateTime;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.record_content);
            dateTime = itemView.findViewById(R.id.date_time);
        }
    }
}
