/*
 * Lists point tasks with a name, optional progress, a picture picked by row position, and an
 * action button. Task names have 积分 replaced by 钻石 for display. A task whose button state is true
 * gets a button that runs TaskUtils.runTask with the task type. Otherwise the button shows the
 * completed background and has no listener. The holder keeps the layout's original button
 * background so recycled rows can return to the clickable look.
 */
package com.mineza.sollelin.adapter.action;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mineza.sollelin.R;
import com.mineza.sollelin.avtivity.login.PreLoginActivity;
import com.mineza.sollelin.bean.IntegralConfigBean;

import com.blankj.utilcode.util.StringUtils;
import f.m.c.m.TaskUtils;
import com.mineza.sollelin.utils.http.HttpRequest;

import java.util.List;

public class GetIntegralAdapter extends RecyclerView.Adapter {

    /**
     * Used as an Activity so TaskUtils.runTask and startActivity can be given it directly.
     */
    public Activity activity;
    public List<IntegralConfigBean.PointsTasksBean> tasks;

    public GetIntegralAdapter(Activity activity, List<IntegralConfigBean.PointsTasksBean> tasks) {
        this.activity = activity;
        this.tasks = tasks;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TaskViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_action_get_integral_item, parent, false));
    }

    @Override
    public long getItemId(int position) {
        // Item ids equal positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // String.replace swaps every occurrence, so "签到得积分" becomes "签到得钻石".
        String taskName = tasks.get(position).getIntegralTaskName().replace("积分", "钻石");
        ((TaskViewHolder) holder).taskName.setText(taskName);
        // Progress is shown in parentheses only when StringUtils.isEmpty returns false for it. For
        // example, "1/3" is shown as "(1/3)".
        if (!StringUtils.isEmpty(tasks.get(position).getIntegralTaskProgress())) {
            ((TaskViewHolder) holder).taskProgress.setText("(" + tasks.get(position).getIntegralTaskProgress() + ")");
        } else {
            ((TaskViewHolder) holder).taskProgress.setText("");
        }
        ((TaskViewHolder) holder).taskButton.setText(tasks.get(position).getIntegralTaskButtonName());
        // The picture depends only on row position: 0 uses task_img1, 1 uses task_img2, and every
        // later row uses task_img3.
        switch (position) {
            case 0: {
                ((TaskViewHolder) holder).taskImage.setImageResource(R.mipmap.task_img1);
                break;
            }
            case 1: {
                ((TaskViewHolder) holder).taskImage.setImageResource(R.mipmap.task_img2);
                break;
            }
            default: {
                ((TaskViewHolder) holder).taskImage.setImageResource(R.mipmap.task_img3);
                break;
            }
        }
        // For clickable tasks, the button runs TaskUtils.runTask with the task type, or opens
        // PreLoginActivity when HttpRequest.isLoggedIn() is false.
        if (tasks.get(position).isIntegralTaskButtonState()) {
            //可点击的
            ((TaskViewHolder) holder).taskProgress.setTextColor(activity.getResources().getColor(R.color.colorWhite));
            ((TaskViewHolder) holder).taskButton.setBackground(((TaskViewHolder) holder).defaultButtonBackground);
            ((TaskViewHolder) holder).taskButton.setOnClickListener(v -> {
                // Login is checked when the button is tapped, not when the row is bound.
                if (HttpRequest.isLoggedIn()) {
                    // The task is read by the position captured at bind time.
                    TaskUtils.runTask(activity, tasks.get(position).getIntegralTaskType());
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activity, PreLoginActivity.class);
                    activity.startActivity(intent);
                }
            });
        } else {
            //已完成
            ((TaskViewHolder) holder).taskProgress.setTextColor(-5855578);
            ((TaskViewHolder) holder).taskButton.setOnClickListener(null);
            ((TaskViewHolder) holder).taskButton.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.completed_bg, null));
        }
    }

    /**
     * The holder is built once per inflated row, so the captured background is the layout's own
     * and is never a completed_bg set by a later bind.
     */
    public class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TextView taskName;
        public final TextView taskProgress;
        public final TextView taskButton;
        public ImageView taskImage;
        private final Drawable defaultButtonBackground;

        public TaskViewHolder(View itemView) {
            super(itemView);
            taskName = (TextView) itemView.findViewById(R.id.tv_task_name);
            taskProgress = (TextView) itemView.findViewById(R.id.tv_task_progress);
            taskButton = (TextView) itemView.findViewById(R.id.tv_task_state);
            // Read before any bind can replace the background; the clickable branch restores it.
            defaultButtonBackground = taskButton.getBackground();
            taskImage = (ImageView) itemView.findViewById(R.id.task_img);
        }
    }
}
