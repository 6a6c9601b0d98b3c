/*
 * Read-only window of length elements into a parent ImmutableList, starting at offset. Reads and
 * further sublists are translated into parent indexes, so a sublist of this view is created by the
 * parent rather than wrapping this view.
 */
package app.games.client;

import androidx.annotation.NonNull;

public final class SubList extends ImmutableList {
    @NonNull
    public final ImmutableList parent;
    public final transient int offset;
    public final transient int length;

    public SubList(@NonNull ImmutableList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] getInternalArray() {
        return this.parent.getInternalArray();
    }

    @Override
    public final int getInternalOffset() {
        return this.parent.getInternalOffset() + this.offset;
    }

    @Override
    public final int getInternalLength() {
        return this.parent.getInternalOffset() + this.offset + this.length;
    }

    @Override
    public final @NonNull ImmutableList subList(int fromIndex, int toIndex) {
        PlayGamesUtils.checkPositionIndexes(fromIndex, toIndex, this.length);
        int offset = this.offset;
        // Bounds are checked against this view and then shifted, so with offset 3, subList(1, 4)
        // asks the parent for 4 to 7.
        return this.parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public final Object get(int index) {
        PlayGamesUtils.checkElementIndex(index, this.length);
        // With offset 3, index 2 reads parent element 5, after the index has been checked against
        // this view's length.
        int parentIndex = index + this.offset;
        return this.parent.get(parentIndex);
    }

    @Override
    public final int size() {
        return this.length;
    }

}
