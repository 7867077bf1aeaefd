/*
 * Implements the asynchronous MRAID "createCalendarEvent" command: it reads the "params" object
 * from the command JSON and passes it, with the async flag, to the handler.
 */
package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdInfo;

import org.json.JSONObject;

/**
 * Class for handling create calendar event command.
 */
class CreateCalendarEventCommand implements MraidCommand {

    @Override
    public String getName() {
        return "createCalendarEvent";
    }

    @Override
    public boolean isAsync() {
        return true;
    }

    @Nullable
    @Override
    public AdInfo execute(final JSONObject jsonObject, final MraidCommandHandler vCallback, boolean isAsyncEnabled) {
        JSONObject params = jsonObject.optJSONObject("params");
        if (params != null) {
            vCallback.createCalendarEvent(params, isAsyncEnabled);
        } else {
            return new AdInfo(1009,"Invalid MRAID command for createcalendarevent");
        }
        return null;
    }
}
