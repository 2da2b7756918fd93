// Stand-in for Firestore's ImmutableSortedSet iterator wrapper (shrunk name).
package l3;

import java.util.Iterator;

public final class d<T> implements Iterator<T> {
    public final Iterator<T> b;

    public d(Iterator<T> iterator) {
        this.b = iterator;
    }

    @Override
    public boolean hasNext() {
        return b.hasNext();
    }

    @Override
    public T next() {
        return b.next();
    }
}
