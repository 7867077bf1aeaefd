/*
 * Builds and runs the shared dialog used by the consent pages, in a portrait or a landscape
 * layout. createView inflates the layout, binds the common title, text and button views, applies
 * the optional theme colour, wires both buttons to onActionClick, then calls initViews for
 * subclass content and setupScaling to shrink everything on short screens. A button press asks the
 * listener whether to close, and the dialog dismisses itself only when it answers true. Subclasses
 * can change the content, the action codes and full-screen behaviour by overriding the protected
 * hooks.
 */
package com.common.gdpr.ui.customAlert;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.common.ConfigHelper;
import com.common.common.UserAppHelper;
import com.common.gdpr.scale.ScaleUtil;
import com.common.gdpr.R;

public class GdprBaseAlert extends AlertPageDialog {
    /**
     * Shared by every instance; when empty the confirm button keeps its drawable's own colours,
     * otherwise the value must be a string Color.parseColor accepts.
     */
    public static String themeColor = "";

    protected boolean isNotGameApp = false;

    protected FrameLayout contentView;
    protected FrameLayout contentFrame;

    protected TextView title;
    protected TextView subTitle;
    protected TextView bottomTips;

    protected Button confirmButton;
    protected Button lookMoreButton;

    public GdprBaseAlert(Context context, PageActionListener sdkListener) {
        super(context, sdkListener);

        // This reads title, which createView assigns, so the view must already be built during the
        // superclass constructor; landscape titles get a 10dp bottom margin.
        if (!isPortrait()) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.bottomMargin = dpToPx(getActivity(), 10);
            title.setLayoutParams(layoutParams);
        }

    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28px.
        return (int)(dp * density + 0.5f);
    }

    protected void applyButtonStroke(){
        if(!TextUtils.isEmpty(themeColor)) {
            Drawable drawable = confirmButton.getBackground();
            // Assumes the button background is a StateListDrawable; only the drawable for its
            // current state is recoloured, with a 1px stroke and a fill in the same colour.
            StateListDrawable normalDrawable = (StateListDrawable) drawable;
            Drawable current = normalDrawable.getCurrent();
            if (current instanceof GradientDrawable){
                GradientDrawable gd = (GradientDrawable) current;
                int color = Color.parseColor(themeColor);
                gd.setStroke(1, color);
                gd.setColor(color);
            }
        }
    }

    protected void applyButtonStrokeFaded(){
        if(!TextUtils.isEmpty(themeColor)) {
            Drawable drawable = confirmButton.getBackground();
            StateListDrawable normalDrawable = (StateListDrawable) drawable;
            Drawable current = normalDrawable.getCurrent();
            if (current instanceof GradientDrawable){
                GradientDrawable gd = (GradientDrawable) current;
                // Turns "#RRGGBB" into "#88RRGGBB", adding alpha 0x88 (136 of 255, about 53%
                // opacity); this only parses when the theme colour is in the six-digit form.
                int color = Color.parseColor(themeColor.replace("#", "#88"));
                gd.setStroke(1, color);
                gd.setColor(color);
            }
        }
    }

    @Override
    protected boolean hideStatusBar() {
        // Full-screen mode hides both the status and navigation bars; it is off unless a subclass
        // overrides isFullScreen.
        return isFullScreen();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public View createView(final Context context) {
        // The view ids looked up below must exist in both layouts that getLayoutRes can return.
        View view = super.createView(context);
        contentView = view.findViewById(R.id.contentV);
        RelativeLayout relativeLayout = view.findViewById(R.id.fatherView);

        contentFrame = view.findViewById(R.id.contentFrameView);

        title = contentView.findViewById(R.id.title);
        subTitle = contentView.findViewById(R.id.subTitle);
        confirmButton = contentView.findViewById(R.id.confirmBtn);
        // Runs right after the button is found, before any subclass code touches it.
        applyButtonStroke();
        lookMoreButton = contentView.findViewById(R.id.lookMoreBtn);
        bottomTips = contentView.findViewById(R.id.bottomTips);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm reports action code 1 and look-more reports 2; subclasses may replace
                // these listeners with other codes.
                onActionClick(v, 1);
            }
        });

        lookMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick(v, 2);
            }
        });

        // initViews comes before setupScaling so that views a subclass creates there already exist
        // when layoutWithScale scales them.
        initViews();
        setupScaling(view);

        return view;
    }

    protected boolean isPortrait(){
        return getOrientation() == 1;
    }
    protected boolean isFullScreen() {
        return false;
    }

    void onActionClick(View v, int buttonType) {
        // The listener decides: only a true return notifies viewDismiss and closes the dialog,
        // otherwise it stays open.
        if(listener.itemClick(v.getId(), buttonType)) {
            listener.viewDismiss();
            this.dismiss();
        }
    }

    protected void layoutWithScale(float scale, View root){
        LinearLayout scaleView = root.findViewById(R.id.contentV_L);
        ImageView imageV = root.findViewById(R.id.imageV);
        LinearLayout titleLL = root.findViewById(R.id.titleLL);
        LinearLayout bottomLL = root.findViewById(R.id.bottom_l);
        // Scales the shared content, image, title block, texts, bottom block and both buttons by
        // the same factor.
        scaleViews(scale, scaleView, imageV, titleLL, title, subTitle, bottomTips, bottomLL, confirmButton, lookMoreButton);

        if (!isPortrait()){
            // Only the landscape layout has this extra wrapper to scale.
            LinearLayout fatherView = root.findViewById(R.id.lll);
            scaleViews(scale, fatherView);
        }
    }

    protected void setupScaling(View root) {
        // Screens at or above the reference height keep scale 1 and layoutWithScale is never
        // called; portrait uses 763dp and landscape 360dp, so a 700dp portrait screen gives 700 /
        // 763 ≈ 0.917.
        float scale = 1.0f;
        if (isPortrait()) {
            int height = getScreenHeightDp(getActivity());
            if (height < 763) {
                scale = (float) (height * 1.0 / 763);
                layoutWithScale(scale, root);
            }
        } else {
            int height = getScreenHeightDp(getActivity());
            if (height < 360) {
                scale = (float) (height * 1.0 / 360);
                layoutWithScale(scale, root);
            }
        }
    }

    protected void initViews(){

        // Non-game apps get the app wording, but the SwitchGdprAppToGame config flag forces the
        // game wording regardless.
        isNotGameApp = !UserAppHelper.getInstance().isGameApp();
        if(ConfigHelper.getBoolean("SwitchGdprAppToGame", false)){
            isNotGameApp = false;
        }
    }

    @Override
    protected boolean hideNavigationBar() {
        return isFullScreen();
    }

    @Override
    protected int getLayoutRes() {
        return isPortrait() ? R.layout.gdpr_page_main : R.layout.gdpr_page_main_l;
    }

    @Override
    protected void onClose() {
        super.onClose();
    }

    protected int getScreenHeightDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Rounds to nearest dp: 2000px at density 2.625 is 761.9, giving 762.
        return (int) (displayMetrics.heightPixels / displayMetrics.density + 0.5f);
    }
    protected void scaleViews(float scale, View... views){
        // Varargs let callers pass any set of views in one call.
        ScaleUtil.scaleViews(scale, views);
    }
}
