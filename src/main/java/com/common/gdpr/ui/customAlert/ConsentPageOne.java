/*
 * A consent alert page with two checkboxes that must both be ticked before the confirm button is
 * enabled. initViews inflates a portrait or landscape layout into the base alert's content frame,
 * binds the boxes and labels, and picks game or non-game strings. The constructor then seeds both
 * boxes from the given flags and wires their change callbacks. Each toggle stores the new state,
 * reports it to the optional StateChangeListener with key 1 or 2, and re-checks the confirm button
 * through updateNextEnabled.
 */
package com.common.gdpr.ui.customAlert;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.gdpr.R;

public class ConsentPageOne extends GdprBaseAlert {

    private CustomImageView check1Box;
    private CustomImageView check2Box;
    private TextView check1Label;
    private TextView check2Label;
    private boolean check1Checked;
    private boolean check2Checked;

    /**
     * Receives each checkbox toggle; the key is 1 for the first box and 2 for the second.
     */
    public interface StateChangeListener {
        void stateChange(int key, boolean value);
    };

    public ConsentPageOne(Context context, boolean checked1, boolean checked2, PageActionListener listener, StateChangeListener stateListener) {
        super(context, listener);

        this.check2Checked = checked2;
        this.check1Checked = checked1;

        // Both boxes must already be bound by initViews at this point, or these calls fail.
        check1Box.setChecked(check1Checked);
        check2Box.setChecked(check2Checked);

        check2Box.setOnCheckStateChange(new CustomImageView.OnCheckStateChangeListener() {
            @Override
            public void onCheckStateChange(boolean checked) {
                check2Checked = checked;
                // The state listener is optional; when it is null only the report is skipped, and
                // the local flag and button still update.
                if (stateListener != null) {
                    stateListener.stateChange(2, checked);
                }
                ConsentPageOne.this.updateNextEnabled();
            }
        });
        check1Box.setOnCheckStateChange(new CustomImageView.OnCheckStateChangeListener() {
            @Override
            public void onCheckStateChange(boolean checked) {
                check1Checked = checked;
                if (stateListener != null) {
                    stateListener.stateChange(1, checked);
                }
                ConsentPageOne.this.updateNextEnabled();
            }
        });
        // The callbacks are attached after the initial setChecked calls, so this call sets the
        // button for the starting flags; for example, true and false leave it disabled.
        updateNextEnabled();
    }


    @Override
    protected void layoutWithScale(float scale, View layout) {
        super.layoutWithScale(scale, layout);
        LinearLayout g1 = (LinearLayout) layout.findViewById(R.id.group_l);
        LinearLayout group3Layout = (LinearLayout) layout.findViewById(R.id.group_ll);
        LinearLayout group2Layout = (LinearLayout) layout.findViewById(R.id.group2_l);
        // Scales the labels, the boxes and the three group containers by the same factor passed to
        // the base layout.
        scaleViews(scale, check1Label, check2Label, check2Box, check1Box, g1, group3Layout, group2Layout);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getActivity().getLayoutInflater().inflate(isPortrait() ? R.layout.gdpr_page1 : R.layout.gdpr_page1_l, contentFrame);
        check1Box = (CustomImageView) contentFrame.findViewById(R.id.check1);
        check2Box = (CustomImageView) contentFrame.findViewById(R.id.check2);
        check1Label = (TextView) contentFrame.findViewById(R.id.check1Msg);
        check2Label = (TextView) contentFrame.findViewById(R.id.check2Msg);

        title.setText(isNotGameApp ? R.string.COM_GDPR_PAGE1_1_app : R.string.COM_GDPR_PAGE1_1);
        subTitle.setText(isNotGameApp ? R.string.COM_GDPR_PAGE1_2_app : R.string.COM_GDPR_PAGE1_2);
        check1Label.setText(R.string.COM_GDPR_PAGE1_3);
        check2Label.setText(isNotGameApp ? R.string.COM_GDPR_PAGE1_4_app : R.string.COM_GDPR_PAGE1_4);
        confirmButton.setText(isNotGameApp ? R.string.COM_GDPR_PAGE1_5_app : R.string.COM_GDPR_PAGE1_5);
        lookMoreButton.setText(R.string.COM_GDPR_PAGE1_6);
    }

    void updateNextEnabled() {
        // Both consents are required, so a single unchecked box disables confirm and switches to
        // the faded stroke.
        if (check2Checked && check1Checked) {
            confirmButton.setEnabled(true);
            applyButtonStroke();
        } else {
            confirmButton.setEnabled(false);
            applyButtonStrokeFaded();
        }
    }
}
