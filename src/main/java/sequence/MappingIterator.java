/*
 * Read-only iterator that walks a SequenceIterator over a TransformSequence's source and maps each
 * element through the sequence's transformer, cast to l_2 and applied with g.
 */
package sequence;

import androidx.work.l_2;

import iterators.SequenceIterator;

import java.util.Iterator;

public final class MappingIterator implements Iterator {
    public final Iterator iterator;

    public final TransformSequence sequence;

    public MappingIterator(TransformSequence transformSequence) {
        this.sequence = transformSequence;
        // source must itself be a TransformSequence, or construction fails with
        // ClassCastException.
        this.iterator = new SequenceIterator((TransformSequence) transformSequence.source);
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Each call advances the inner iterator once, so hasNext and next stay in step.
        return ((l_2) this.sequence.transformer).g(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
