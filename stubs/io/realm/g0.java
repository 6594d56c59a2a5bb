// Stand-in for Realm (io.realm, not usable on a JVM): RealmResults (obfuscated name). A snapshot of a query:
// refresh() runs the query again and notifies the listeners (as Realm results change only on a looper turn).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

public class g0<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final Supplier<List<E>> query;
    private final List<RealmChangeListener<OrderedRealmCollection<E>>> listeners = new CopyOnWriteArrayList<>();
    private List<E> rows;

    public g0(Supplier<List<E>> query) {
        this.query = query;
        rows = new ArrayList<>(query.get());
    }

    public void refresh() {
        rows = new ArrayList<>(query.get());
        for (RealmChangeListener<OrderedRealmCollection<E>> l : listeners) {
            l.onChange(this);
        }
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public void addChangeListener(RealmChangeListener<OrderedRealmCollection<E>> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeChangeListener(RealmChangeListener<OrderedRealmCollection<E>> listener) {
        listeners.remove(listener);
    }
}
