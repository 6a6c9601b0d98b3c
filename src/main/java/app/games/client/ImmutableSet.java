/*
 * Base for read-only sets that caches an optional list view in asList and implements Set equality
 * and hashing.
 */
package app.games.client;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Set;

public abstract class ImmutableSet extends ImmutableCollection implements Set {
    public transient ImmutableList asList;

    @Override
    public final boolean equals(@Nullable Object object) {
        if (object != this) {
            if (object == this) {
                return true;
            } else if ((object instanceof Set)) {
                Set s = (Set)object;
                try {
                    // Two sets are equal when their sizes match and this set contains every
                    // element of the other. A NullPointerException or ClassCastException from
                    // containsAll makes the result false.
                    return (this.size() == s.size() && this.containsAll(s));
                } catch (NullPointerException | ClassCastException npe) {
                    // elements that cannot be compared make the sets unequal
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Iterator iterator = this.iterator();
        int h = 0;
        Object o;
        while (iterator.hasNext()) {
            o = iterator.next();
            // Element hashes are summed with int overflow and a null counts as zero, so {1, 2}
            // hashes to 3.
            h += o != null ? o.hashCode() : 0;
        }
        return h;
    }
}
