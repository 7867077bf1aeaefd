package com.pubmatic.sdk.webrendering.mraid;

import android.view.View;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.viewability.POBObstructionUpdateListener;

/**
 * Interface for MraidBridge listener.
 */
interface MraidBridgeListener extends POBObstructionUpdateListener {

    /**
     * The function to get notified when URL changes.
     *
     * @param url URL of the ad.
     */
    void onUrlChange(@Nullable String url);

    /**
     * Will be invoked when creative asked to open a specific URL.
     */
    void onOpen();

    /**
     * This function will be called when mraid bridge gets ready.
     */
    void onReady();

    /**
     * The function to get notified when creative size changes.
     */
    void onResize();

    /**
     * The function to get notified when creative try to expand.
     */
    void onExpand();

    /**
     * The function to get notified when creative try to close the ad.
     */
    void onClose();


    /**
     * The function to get notified if creative is asking to use custom close button or not.
     *
     * @return <code>true</code>, if creative uses custom close button, <code>false</code> otherwise.
     */
    boolean onUseCustomClose(boolean useCustomClose);

    /**
     * The function to get notified when a new views get added to view hierarchy.
     *
     * @param view A newly added view.
     */
    void onViewAdded(@Nullable View view);


}
