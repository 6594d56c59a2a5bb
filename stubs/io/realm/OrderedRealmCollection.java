// Stand-in for Realm (io.realm, not usable on a JVM): an ordered query result that tells listeners when
// it changes.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
    void addChangeListener(RealmChangeListener<OrderedRealmCollection<E>> listener);

    void removeChangeListener(RealmChangeListener<OrderedRealmCollection<E>> listener);
}
