/*
 * Presents an ImmutableEntrySet's flat key/value array as a read-only list of map entries. Each
 * entry is built on demand from two adjacent slots, and the list's size is the set's pair count.
 */
package app.games.client;

import androidx.annotation.NonNull;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends ImmutableList {
    @NonNull public final ImmutableEntrySet map;

    public EntryListView(@NonNull ImmutableEntrySet map) {
        super();
        this.map = map;
    }

    @Override
    public final @NonNull Object get(int index) {
        ImmutableEntrySet m = this.map;
        PlayGamesUtils.checkElementIndex(index, m.size);
        Object[] entries = m.entries;
        // Keys sit at even slots and each value in the slot after its key, so index 2 reads
        // entries[4] and entries[5]; a null in either slot throws NullPointerException.
        int i = index * 2;
        Object key = entries[i];
        Objects.requireNonNull(key);
        i++;
        Object value = entries[i];
        Objects.requireNonNull(value);

        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final int size() {
        return this.map.size;
    }

}
