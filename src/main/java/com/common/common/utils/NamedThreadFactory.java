/*
 * Gives each thread it creates a unique numbered name. The AtomicInteger keeps the numbers
 * distinct when several threads call newThread at once.
 */
package com.common.common.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程工厂：线程名为"<name>-<序号>"
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final AtomicInteger count = new AtomicInteger(1);

    public NamedThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement returns the old value, so numbering starts at 1.
        return new Thread(r, name + "-" + count.getAndIncrement());
    }
}
