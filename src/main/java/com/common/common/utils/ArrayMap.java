/*
 * Map that stores its pairs as Entry objects in an ArrayList in insertion order. put scans the
 * list linearly for an equal key, using null-aware comparison, and either replaces the value or
 * appends. The other operations come from AbstractMap walking entrySet, which is a lazily built
 * view over the same list. The view object is kept out of serialization and rebuilt after reading.
 */
package com.common.common.utils;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 以列表保存键值对、保持插入顺序的Map实现。
 */
@Keep
public class ArrayMap<K, V> extends AbstractMap<K, V> implements Cloneable, Serializable {
    /**
     * equals and hashCode follow the Map.Entry contract, so entries compare equal to other maps'
     * entries and AbstractMap equality works.
     */
    static class Entry implements Map.Entry<Object, Object>, Serializable {
        private static final long serialVersionUID = -5102537653979829284L;

        /**
         * The Key.
         */
        protected Object key;

        /**
         * The Value.
         */
        protected Object value;

        /**
         * Instantiates a new Entry.
         *
         * @param aKey   the key
         * @param aValue the value
         */
        public Entry(Object aKey, Object aValue) {
            key = aKey;
            value = aValue;
        }

        @Override
        public boolean equals(Object object) {
            if (!(object instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) object;
            return (key == null ? entry.getKey() == null : key.equals(entry.getKey()))
                    && (value == null ? entry.getValue() == null : value.equals(entry.getValue()));
        }

        @Override
        public Object getKey() {
            return key;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            // Example: a key hash of 3 and a value hash of 5 give 3 ^ 5 = 6. A null key or value
            // contributes 0.
            return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
        }

        @Override
        public Object setValue(Object object) {
            Object result = value;
            value = object;
            return result;
        }

        @Override
        public String toString() {
            return key + "=" + value;
        }
    }

    private static final long serialVersionUID = 4638018125560214478L;

    /**
     * 键值对集合视图
     */
    private Set<Entry> entries;
    /**
     * 按插入顺序保存的键值对列表
     */
    private ArrayList<Entry> list;

    /**
     * The GENERAL constructor.
     */
    public ArrayMap() {
        // entries starts as null, and entrySet builds the view on first use.
        super();
        list = new ArrayList<Entry>();
        entries = null;
    }

    /**
     * Instantiates a new Array map.
     *
     * @param map the map
     */
    public ArrayMap(Map map) {
        // Copies through putAll, which calls put for each pair, so the order follows the source
        // map's iteration.
        this();
        putAll(map);
    }

    /**
     * Instantiates a new Array map.
     *
     * @param capacity the capacity
     */
    public ArrayMap(int capacity) {
        // The capacity only presizes the list and does not limit the size.
        super();
        list = new ArrayList<Entry>(capacity);
    }

    /**
     * Clearing entries before reading makes entrySet build a fresh view over the restored list.
     */
    private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
        entries = null;
        s.defaultReadObject();
    }

    /**
     * entries is cleared so the set view is not written. The finally block restores the live view
     * even if writing fails.
     */
    private void writeObject(ObjectOutputStream s) throws IOException {
        Set<Entry> temp = entries;
        try {
            entries = null;
            s.defaultWriteObject();
        } finally {
            entries = temp;
        }
    }

    @Override
    public Object clone() {
        // put creates new Entry objects, so the copy has its own list and entries while keys and
        // values are shared.
        return new ArrayMap<K, V>(this);
    }

    @Override
    public Set entrySet() {
        if (entries == null) {
            entries = new AbstractSet<Entry>() {
                @Override
                public void clear() {
                    list.clear();
                }

                @Override
                public Iterator<Entry> iterator() {
                    return list.iterator();
                }

                @Override
                public int size() {
                    return list.size();
                }
            };
        }
        return entries;
    }

    @Override
    public V put(K key, V value) {
        // search if the key already exist in the list of nodes
        Entry entry = null;
        // After the loop, index equals length when no key matched, and entry then holds the last
        // element, so index, not entry, tells whether a match was found.
        int index = 0;
        final int length = list.size();
        if (key == null) {
            for (; index < length; index++) {
                entry = list.get(index);
                if (entry.getKey() == null) {
                    break;
                }
            }
        } else {
            for (; index < length; index++) {
                entry = list.get(index);
                if (key.equals(entry.getKey())) {
                    break;
                }
            }
        }

        // if the key already exists, replace its value and return the old one
        Object auditValue = null;
        // Example: with [a=1, b=2], put(b, 3) stops at index 1 and returns 2. put(c, 4) reaches
        // index 2, which equals length, so it appends and returns null.
        if (index < length) {
            auditValue = entry.getValue();
            entry.setValue(value);
        } else // otherwise, add a new node
        {
            entry = new Entry(key, value);
            list.add(entry);
        }
        return (V) auditValue;
    }
}
