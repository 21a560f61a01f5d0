/*
 * Stand-in for the Firebase Realtime Database's DatabaseError, which FirebaseUI hands on as an
 * exception and the recipe screens show. The in-memory stand-in cancels no listener, so it makes
 * none.
 */
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}
