package com.pubmatic.sdk.webrendering.mraid;

import androidx.annotation.Nullable;

import com.pubmatic.sdk.common.AdInfo;

import org.json.JSONObject;

/**
 * Interface to define Mraid commands.
 */
interface MraidCommand {

    /**
     * The function to get the name of this command.
     *
     * @return the name of this command.
     */
    String getName();

    /**
     * Checks whether this command should be executed asynchronously or not.
     *
     * @return {@code true} if this command should be executed asynchronously; {@code false} otherwise.
     */
    boolean isAsync();

    /**
     * The function to handle execute this command.
     *
     * @param jsonObject        JSON object from which the execution parameters will be derived.
     * @param visibilityCallback Handler that carries out the command.
     * @param isAsyncEnabled    Flag to indicate whether or not asynchronous execution is enabled.
     * @return {@code null} if the command execution was successful; otherwise an instance of {@link AdInfo}
     * with error description.
     */
    @Nullable
    AdInfo execute(JSONObject jsonObject, MraidCommandHandler visibilityCallback, boolean isAsyncEnabled);
}
