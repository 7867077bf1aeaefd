package com.pubmatic.sdk.openwrap.core;

import androidx.annotation.NonNull;

import com.pubmatic.sdk.common.base.POBPartnerConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>This class is an implementation of {@link POBPartnerConfig}.</p>
 *
 * <p>The class defines configuration specific to OpenWrap demand source.</p>
 */
public class OpenWrapPartnerConfig implements POBPartnerConfig {

    @NonNull
    private Map<String, Object> customParams;

    /**
     * Constructor of OpenWrap configuration.
     *
     * @param adFormat ad format of this configuration
     */
    public OpenWrapPartnerConfig(@NonNull AdFormat adFormat) {
        // The wrapper locks each single call, but iterating over the map still needs synchronizing
        // on the map itself.
        this.customParams = Collections.synchronizedMap(new HashMap<String, Object>());
    }
}
