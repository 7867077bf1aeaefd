/*
 * Checked exception for a failed unzip, carrying only its message.
 */
package com.common.common.zipfile;

/**
 * 解压失败
 */
public class UnZipException extends Exception {
    public UnZipException(String message) {
        super(message);
    }
}
