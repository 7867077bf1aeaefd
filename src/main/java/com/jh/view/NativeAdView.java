/*
 * Builds a one-row native ad banner from fields collected in a Builder: the image on the left, the
 * call-to-action on the right, the title and description between them, and an optional options
 * view in the top right corner. render lays everything out synchronously, attaches it, starts the
 * image download on the shared thread pool and reports success at once, so the image appears
 * later. After setTimeOut, later render calls return without calling the listener.
 */
package com.jh.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jnjs.bidding.util.ThreadPoolHelper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 原生广告渲染成 banner：左侧素材图，中间标题和描述，右侧按钮，右上角 AdChoices。
 * 素材图按 URL 在线程池中加载，加载前（或失败时）显示占位色块。
 */
public class NativeAdView extends RelativeLayout {
    private final Builder builder;
    /**
     * Set only by setTimeOut and checked once at the start of render, so a render that has already
     * passed the check still completes.
     */
    private boolean isTimeOut = false;

    private NativeAdView(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * 渲染；标题或素材 URL 为空时失败。请求超时后不再回调
     */
    public void render(RenderListener listener) {
        if (isTimeOut) {
            return;
        }
        // Description and CTA text may be null; only the title and media URL are required.
        if (TextUtils.isEmpty(builder.title) || TextUtils.isEmpty(builder.mediaUrl)) {
            listener.onRenderFail("title or media url is empty");
            return;
        }
        Context context = getContext();
        // A supplied layout is reused and receives the children. Otherwise a new layout is created
        // on every render call.
        RelativeLayout layout = builder.nativeAdLayout != null ? builder.nativeAdLayout : new RelativeLayout(context);
        layout.setBackgroundColor(Color.WHITE);

        ImageView media = new ImageView(context);
        // Generated ids are needed because the text column is positioned relative to the image's
        // and CTA's ids.
        media.setId(View.generateViewId());
        media.setBackgroundColor(Color.LTGRAY);
        media.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams mediaParams = new RelativeLayout.LayoutParams(dp(50), dp(50));
        mediaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mediaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(media, mediaParams);

        TextView cta = new TextView(context);
        cta.setId(View.generateViewId());
        cta.setText(builder.ctaText);
        cta.setTextColor(Color.WHITE);
        cta.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        cta.setPadding(dp(8), dp(4), dp(8), dp(4));
        RelativeLayout.LayoutParams ctaParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ctaParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ctaParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(cta, ctaParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(Color.BLACK);
        texts.addView(title);
        TextView desc = new TextView(context);
        desc.setText(builder.desc);
        desc.setTextColor(Color.DKGRAY);
        texts.addView(desc);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RIGHT_OF and LEFT_OF squeeze the text column between the image and the button, which
        // works only because both got ids before this.
        textParams.addRule(RelativeLayout.RIGHT_OF, media.getId());
        textParams.addRule(RelativeLayout.LEFT_OF, cta.getId());
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layout.addView(texts, textParams);

        // Added last, so it draws above the CTA that shares the right edge.
        if (builder.adOptionsView != null) {
            RelativeLayout.LayoutParams optionParams = new RelativeLayout.LayoutParams(dp(16), dp(16));
            optionParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            optionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layout.addView(builder.adOptionsView, optionParams);
        }

        // The fixed 50dp height matches the 50dp image square.
        addView(layout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        // The download starts after the view is attached, and the listener is called without
        // waiting for it.
        loadMedia(media);
        listener.onRenderSuccess(this);
    }

    private void loadMedia(final ImageView media) {
        final String url = builder.mediaUrl;
        ThreadPoolHelper.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connecting and each read give up after 5 seconds.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    try (InputStream in = connection.getInputStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        // decodeStream returns null for data that is not an image, and then the
                        // placeholder stays.
                        if (bitmap != null) {
                            // The bitmap is posted back because views may only be changed on the
                            // main thread, and this code runs on a pool thread.
                            media.post(() -> media.setImageBitmap(bitmap));
                        }
                    }
                } catch (Exception e) {
                    //加载失败时保留占位色块
                } finally {
                    // Runs in finally, so the connection is released whether decoding succeeded or
                    // threw.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }

    /**
     * 请求超时，之后的渲染不再回调
     */
    public void setTimeOut() {
        isTimeOut = true;
    }

    /**
     * Rounds to the nearest pixel. For example, 50dp at density 2.75 gives 137.5 + 0.5, which
     * becomes 138.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface RenderListener {
        void onRenderFail(String msg);

        void onRenderSuccess(NativeAdView view);
    }

    /**
     * build stores this Builder itself, so the view reads the field values as they are at render
     * time.
     */
    public static class Builder {
        private int renderType;
        private RelativeLayout nativeAdLayout;
        private String title;
        private String mediaUrl;
        private String desc;
        private String ctaText;
        private View adOptionsView;

        public Builder setRenderType(int renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder setNativeAdLayout(RelativeLayout nativeAdLayout) {
            this.nativeAdLayout = nativeAdLayout;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public Builder setCtaText(String ctaText) {
            this.ctaText = ctaText;
            return this;
        }

        public Builder setAdOptionsView(View adOptionsView) {
            this.adOptionsView = adOptionsView;
            return this;
        }

        public NativeAdView build(Context context) {
            return new NativeAdView(context, this);
        }
    }
}
