/*
 * Implements the synchronous MRAID "close" command, which hands the close straight to the command
 * handler and then returns null to report success.
 */
package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdInfo;

import org.json.JSONObject;

/**
 * Class for handling close command.
 */
class CloseCommand implements MraidCommand {

    @Override
    public String getName() {
        return "close";
    }

    @Override
    public boolean isAsync() {
        return false;
    }

    @Nullable
    @Override
    public AdInfo execute(JSONObject jsonObject, MraidCommandHandler vCallback, boolean isAsyncEnabled) {
        vCallback.close();
        return null;
    }
}
