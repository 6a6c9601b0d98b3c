/*
 * Set view of an ImmutableHashMap's entries, backed by a flat key/value array holding size pairs.
 * Membership is decided by looking up the entry's key in the map. Iteration and array copying go
 * through an EntryListView, which is created on first use and cached in asList.
 */
package app.games.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends ImmutableSet {
    @NonNull public final transient ImmutableHashMap map;
    @NonNull public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntrySet(@NonNull ImmutableHashMap map, @NonNull Object[] entries, int size) {
        super();
        this.map = map;
        this.entries = entries;
        this.size = size;
    }

    @Override
    public final boolean contains(@Nullable Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry)object;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only if its value is non-null and equals the map's value for its
            // key, so an entry with a null value is never contained.
            return value != null && value.equals(this.map.get(key));
        }
        return false;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        ImmutableList list = this.asList;
        // The same lazy creation happens in iterator, so whichever of the two is called first
        // creates the cached view.
        if (list == null) {
            list = new EntryListView(this);
            this.asList = list;
        }
        return list.copyIntoArray(dst);
    }

    @Override
    public final @NonNull Iterator iterator() {
        ImmutableList list = this.asList;
        if (list == null) {
            list = new EntryListView(this);
            this.asList = list;
        }
        return list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.size;
    }

}
