package io.realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Stand-in for Realm's query: each condition narrows the stored objects, kept in stored order.
 */
public class RealmQuery<E> {
    private final List<E> matches = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(List<Object> table) {
        for (Object object : table)
            matches.add((E) object);
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        matches.removeIf(object -> !Objects.equals(Realm.value(object, fieldName), value));
        return this;
    }

    /**
     * Keeps the first object of each value of the field.
     */
    public RealmQuery<E> distinct(String fieldName) {
        Set<Object> seen = new HashSet<>();
        matches.removeIf(object -> !seen.add(Realm.value(object, fieldName)));
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }
}
