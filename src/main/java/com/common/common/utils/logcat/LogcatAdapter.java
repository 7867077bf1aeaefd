/*
 * Shows each captured logcat line as a plain text row and colors it by the level letter just
 * before the first slash in the line. The adapter reads the caller's list directly, so the caller
 * must notify it after changing that list.
 */
package com.common.common.utils.logcat;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 日志列表，按日志级别着色
 */
public class LogcatAdapter extends RecyclerView.Adapter<LogcatAdapter.LogHolder> {

    private final Context context;
    private final List<String> logs;

    public LogcatAdapter(Context context, List<String> logs) {
        this.context = context;
        this.logs = logs;
    }

    @NonNull
    @Override
    public LogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built in code rather than inflated: each is a full-width, content-height
        // TextView at 11 sp.
        TextView textView = new TextView(context);
        textView.setTextSize(11);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LogHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull LogHolder holder, int position) {
        String log = logs.get(position);
        holder.textView.setText(log);
        holder.textView.setTextColor(colorOf(log));
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }

    private int colorOf(String log) {
        int slash = log.indexOf('/');
        char level = slash > 0 ? log.charAt(slash - 1) : 'V';
        switch (level) {
            case 'E':
                return Color.RED;
            case 'W':
                return Color.rgb(255, 152, 0);
            case 'I':
                return Color.rgb(56, 142, 60);
            case 'D':
                return Color.BLUE;
            default:
                return Color.DKGRAY;
        }
    }

    static class LogHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        LogHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
