// Stand-in for the Vungle 6 SDK (not served): only the members the adapters call. An ad is playable once the bid has given its markup; a play calls the start, rewarded and end callbacks; a banner is a plain placeholder view that reports viewed when attached.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);
}
