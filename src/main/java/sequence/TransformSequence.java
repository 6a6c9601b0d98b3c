/*
 * Sequence holding a source, a ValueTransformer and a type. iterator() returns a MappingIterator
 * when type is 0 and a SequenceIterator over itself otherwise.
 */
package sequence;

import java.util.Iterator;

import iterators.SequenceIterator;

import functions.ValueTransformer;

public final class TransformSequence implements ItemSequence {

    /**
     * For type 0 this must be a TransformSequence, because MappingIterator casts it.
     */
    public final Object source;

    // Selects the iterator returned by iterator().
    public final int type;

    public final ValueTransformer transformer;

    public TransformSequence(Object source, ValueTransformer transformer, int type) {
        this.type = type;
        this.source = source;
        this.transformer = transformer;
    }

    @Override // sequences.ItemSequence
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                return new MappingIterator(this);
            default:
                return new SequenceIterator(this);
        }
    }
}
