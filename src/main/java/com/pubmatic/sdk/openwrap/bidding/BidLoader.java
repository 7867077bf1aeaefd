/*
 * Relays each bid response passed to FHCY to the registered BidResponseListener, as onSuccess with
 * the bid id or as onError with code 1002, by the same rules as BannerLoader. LIoN drops the
 * listener, so later responses go nowhere.
 */
package com.pubmatic.sdk.openwrap.bidding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pubmatic.sdk.openwrap.core.JeY;

import java.util.List;

public class BidLoader extends BaseBidLoader {

    @Nullable
    private BidResponseListener listener;

    @Override
    public void FHCY(@Nullable JeY bidResponse) {
        if (listener != null) {
            // Success requires a non-null response with TIGT() equal to 1.
            if (bidResponse != null && bidResponse.TIGT() == 1) {
                listener.onSuccess(bidResponse.getId());
            } else {
                String errorMessage = null;
                if (null != bidResponse) {
                    List<JeY.FHCY> errors = bidResponse.VMNT();
                    if (null != errors && 0 < errors.size()) {
                        JeY.FHCY error = errors.get(0);
                        if (null != error) {
                            // Only the first listed error is reported, formatted as "OpenWrap
                            // error code <HFCRr()> - <JeY()>".
                            errorMessage = "OpenWrap error code " + error.HFCRr() + " - "
                                    + error.JeY();
                        }
                    }
                }
                if (null == errorMessage) {
                    errorMessage = "No Ads available for this request";
                }
                listener.onError(new com.pubmatic.sdk.common.FHCY(1002, errorMessage));
            }
        }
    }

    @Override
    public void setListener(@NonNull BidResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void LIoN() {
        listener = null;
    }

}
