package sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class OnceSequence implements ItemSequence {

    public final AtomicReference reference;

    public OnceSequence(SourceSequence sequence) {
        this.reference = new AtomicReference(sequence);
    }

    @Override // sequences.ItemSequence
    public final Iterator iterator() {
        // getAndSet(null) hands the source out exactly once, even across threads. Every later call
        // throws IllegalStateException.
        ItemSequence current = (ItemSequence) this.reference.getAndSet(null);
        if (current != null) {
            return current.iterator();
        }
        throw new IllegalStateException("This sequence can be consumed only once.");
    }
}
