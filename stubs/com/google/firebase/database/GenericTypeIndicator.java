/*
 * Stand-in for the Firebase Realtime Database's GenericTypeIndicator, which the app names as a
 * field type only.
 */
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
