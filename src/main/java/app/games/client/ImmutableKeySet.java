/*
 * Set view of an ImmutableHashMap's keys: membership checks go to the map, while iteration and
 * copying go to the key slice.
 */
package app.games.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableSet {
    @NonNull public final transient ImmutableHashMap map;
    @NonNull public final transient ImmutableArraySlice keyList;

    public ImmutableKeySet(@NonNull ImmutableHashMap map, @NonNull ImmutableArraySlice keyList) {
        super();
        this.map = map;
        this.keyList = keyList;
    }

    @Override
    public final boolean contains(@Nullable Object object) {
        // A key counts as present only when the map returns a non-null value for it.
        return (map.get(object) != null);
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        return keyList.copyIntoArray(dst);
    }

    @Override
    public final @NonNull Iterator iterator() {
        return keyList.listIterator(0);
    }

    @Override
    public final int size() {
        // The size comes from the map's entryCount, not from the slice's length.
        return this.map.entryCount;
    }
}
