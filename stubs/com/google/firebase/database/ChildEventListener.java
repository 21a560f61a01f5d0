/*
 * Stand-in for the Firebase Realtime Database's ChildEventListener, as FirebaseUI's FirebaseArray
 * implements it. previousChildName is the key of the child before this one, null for the first.
 */
package com.google.firebase.database;

public interface ChildEventListener {

    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);
}
