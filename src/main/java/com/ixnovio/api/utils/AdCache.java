/*
 * Keeps ad data strings in memory, keyed by an adapter ID and a position-type string, and shares
 * them through one lazily created instance. saveAdData adds an entry only when no entry has the
 * same pair, so the first data saved for a pair is kept and later saves for it are dropped.
 * getAdData scans entries in the order they were added and returns that data, or null when no pair
 * matches. Nothing is persisted or removed.
 */
package com.ixnovio.api.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdCache {
    private static AdCache instence;

    public static synchronized AdCache getInstance(Context context) {
        if (instence == null) {
            synchronized (AdCache.class) {
                if (instence == null) {
                    instence = new AdCache();
                }
            }
        }

        return instence;
    }

    public String getAdData(int adapterID, String closeUI) {
        String adData = null;
        for (Entry entry : cacheList) {
            // A match needs both parts of the key: a lookup for (3, "close") misses an entry saved
            // as (3, "open").
            if (entry.getAdapterID() == adapterID && entry.getPositionType().equals(closeUI)) {
                adData = entry.getAdsData();
                break;
            }
        }

        return adData;
    }

    public void saveAdData(int adapterID, String closeUI, String data) {
        boolean isAdDataExist = true;

        for (Entry entry : cacheList) {
            if (entry.getAdapterID() == adapterID && entry.getPositionType().equals(closeUI)) {
                // Finding a matching pair clears the flag, so the return below leaves the existing
                // entry's data unchanged.
                isAdDataExist = false;
                break;
            }
        }

        if (!isAdDataExist) {
            return;
        }

        Entry entry = new Entry(adapterID, closeUI, data);
        cacheList.add(entry);
    }

    private List<Entry> cacheList;

    public AdCache() {
        cacheList = new ArrayList<Entry>();
    }

    public static class Entry {
        int adapterId;
        String positionType;
        String adsData;

        public Entry(int id, String type, String adData) {
            this.adapterId = id;
            this.positionType = type;
            this.adsData = adData;
        }

        public int getAdapterID() {
            return adapterId;
        }

        public String getAdsData() {
            return adsData;
        }

        public String getPositionType() {
            return positionType;
        }

        public void setAdapterID(int id) {
            this.adapterId = id;
        }

        public void setAdsData(String data) {
            this.adsData = data;
        }

        public void setPositionType(String type) {
            this.positionType = type;
        }
    }
}
