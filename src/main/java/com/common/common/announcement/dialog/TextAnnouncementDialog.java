/*
 * Text announcement dialog. When first created, it sizes its window from the screen, fills a title
 * and an HTML body from the response, and makes links in the body open in a browser. It does this
 * by replacing the spans from Html.fromHtml with UrlClickableSpan instances that start an
 * ACTION_VIEW intent. A separate click view calls the base class's handleClick. setResponse must
 * be called before show(), because onCreate reads it.
 */
package com.common.common.announcement.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.common.announcement.net.AnnouncementGetInfoResponse;
import com.common.common.utils.CommonUtil;
import com.safedk.android.utils.Logger;

public class TextAnnouncementDialog extends AnnouncementBaseDialog {

    public TextAnnouncementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setupView(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(context.getResources().getIdentifier("layout_announcement_text_dialog", "layout", context.getPackageName()));
        // Back and outside touches do not close the dialog; closing goes through handleClick.
        setCancelable(false);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // 默认尺寸
        int width = CommonUtil.dip2px(context, 300);
        int height = CommonUtil.dip2px(context, 400);
        // 竖屏
        if (screenWidth <= screenHeight && screenWidth > 0) {
            // Portrait: 83% of the screen width with a 3:4 box, so a 1080 x 1920 screen gives 896
            // x 1194.
            width = (int) (dm.widthPixels * 0.83);
            height = (int) (width / 0.75f);
        } // 横屏
        else if (screenHeight <= screenWidth && screenHeight > 0) {
            // Landscape: 83% of the screen height, with a width 1.27 times that, so a 1920 x 1080
            // screen gives 1137 x 896. If both screen sizes are 0, the defaults are kept.
            height = (int) (dm.heightPixels * 0.83);
            width = (int) (height * 1.27f);
        }
        // Clamping shrinks only an axis that overflows, so the box may lose its proportions.
        if (height > screenHeight) {
            height = screenHeight;
        }
        if (width > screenWidth) {
            width = screenWidth;
        }
        params.width = width;
        params.height = height;
        params.dimAmount = 0.8f;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        int titleId = context.getResources().getIdentifier("announcement_title", "id", context.getPackageName());
        int contentId = context.getResources().getIdentifier("announcement_content", "id", context.getPackageName());
        int clickId = context.getResources().getIdentifier("announcement_click", "id", context.getPackageName());

        TextView titleView = findViewById(titleId);
        TextView contentView = findViewById(contentId);
        // Without a response both values stay empty, so the title is hidden and the body is blank.
        String title = "";
        String content = "";
        if (getResponse() != null) {
            title = getResponse().getData().getAnnouncementInfoDTO().getAnnouncementTitle();
            content = getResponse().getData().getAnnouncementInfoDTO().getAnnouncementContent();
        }
        Spanned spanned = Html.fromHtml(content);
        titleView.setText(title);
        contentView.setText(spanned);


        // Must run after setText, because it rewrites the spans of the text already set.
        linkifyUrls(context, contentView);

        // 标题为空时隐藏
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        }

        View viewClick = findViewById(clickId);
        viewClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
    }

    /**
     * Swaps each URLSpan in the text for a UrlClickableSpan over the same range. If the text is
     * not Spannable, it is left unchanged.
     */
    public void linkifyUrls(Context context, TextView textView) {

        // 为了让显示的文本里的超链接url可以被点击，所以加以下一行代码
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        // The movement method set above is what routes taps to the clickable spans.
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) text;
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            // clearSpans removes every span in the copy, so any other HTML styling is dropped too.
            // Only the links are added back, at positions read from the original text.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans(); // 移除之前所有的span，改为我们自定义的
            for (URLSpan url : urls) {
                UrlClickableSpan uc = new UrlClickableSpan(url.getURL(), context);
                // SPAN_EXCLUSIVE_INCLUSIVE lets the span grow over text inserted at its end but
                // not at its start.
                style.setSpan(uc, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            textView.setText(style);
        }
    }

    /**
     * Opens its URL using the context captured at creation, here the dialog's context, and draws
     * in link color without an underline.
     */
    private static class UrlClickableSpan extends ClickableSpan {

        private String url;

        private Context context;

        UrlClickableSpan(String url, Context context) {
            this.context = context;
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // 打开浏览器
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The activity is started only when some activity resolves the intent, which avoids
            // ActivityNotFoundException for URLs that nothing can open.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
            }
        }


        // 去掉下划线
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        //Landroid/content/Context;->startActivity(Landroid/content/Intent;)V
        public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
            // Logs the call, then starts the activity unless the intent is null.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView(getContext());
    }
}
