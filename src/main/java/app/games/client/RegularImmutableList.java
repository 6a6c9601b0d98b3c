/*
 * Read-only list over the first arrayLength slots of an array. It exposes that array directly as
 * its internal storage with offset 0. EMPTY is a shared instance with zero length.
 */
package app.games.client;

import androidx.annotation.NonNull;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);

    @NonNull
    public final transient Object[] array;
    public final transient int arrayLength;
    public RegularImmutableList(int arrayLength, @NonNull Object[] array) {
        this.array = array;
        this.arrayLength = arrayLength;
    }

    @Override
    public final @NonNull Object[] getInternalArray() {
        return this.array;
    }

    @Override
    public final int getInternalOffset() {
        return 0;
    }

    @Override
    public final int getInternalLength() {
        return this.arrayLength;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // Copies arrayLength elements to the start of dst, so dst needs at least that many slots
        // or arraycopy throws.
        System.arraycopy(this.array, 0, dst, 0, this.arrayLength);
        return this.arrayLength;
    }

    @Override
    public final Object get(int index) {
        PlayGamesUtils.checkElementIndex(index, this.arrayLength);
        Object o = this.array[index];
        // A null slot is rejected when it is read, not when the list is built.
        if (o == null) {
            throw new NullPointerException();
        }
        return o;
    }

    @Override
    public final int size() {
        return this.arrayLength;
    }

}
