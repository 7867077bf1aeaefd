/*
 * Image-based check box. A click flips checked, tells the registered listener the new value, then
 * swaps between the checked and unchecked images. The checked image is tinted with
 * GdprBaseAlert.themeColor when one is set. setChecked changes the state and image without
 * notifying anyone.
 */
package com.common.gdpr.ui.customAlert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.common.gdpr.R;

// 自定义勾选框
public class CustomImageView extends ImageView {
    private boolean checked = false;

    public CustomImageView(Context context) {
        super(context);
        updateImage();
        // Installing a click handler with no listener makes the box toggle even if no listener is
        // ever registered.
        setOnCheckStateChange(null);
    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        updateImage();
        setOnCheckStateChange(null);
    }

    public CustomImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateImage();
        setOnCheckStateChange(null);
    }

    private void updateImage() {
        String themeColor = GdprBaseAlert.themeColor;
        if (checked) {
            setImageResource(R.mipmap.gdpr_pic_002); // 选中时的图片
            if (! TextUtils.isEmpty(themeColor)) {
                // themeColor must be in a format Color.parseColor accepts, such as #RRGGBB, or
                // this call throws.
                setColorFilter(Color.parseColor(themeColor), PorterDuff.Mode.SRC_ATOP); // 设置颜色过滤器
            }
        } else {
            setImageResource(R.mipmap.gdpr_pic_003); // 未选中时的图片
            if (! TextUtils.isEmpty(themeColor)) {
                clearColorFilter(); // 清除颜色过滤器
            }
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        updateImage();
    }

    /**
     * Each call replaces the click handler, so only the most recently set listener is kept.
     */
    public void setOnCheckStateChange(OnCheckStateChangeListener listener) {
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = ! checked;
                if (listener != null) {
                    listener.onCheckStateChange(checked);
                }
                updateImage();
            }
        });
    }

    interface OnCheckStateChangeListener {
        void onCheckStateChange(boolean checked);
    }
}
