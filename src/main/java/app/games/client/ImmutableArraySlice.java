/*
 * Read-only list view over a backing array that starts at offset and reports length elements.
 */
package app.games.client;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class ImmutableArraySlice extends ImmutableList {
    @NonNull
    public final transient Object[] array;
    public final transient int offset;
    public final transient int length;

    public ImmutableArraySlice(Object[] array, int offset, int length) {
        super();
        this.array = array;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        PlayGamesUtils.checkElementIndex(index, this.length);
        // Elements come from every second slot after offset, so with offset 1, index 2 reads
        // array[5]. A null slot throws NullPointerException.
        int i = (index * 2) + this.offset;
        Object object = this.array[i];
        Objects.requireNonNull(object);
        return object;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
