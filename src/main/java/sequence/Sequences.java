/*
 * toList drains a sequence into an ArrayList. It returns EmptyList.INSTANCE when empty, a
 * singleton list for one element, and the ArrayList itself otherwise.
 */
package sequence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.EmptyList;

public abstract class Sequences extends SequenceBase {
    public static List toList(ItemSequence sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator it = sequence.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            arrayList.add(next);
        }
        int size = arrayList.size();
        if (size != 0) {
            // For example, three items return the ArrayList, while one item is rewrapped by
            // CollectionUtils.singletonList.
            return size != 1 ? arrayList : util.CollectionUtils.singletonList(arrayList.get(0));
        }
        return EmptyList.INSTANCE;
    }
}
