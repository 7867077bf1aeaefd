/*
 * Adapter that renders a list of label/value items as underlined text cells in a grid. It copies
 * the caller's list, so later changes to that list do not affect what is shown. setData must be
 * called before any cell is drawn, because it supplies the Context used to inflate cells. getView
 * then picks each cell's horizontal alignment from its column, assuming three columns in portrait
 * and five otherwise.
 */
package com.common.gdpr;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.common.gdpr.scale.ScaleUtil;

import java.util.ArrayList;
import java.util.List;

public class SdkAdapter extends BaseAdapter {

    /**
     * Null means no scaling. The size is applied only when a cell view is first inflated, so it
     * must be set before the grid builds its cells.
     */
    private Float textSize;

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public static class SdkItem {
        private String label;

        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    private List<SdkItem> items;

    private Context context;

    public SdkAdapter() {
        items = new ArrayList<>();
    }

    /**
     * A null list simply empties the adapter; the notify call makes the grid redraw with the new
     * contents.
     */
    public void setData(List<SdkItem> items, Context context) {
        this.items.clear();

        this.context = context;
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.gdpr_partner_item_layout, null);
            holder.textView = (TextView) convertView.findViewById(R.id.grid_item);
            holder.textView.setPaintFlags(holder.textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            convertView.setTag(holder);
            if (textSize != null) {
                ScaleUtil.scaleView(textSize, holder.textView);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Outer columns hug the edges and inner ones are centered. E.g. position 5 is the
        // right-hand column in portrait (5 % 3 == 2) but the left-hand one in landscape (5 % 5 ==
        // 0).
        boolean isLeft = position % 3 == 0;
        boolean isRight = position % 3 == 2;
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            isLeft = position % 5 == 0;
            isRight = position % 5 == 4;
        }
        if (isLeft) {
            holder.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        } else if (isRight) {
            holder.textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        } else {
            holder.textView.setGravity(Gravity.CENTER);
        }
        holder.textView.setText(items.get(position).getLabel());
        return convertView;
    }

    class ViewHolder {
        TextView textView;
    }
}
