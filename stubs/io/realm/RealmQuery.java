/*
 * Stand-in for Realm's query (see Realm.java): each condition filters the rows so far by a field's
 * value; numbers match by value whatever their boxed type.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {

    private List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            Object fieldValue = Realm.valueOf(row, fieldName);
            // A null value matches no row, whereas Realm's equalTo with null matches rows whose
            // field is null; numbers compare as long, so 1.5 equals 1.
            if (fieldValue instanceof Number && value instanceof Number
                    ? ((Number) fieldValue).longValue() == ((Number) value).longValue()
                    : value != null && value.equals(fieldValue)) {
                kept.add(row);
            }
        }
        rows = kept;
        return this;
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            long fieldValue = ((Number) Realm.valueOf(row, fieldName)).longValue();
            if (fieldValue >= from && fieldValue <= to) {
                kept.add(row);
            }
        }
        rows = kept;
        return this;
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            Object fieldValue = Realm.valueOf(row, fieldName);
            if (fieldValue != null && !fieldValue.toString().isEmpty()) {
                kept.add(row);
            }
        }
        rows = kept;
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
