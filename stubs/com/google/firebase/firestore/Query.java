/*
 * Stand-in for Firebase Firestore's Query (see FirebaseFirestore): evaluated on the stored
 * documents of one collection.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String collection;
    private final List<Object[]> filters = new ArrayList<>();
    private String orderField;
    private Direction direction = Direction.ASCENDING;
    private int limit = Integer.MAX_VALUE;
    private DocumentSnapshot startAfter;

    Query(FirebaseFirestore db, String collection) {
        this.db = db;
        this.collection = collection;
    }

    private Query copy() {
        Query query = new Query(db, collection);
        query.filters.addAll(filters);
        query.orderField = orderField;
        query.direction = direction;
        query.limit = limit;
        query.startAfter = startAfter;
        return query;
    }

    public Query orderBy(String field, Direction direction) {
        Query query = copy();
        // Calling orderBy again replaces the earlier field and direction here, whereas Firestore
        // adds each orderBy as a further sort key after the earlier ones.
        query.orderField = field;
        query.direction = direction;
        return query;
    }

    public Query whereEqualTo(String field, Object value) {
        Query query = copy();
        query.filters.add(new Object[]{field, value});
        return query;
    }

    public Query limit(int limit) {
        Query query = copy();
        // Firestore rejects a limit that is zero or negative with an IllegalArgumentException;
        // this stub takes any value, and zero gives an empty page.
        query.limit = limit;
        return query;
    }

    /** Starts after the given document in this query's order. */
    public Query startAfter(DocumentSnapshot snapshot) {
        Query query = copy();
        query.startAfter = snapshot;
        return query;
    }

    /**
     * The returned Task is already complete when get returns, while Firestore's completes later.
     */
    public Task<QuerySnapshot> get() {
        List<DocumentSnapshot> matches = new ArrayList<>();
        for (String path : db.documents.keySet()) {
            if (!path.startsWith(collection + "/") || path.indexOf('/', collection.length() + 1) >= 0) {
                continue;
            }
            DocumentSnapshot snapshot = db.snapshot(path);
            if (matchesFilters(snapshot.getData())) {
                matches.add(snapshot);
            }
        }
        Comparator<DocumentSnapshot> order = new Comparator<DocumentSnapshot>() {
            @Override
            public int compare(DocumentSnapshot a, DocumentSnapshot b) {
                int result = orderField == null ? 0 : compareValues(a.get(orderField), b.get(orderField));
                if (result == 0) {
                    result = a.getId().compareTo(b.getId());
                }
                return direction == Direction.DESCENDING ? -result : result;
            }
        };
        Collections.sort(matches, order);
        List<DocumentSnapshot> page = new ArrayList<>();
        for (DocumentSnapshot snapshot : matches) {
            if (page.size() < limit && (startAfter == null || order.compare(snapshot, startAfter) > 0)) {
                page.add(snapshot);
            }
        }
        return Tasks.forResult(new QuerySnapshot(page));
    }

    /** Equality filters; ordering leaves out documents without the ordered field. */
    private boolean matchesFilters(Map<String, Object> data) {
        for (Object[] filter : filters) {
            if (!data.containsKey(filter[0]) || !Objects.equals(data.get(filter[0]), filter[1])) {
                return false;
            }
        }
        return orderField == null || data.containsKey(orderField);
    }

    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        // Firestore orders mixed value types by fixed type rank, and compares integers and doubles
        // numerically. This cast throws a ClassCastException when the two values are of types that
        // can't be compared.
        return ((Comparable<Object>) a).compareTo(b);
    }
}
