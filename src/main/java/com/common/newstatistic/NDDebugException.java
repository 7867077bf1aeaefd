/*
 * Unchecked exception built from either a message or a wrapped cause.
 */
package com.common.newstatistic;

/**
 * Debug模式下数据校验失败时抛出
 */
class NDDebugException extends RuntimeException {

    NDDebugException(String message) {
        super(message);
    }

    NDDebugException(Throwable cause) {
        super(cause);
    }
}
