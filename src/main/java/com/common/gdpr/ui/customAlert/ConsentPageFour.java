/*
 * Fourth consent page: it fills the shared alert frame with the portrait or landscape page-four
 * layout and reuses page-one strings for the title, subtitle and button. It hides the see-more
 * button and shows a bottom tip made of two strings joined with no separator. Its scale step also
 * resizes the R.id.xx container.
 */
package com.common.gdpr.ui.customAlert;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.common.gdpr.R;

public class ConsentPageFour extends GdprBaseAlert {

    public ConsentPageFour(Context context, PageActionListener listener) {
        super(context, listener);
    }


    @Override
    protected void layoutWithScale(float scale, View layout) {
        super.layoutWithScale(scale, layout);
        LinearLayout l = (LinearLayout) layout.findViewById(R.id.xx);
        scaleViews(scale, l);
    }

    @Override
    protected void initViews() {
        super.initViews();
        getActivity().getLayoutInflater().inflate(isPortrait() ? R.layout.gdpr_page4 : R.layout.gdpr_page4_l, contentFrame);
        title.setText(R.string.COM_GDPR_PAGE1_1);
        subTitle.setText(R.string.COM_GDPR_PAGE1_2);
        confirmButton.setText(R.string.COM_GDPR_PAGE1_5);
        lookMoreButton.setVisibility(View.GONE);
        bottomTips.setVisibility(View.VISIBLE);
        String b1 = getActivity().getResources().getString(R.string.COM_GDPR_PAGE1_3);
        String b2 = getActivity().getResources().getString(R.string.COM_GDPR_PAGE1_4);
        bottomTips.setText(b1 + b2);
    }


}
