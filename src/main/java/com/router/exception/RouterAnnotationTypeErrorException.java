/*
 * Unchecked exception that carries only a message, for routing registration type errors.
 */
package com.router.exception;

/**
 * 路由注册类型错误，例如同一个@SingleRoute接口注册了两次
 */
public class RouterAnnotationTypeErrorException extends RuntimeException {

    public RouterAnnotationTypeErrorException(String message) {
        super(message);
    }
}
