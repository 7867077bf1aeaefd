/*
 * A one-method contract: getValue runs one unit of work and returns its result, if any.
 */
package com.common.common.act.v2.contract;

public interface Task<T> {
    /**
     * [激活]指定的一个单元任务,并返回任务执行的结果
     *
     * @return 任务执行的结果(如果有)
     */
    T getValue();
}
