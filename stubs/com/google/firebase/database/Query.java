/*
 * Stand-in for the Firebase Realtime Database's Query: a location of the in-memory tree of
 * FirebaseDatabase, whose listeners are called on the main looper.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        database.listen(new Listening(listener) {
            private boolean delivered;
            private Object last;

            @Override
            void update() {
                Object now = database.get(path);
                if (delivered && Objects.equals(now, last))
                    return;
                delivered = true;
                last = now;
                // This stub never calls onCancelled, unlike Firebase, which calls it when reading
                // the location is refused, for instance by its security rules.
                listener.onDataChange(new DataSnapshot(reference(), now));
            }
        });
        return listener;
    }

    /** Children come in key order; a child that is added or changed comes with the key before it. */
    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        database.listen(new Listening(listener) {
            private Map<String, Object> last = new TreeMap<>();

            @Override
            void update() {
                Map<String, Object> now = FirebaseDatabase.children(database.get(path));
                Map<String, Object> before = last;
                last = now;
                for (Map.Entry<String, Object> entry : before.entrySet())
                    if (!now.containsKey(entry.getKey()))
                        listener.onChildRemoved(childSnapshot(entry));
                String previousKey = null;
                for (Map.Entry<String, Object> entry : now.entrySet()) {
                    if (!before.containsKey(entry.getKey()))
                        listener.onChildAdded(childSnapshot(entry), previousKey);
                    else if (!entry.getValue().equals(before.get(entry.getKey())))
                        listener.onChildChanged(childSnapshot(entry), previousKey);
                    previousKey = entry.getKey();
                }
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        stopListening(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        stopListening(listener);
    }

    private void stopListening(Object listener) {
        synchronized (database) {
            for (Listening each : database.listening)
                if (each.callback == listener && each.location().path.equals(path))
                    each.active = false;
            database.listening.removeIf(each -> !each.active);
        }
    }

    DatabaseReference reference() {
        return new DatabaseReference(database, path);
    }

    private DataSnapshot childSnapshot(Map.Entry<String, Object> entry) {
        return new DataSnapshot(reference().child(entry.getKey()), entry.getValue());
    }

    /** One listener at this location; it stops hearing once removed. */
    abstract class Listening {
        final Object callback;
        boolean active = true;

        Listening(Object callback) {
            this.callback = callback;
        }

        Query location() {
            return Query.this;
        }

        final void deliver() {
            if (active)
                update();
        }

        abstract void update();
    }
}
