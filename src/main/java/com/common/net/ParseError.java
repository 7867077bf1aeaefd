/*
 * Signals a failure to parse a response, passing each constructor argument straight to
 * VolleyError.
 */
package com.common.net;

/**
 * 功能介绍 <p/>
 * 描述 解析错误<br>
 */

public class ParseError extends VolleyError {

    public ParseError(){
        super();
    }

    public ParseError(NetworkResponse2 response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
