/*
 * Keeps the latest eCPM for each ad type in a process-wide singleton. A new value for the same
 * type replaces the old one.
 */
package com.jh.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 各广告类型最近一次展示的 ecpm
 */
public class EcpmManager {
    private static EcpmManager instance;
    private final Map<Integer, Double> ecpmValues = new HashMap<>();

    public static synchronized EcpmManager getInstance() {
        if (instance == null) {
            instance = new EcpmManager();
        }
        return instance;
    }

    public synchronized void saveEcpmValue(int adzType, double ecpm) {
        ecpmValues.put(adzType, ecpm);
    }
}
