/*
 * Holds one immutable string value, taken from the constructor's last argument.
 */
package com.common.common.statistic;

public class ReportItem {
    public final String value;

    public ReportItem(int id, Class<?> type, String name, boolean enabled, String value) {
        this.value = value;
    }
}
