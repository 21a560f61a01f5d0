/*
 * Stand-in for Firebase Authentication's AuthResult: a successful sign-up or sign-in.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
