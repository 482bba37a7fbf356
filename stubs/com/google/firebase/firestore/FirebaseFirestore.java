/*
 * Stand-in for Firebase Firestore, which is not served: one in-process document store shared by
 * the whole app. It really stores, queries, orders, pages, merges, deletes and notifies
 * listeners; results are Tasks of the real play-services-tasks package.
 */
package com.google.firebase.firestore;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    private static final FirebaseFirestore instance = new FirebaseFirestore();

    /** Document path ("collection/id") to its fields. */
    final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();
    private final Map<String, List<Listener>> listeners = new LinkedHashMap<>();
    private boolean writesDenied;

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    /**
     * While set, every write and delete fails as one refused by security rules would. For runs
     * and tests alone.
     */
    public void setWritesDenied(boolean denied) {
        writesDenied = denied;
    }

    Task<Void> write(String path, Map<String, Object> data, boolean merge) {
        if (writesDenied) {
            return Tasks.forException(new FirebaseFirestoreException("PERMISSION_DENIED: Missing or insufficient permissions."));
        }
        if (data == null) {
            documents.remove(path);
        } else {
            Map<String, Object> stored = merge && documents.containsKey(path)
                    ? documents.get(path) : new LinkedHashMap<String, Object>();
            Date now = new Date();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                Object value = field.getValue();
                if (value == FieldValue.SERVER_TIMESTAMP) {
                    value = now;
                }
                stored.put(field.getKey(), copy(value));
            }
            documents.put(path, stored);
        }
        notifyListeners(path);
        return Tasks.forResult(null);
    }

    DocumentSnapshot snapshot(String path) {
        Map<String, Object> data = documents.get(path);
        Map<String, Object> fields = null;
        if (data != null) {
            fields = new LinkedHashMap<>();
            for (Map.Entry<String, Object> field : data.entrySet()) {
                fields.put(field.getKey(), copy(field.getValue()));
            }
        }
        return new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1), fields);
    }

    /** Lists are stored and read as copies, as Firestore serializes them. */
    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        return value instanceof List ? new ArrayList<>((List<Object>) value) : value;
    }

    void addListener(String path, Activity activity, EventListener<DocumentSnapshot> listener) {
        Listener entry = new Listener(activity, listener);
        if (!listeners.containsKey(path)) {
            listeners.put(path, new ArrayList<Listener>());
        }
        listeners.get(path).add(entry);
        entry.deliver(snapshot(path));
    }

    private void notifyListeners(String path) {
        List<Listener> list = listeners.get(path);
        if (list == null) {
            return;
        }
        for (Iterator<Listener> it = list.iterator(); it.hasNext(); ) {
            Listener entry = it.next();
            if (entry.activity.isDestroyed()) {
                it.remove();
            } else {
                entry.deliver(snapshot(path));
            }
        }
    }

    /** A snapshot listener, scoped to its activity and called on the main thread. */
    private static class Listener {
        final Activity activity;
        final EventListener<DocumentSnapshot> listener;

        Listener(Activity activity, EventListener<DocumentSnapshot> listener) {
            this.activity = activity;
            this.listener = listener;
        }

        void deliver(final DocumentSnapshot snapshot) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isDestroyed()) {
                        listener.onEvent(snapshot, null);
                    }
                }
            });
        }
    }
}
