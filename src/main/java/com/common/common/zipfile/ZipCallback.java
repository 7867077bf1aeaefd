/*
 * Receives an unzip result: either the output directory path or an error message.
 */
package com.common.common.zipfile;

public interface ZipCallback {
    void onSuccess(String path);

    void onFailure(String error);
}
