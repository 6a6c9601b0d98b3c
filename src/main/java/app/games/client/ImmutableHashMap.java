/*
 * Read-only Map that keeps each key next to its value in one flat array, with the key first, as
 * entries[0] and entries[1] show in the one-entry case. An optional open-addressing index in table
 * helps find keys. Lookups smear the key's hash with PlayGamesUtils.smearHash, probe table
 * linearly for a key's array index, and read the neighbouring slot for the value. A one-entry map
 * skips table entirely. The key, value and entry views are built from the same array and count,
 * and every mutator throws UnsupportedOperationException.
 */
package app.games.client;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class ImmutableHashMap implements Map, Serializable {
    /**
     * Shared empty instance: a null table and a count of zero make get return null for every key
     * without probing.
     */
    public static final ImmutableHashMap EMPTY = new ImmutableHashMap(null, new Object[0], 0);
    public final transient int entryCount;
    /**
     * Interleaved key/value pairs. A table entry is the index of a key here, and that index with
     * its lowest bit flipped is the index of its value.
     */
    public final transient Object[] keysAndValues;
    /**
     * Probe index whose element type fixes the empty-slot marker: byte[] uses 255, short[] uses
     * 65535, and anything else is cast to int[] with -1. Null means there is no index.
     */
    public final transient Object table;

    public ImmutableHashMap(Object table, Object[] keysAndValues, int entryCount) {
        this.table = table;
        this.keysAndValues = keysAndValues;
        this.entryCount = entryCount;
    }

    /**
     * clear, put, putAll and remove all throw, so no Map method can change the mappings.
     */
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * True only when get yields a non-null value, so a null key always gives false.
     */
    public final boolean containsKey(Object obj) {
        if (get(obj) != null) {
            return true;
        }
        return false;
    }

    public final boolean containsValue(Object obj) {
        // Searches the same slice that values returns, built from the array with offset 1 and
        // entryCount.
        return new ImmutableArraySlice(this.keysAndValues, 1, this.entryCount).contains(obj);
    }

    public final Set entrySet() {
        Object[] entries = this.keysAndValues;
        int count = this.entryCount;
        return new ImmutableEntrySet(this, entries, count);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        // Compares entry sets, so any Map with equal mappings counts as equal, whatever its class.
        return entrySet().equals(((Map) obj).entrySet());
    }

    public final Object get(Object obj) {
        Object result;
        if (obj == null) {
            result = null;
        } else {
            int count = this.entryCount;
            Object[] entries = this.keysAndValues;
            // With exactly one entry, table is not consulted and the lone key is compared
            // directly.
            if (count != 1) {
                Object hashTable = this.table;
                if (hashTable == null) {
                    result = null;
                } else if (hashTable instanceof byte[]) {
                    byte[] byteTable = (byte[]) hashTable;
                    // The mask works as a modulus only for power-of-two lengths. For example,
                    // length 8 gives mask 7, so a smeared hash of 13 probes slot 5, then 6, 7, 0
                    // and so on.
                    int mask = byteTable.length - 1;
                    int hash = PlayGamesUtils.smearHash(obj.hashCode());
                    while (true) {
                        int slot = hash & mask;
                        // Masking with 255 reads the byte as unsigned, so indices up to 254 fit,
                        // and 255 marks an empty slot that ends the probe with no match.
                        int entryIndex = byteTable[slot] & 255;
                        if (entryIndex == 255) {
                            result = null;
                            break;
                        } else if (obj.equals(entries[entryIndex])) {
                            result = entries[entryIndex ^ 1];
                            break;
                        } else {
                            // Linear probing: the loop ends only on an equal key or an empty slot.
                            hash = slot + 1;
                        }
                    }
                } else if (hashTable instanceof short[]) {
                    short[] shortTable = (short[]) hashTable;
                    int mask = shortTable.length - 1;
                    int hash = PlayGamesUtils.smearHash(obj.hashCode());
                    while (true) {
                        int slot = hash & mask;
                        // Casting to char reads the short as unsigned, from 0 to 65535, with 65535
                        // as the empty marker.
                        char entryIndex = (char) shortTable[slot];
                        if (entryIndex == 65535) {
                            result = null;
                            break;
                        } else if (obj.equals(entries[entryIndex])) {
                            result = entries[entryIndex ^ 1];
                            break;
                        } else {
                            hash = slot + 1;
                        }
                    }
                } else {
                    // Any other table is cast to int[], where -1 marks an empty slot.
                    int[] intTable = (int[]) hashTable;
                    int mask = intTable.length - 1;
                    int hash = PlayGamesUtils.smearHash(obj.hashCode());
                    while (true) {
                        int slot = hash & mask;
                        int entryIndex = intTable[slot];
                        if (entryIndex == -1) {
                            result = null;
                            break;
                        } else if (obj.equals(entries[entryIndex])) {
                            result = entries[entryIndex ^ 1];
                            break;
                        } else {
                            hash = slot + 1;
                        }
                    }
                }
            } else {
                Object onlyKey = entries[0];
                Objects.requireNonNull(onlyKey);
                if (onlyKey.equals(obj)) {
                    Object onlyValue = entries[1];
                    Objects.requireNonNull(onlyValue);
                    result = onlyValue;
                } else {
                    result = null;
                }
            }
        }
        if (result == null) {
            return null;
        }
        return result;
    }

    public final Object getOrDefault(Object obj, Object defaultValue) {
        Object value = get(obj);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public final int hashCode() {
        // Sums the entry hashes, as Map.hashCode requires, so the result matches other Map types
        // with the same entries. A null entry adds 0.
        Iterator iterator = new ImmutableEntrySet(this, this.keysAndValues, this.entryCount).iterator();
        int hash = 0;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int entryHash = 0;
            if (next != null) {
                entryHash = next.hashCode();
            }
            hash += entryHash;
        }
        return hash;
    }

    public final boolean isEmpty() {
        if (size() == 0) {
            return true;
        }
        return false;
    }

    public final Set keySet() {
        // Keys come from the same slice construction at offset 0, wrapped together with this map.
        return new ImmutableKeySet(this, new ImmutableArraySlice(this.keysAndValues, 0, this.entryCount));
    }

    public final Object put(Object obj, Object value) {
        throw new UnsupportedOperationException();
    }

    public final void putAll(Map map) {
        throw new UnsupportedOperationException();
    }

    public final Object remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final int size() {
        return this.entryCount;
    }

    public final String toString() {
        int size = size();
        if (size >= 0) {
            // Capacity allows eight characters per entry, computed in long and capped at 2^30 so a
            // large size can't overflow int. For example, 200,000,000 entries would ask for
            // 1,600,000,000 and get 1,073,741,824.
            StringBuilder builder = new StringBuilder((int) Math.min(size * 8L, 1073741824));
            builder.append('{');
            boolean first = true;
            for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
                if (!first) {
                    builder.append(", ");
                }
                first = false;
                builder.append(entry.getKey());
                builder.append('=');
                builder.append(entry.getValue());
            }
            builder.append('}');
            return builder.toString();
        }
        // Reached only when entryCount is negative.
        throw new IllegalArgumentException("size cannot be negative but was: " + size);
    }

    public final Collection values() {
        return new ImmutableArraySlice(this.keysAndValues, 1, this.entryCount);
    }
}
