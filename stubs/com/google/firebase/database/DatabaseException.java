/*
 * Stand-in for the Firebase Realtime Database's DatabaseException: a refused path or a failed read.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
