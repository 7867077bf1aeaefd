/*
 * Shows a consent page with two checkboxes, a grid of SDK entries, a tip line and a text block
 * whose links are clickable. During superclass construction initViews inflates the page into
 * contentFrame, sets its texts and turns the HTML links into spans, and layoutWithScale may record
 * a scale factor. The constructor then restores the checkbox states, forwards their changes to the
 * state listener, fills the SDK grid and replaces the confirm handler so that the action code
 * encodes both checkbox states. Links report code 1000 and grid taps go to the item listener.
 */
package com.common.gdpr.ui.customAlert;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.gdpr.R;
import com.common.gdpr.SdkAdapter;

import java.util.List;

public class GdprPage3Alert extends GdprBaseAlert {
    private CustomImageView check2;
    private CustomImageView check1;
    private TextView checkBottomMsg;
    private TextView privacyDesc;
    private TextView sdkList;
    private GridView gridView;
    private TextView coinTips;
    private List<SdkAdapter.SdkItem> sdkItems;
    private TextView check1Msg;
    private TextView check2Msg;
    /**
     * Stays null when no scaling happened; having no initializer, a value stored by
     * layoutWithScale during superclass construction survives into the constructor body.
     */
    private Float scale;

    private boolean check1Checked = false;
    private boolean check2Checked = false;

    public interface SdkItemClickListener{
        void itemClick(SdkAdapter.SdkItem item, int position);
    }

    public GdprPage3Alert(Context context, boolean isCheck2, boolean isCheck1, String tips, List<SdkAdapter.SdkItem> sdkItems, PageActionListener alertListener, ConsentPageOne.StateChangeListener stateListener, SdkItemClickListener listener) {
        super(context, alertListener);
        check1Checked = isCheck1;
        check2Checked = isCheck2;
        this.sdkItems = sdkItems;

        // The checkbox views were bound by initViews during superclass construction, so they are
        // usable here.
        check2.setChecked(isCheck2);
        check1.setChecked(check1Checked);
        check1.setOnCheckStateChange(new CustomImageView.OnCheckStateChangeListener() {
            @Override
            public void onCheckStateChange(boolean checked) {
                // The stored flag always follows the checkbox; the state listener is optional.
                check1Checked = checked;
                if(stateListener != null) {
                    // check1 reports index 2 and check2 reports index 1 to the state listener.
                    stateListener.stateChange(2, checked);
                }
            }
        });
        check2.setOnCheckStateChange(new CustomImageView.OnCheckStateChangeListener() {
            @Override
            public void onCheckStateChange(boolean checked) {
                check2Checked = checked;
                if(stateListener != null) {
                    stateListener.stateChange(1, checked);
                }
            }
        });

        // The tip line stays in its layout-defined visibility when no text is given.
        if (!TextUtils.isEmpty(tips)) {
            coinTips.setVisibility(View.VISIBLE);
            coinTips.setText(tips);
        }

        SdkAdapter sdkAdapter = new SdkAdapter();
        gridView.setAdapter(sdkAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the tapped item up in the same list handed to the adapter, assuming grid
                // positions match its indexes.
                SdkAdapter.SdkItem sdkItem = GdprPage3Alert.this.sdkItems.get(position);
                listener.itemClick(sdkItem, position);
            }
        });

        if (this.scale != null){
            // The text size is set before setData so the items are built at the scaled size.
            sdkAdapter.setTextSize(scale);
        }

        sdkAdapter.setData(this.sdkItems, getActivity());

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the base confirm code 1; each checkbox adds its own digit, so check1
                // alone gives 10, check2 alone 100, both 110 and neither 0.
                int clickType = 0;
                if (check1Checked){
                    clickType += 10;
                }
                if (check2Checked){
                    clickType += 100;
                }
                GdprPage3Alert.this.onActionClick(v, clickType);
            }
        });

        if (!isPortrait()){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            // Overrides the 10dp margin the base constructor set, and landscape drops the
            // subtitle.
            layoutParams.bottomMargin = dpToPx(getActivity(), 5);
            title.setLayoutParams(layoutParams);
            subTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Each URLSpan in the HTML is replaced by a ClickableSpan over the same range. A tap then
     * opens the link and reports action type 1000 through onActionClick.
     */
    private CharSequence buildLinkedText(String html) {
        // Uses the mode-taking fromHtml on API 24 and above and the single-argument form on older
        // versions.
        Spanned parsedSpanned =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                        ? Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
                        : Html.fromHtml(html);
        // Copied into a mutable builder so the parsed spans can be removed and replaced.
        SpannableStringBuilder builder = new SpannableStringBuilder(parsedSpanned);
        URLSpan[] spans = builder.getSpans(0,
                parsedSpanned.length(), URLSpan.class);
        for (URLSpan span : spans) {
            linkifySpan(builder, span);
        }
        return builder;
    }
    private void linkifySpan(SpannableStringBuilder builder, URLSpan span) {
        // Range and flags are read before removal, because a removed span no longer has them.
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        builder.removeSpan(span);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The original URLSpan still opens its link; the dialog then closes only if the
                // listener returns true for code 1000.
                span.onClick(widget);
                GdprPage3Alert.this.onActionClick(widget, 1000);
            }
        }, start, end, flags);
    }

    @Override
    protected void layoutWithScale(float scale, View root) {
        super.layoutWithScale(scale, root);
        // Kept so the constructor can pass the same factor to the SDK adapter.
        this.scale = scale;

        View llCheck2 = root.findViewById(R.id.rl1);
        View llCheck1 = root.findViewById(R.id.rl2);

        // rl1 wraps check2 and rl2 wraps check1; both rows, their checkboxes and the page texts
        // are scaled.
        scaleViews(scale, sdkList, checkBottomMsg, coinTips, check2Msg, check1Msg, llCheck2, llCheck1, privacyDesc, check2, check1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Inflated straight into contentFrame, so the page sits inside the base layout's content
        // area.
        getActivity().getLayoutInflater().inflate(isPortrait() ? R.layout.gdpr_page3 : R.layout.gdpr_page3_l, contentFrame);
        check2 = contentFrame.findViewById(R.id.check2);
        check1 = contentFrame.findViewById(R.id.check1);
        checkBottomMsg = contentFrame.findViewById(R.id.checkBottomMsg);
        privacyDesc = contentFrame.findViewById(R.id.privacyDesc);
        sdkList = contentFrame.findViewById(R.id.sdkList);
        gridView = contentFrame.findViewById(R.id.gridView);
        coinTips = contentFrame.findViewById(R.id.coinTips);
        check1Msg = contentFrame.findViewById(R.id.check1Msg);
        check2Msg = contentFrame.findViewById(R.id.check2Msg);

        title.setText(R.string.COM_GDPR_PAGE3_1);
        privacyDesc.setText(R.string.COM_GDPR_PAGE3_2);
        check1Msg.setText(R.string.COM_GDPR_PAGE3_3);
        check2Msg.setText(R.string.COM_GDPR_PAGE3_4);

        String content = getActivity().getResources().getString(R.string.COM_GDPR_PAGE3_5);
        checkBottomMsg.setText(buildLinkedText(content));
        // Without a LinkMovementMethod the ClickableSpans would not receive taps.
        checkBottomMsg.setMovementMethod(LinkMovementMethod.getInstance());

        sdkList.setText(R.string.COM_GDPR_PAGE3_6);
        confirmButton.setText(R.string.COM_GDPR_PAGE3_7);
        lookMoreButton.setText(R.string.COM_GDPR_PAGE3_8);

        // When check2's text is longer, for example 40 characters against 25, the tip is moved to
        // the right of the check1 row; this is only done when the tip sits in a RelativeLayout.
        if (check2Msg.getText().length() > check1Msg.getText().length() && coinTips.getLayoutParams() instanceof RelativeLayout.LayoutParams){

            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) coinTips.getLayoutParams();

            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.rl2);

            coinTips.setLayoutParams(layoutParams);
        }
    }
}
