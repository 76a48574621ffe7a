/*
 * Stand-in for Realm's query results (see Realm.java): a read-only list of the matching objects.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * A fixed list, unlike Realm's live results, which update automatically.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }
}
