/*
 * Second consent page describing data use. initViews inflates the portrait or landscape page-two
 * layout into the shared frame, keeps the data text and the three description text views, and
 * fills the titles, texts and both buttons. It uses the app wording when isNotGameApp is set.
 * layoutWithScale then resizes those texts together with the three groups, their sub-groups and
 * their icons.
 */
package com.common.gdpr.ui.customAlert;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.common.gdpr.R;

public class ConsentPageTwo extends GdprBaseAlert {
    private TextView dataDescView;
    private TextView desc1View;
    private TextView desc2View;
    private TextView desc3View;

    public ConsentPageTwo(Context context, PageActionListener listener) {
        super(context, listener);
    }



    @Override
    protected void layoutWithScale(float scale, View layout) {
        super.layoutWithScale(scale, layout);
        // Every id must resolve in the active layout, and the description fields must already be
        // set by initViews, because scaleView dereferences each view it is given.
        scaleViews(scale,
                layout.findViewById(R.id.group1), layout.findViewById(R.id.group2), layout.findViewById(R.id.group3),
                layout.findViewById(R.id.group_sub1), layout.findViewById(R.id.group_sub2), layout.findViewById(R.id.group_sub3),
                layout.findViewById(R.id.imageV1), layout.findViewById(R.id.imageV2), layout.findViewById(R.id.imageV3),
                desc1View, desc2View, desc3View, dataDescView
                );
    }

    @Override
    protected void initViews() {
        super.initViews();
        getActivity().getLayoutInflater().inflate(isPortrait() ? R.layout.gdpr_page2 : R.layout.gdpr_page2_l, contentFrame);
        dataDescView = (TextView) contentFrame.findViewById(R.id.dataDesc);
        desc1View = (TextView) contentFrame.findViewById(R.id.desc1Msg);
        desc2View = (TextView) contentFrame.findViewById(R.id.desc2Msg);
        desc3View = (TextView) contentFrame.findViewById(R.id.desc3Msg);
        title.setText(isNotGameApp ? R.string.COM_GDPR_PAGE2_1_app : R.string.COM_GDPR_PAGE2_1);
        subTitle.setText(isNotGameApp ? R.string.COM_GDPR_PAGE2_2_app : R.string.COM_GDPR_PAGE2_2);
        dataDescView.setText(R.string.COM_GDPR_PAGE2_3);
        desc1View.setText(isNotGameApp ? R.string.COM_GDPR_PAGE2_4_app : R.string.COM_GDPR_PAGE2_4);
        desc2View.setText(R.string.COM_GDPR_PAGE2_5);
        desc3View.setText(R.string.COM_GDPR_PAGE2_6);
        confirmButton.setText(R.string.COM_GDPR_PAGE2_7);
        lookMoreButton.setText(R.string.COM_GDPR_PAGE2_8);
    }


}
