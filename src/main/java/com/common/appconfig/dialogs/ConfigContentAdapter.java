/*
 * Adapter that splits a text block into lines and shows each line as one row with a dot icon and
 * text. A single highlighted flag, fixed at construction, sets the dot's selected state and picks
 * one of two text colours for every row.
 */
package com.common.appconfig.dialogs;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.appconfig.R;
import com.common.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 内容更新RecyclerView的适配器
 */
public class ConfigContentAdapter extends RecyclerView.Adapter<ConfigContentAdapter.LogViewHolder> {

    private final List<String> items = new ArrayList<>();
    private final boolean highlighted;

    public ConfigContentAdapter(String content,boolean highlighted) {
        this.highlighted = highlighted;
        LogUtil.logDebug("DoConfig", "content...>" + content);
        // Null or empty content gives zero rows. String.split drops trailing empty strings, so
        // a\nb\n yields two rows while a\n\nb yields three, the middle one blank.
        if (!TextUtils.isEmpty(content)){
            items.addAll(Arrays.asList(content.split("\n")));
        }
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.do_config_content_item_layout, parent, false);
        return new LogViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {

        String log = items.get(position);
        // The same flag applies to every row, so all dots share one selected state.
        holder.dot.setSelected(highlighted);
        holder.content.setText(log);
        if (highlighted) {
            holder.content.setTextColor(Color.parseColor("#81889C"));
        } else {
            holder.content.setTextColor(Color.parseColor("#747474"));
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class LogViewHolder extends RecyclerView.ViewHolder {
        private final ImageView dot;
        private final TextView content;

        public LogViewHolder(View itemView) {
            super(itemView);
            dot = itemView.findViewById(R.id.iv_item_dot);
            content = itemView.findViewById(R.id.tv_item_content);
        }
    }
}
