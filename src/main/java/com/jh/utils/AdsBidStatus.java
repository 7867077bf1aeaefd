/*
 * The values only name stages; this enum carries no fields or transition logic.
 */
package com.jh.utils;

/**
 * 一轮 bidding 的状态
 */
public enum AdsBidStatus {
    DEFAULT, NOBID, REQUEST, RESULT, BID_FIL, LOAD, LOAD_SUC, LOAD_FAIL, SHOW, CLOSE
}
