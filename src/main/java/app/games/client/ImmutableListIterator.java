/*
 * Read-only bidirectional cursor over an ImmutableList; add, remove and set always throw
 * UnsupportedOperationException.
 */
package app.games.client;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator implements ListIterator, Iterator {
    public final int size;
    public int index;
    public final ImmutableList list;

    public ImmutableListIterator(@NonNull ImmutableList list, int index) {
        int size = list.size();
        // The start may equal size, which places the cursor after the last element, but it may not
        // be negative or exceed size.
        PlayGamesUtils.checkPositionIndex(index, size);
        // hasNext compares against this size captured at construction, not against the list's live
        // size.
        this.size = size;
        this.index = index;
        this.list = list;
    }

    public final Object getElement(int which) {
        return this.list.get(which);
    }

    @Override public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override public final boolean hasNext() {
        return index < size;
    }

    @Override public final boolean hasPrevious() {
        return index > 0;
    }

    @Override public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        } else {
            // next reads the element at the cursor and then advances, while previous moves back
            // first and then reads. So next followed by previous returns the same element twice.
            return getElement(index++);
        }
    }

    @Override public final int nextIndex() {
        return index;
    }

    @Override public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        } else {
            return getElement(--index);
        }
    }

    @Override public final int previousIndex() {
        return (index - 1);
    }

    @Override public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override public final void set(Object object) {
        throw new UnsupportedOperationException();
    }
}
