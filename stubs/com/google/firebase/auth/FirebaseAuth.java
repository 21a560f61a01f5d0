/*
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt: email accounts are
 * kept in memory for as long as the process lives, one per email.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null)
            instance = new FirebaseAuth();
        return instance;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        if (passwords.containsKey(email)) {
            result.setException(new Exception("An account already exists for " + email + "."));
        } else {
            passwords.put(email, password);
            result.setResult(new AuthResult() {});
        }
        return result.getTask();
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        TaskCompletionSource<AuthResult> result = new TaskCompletionSource<>();
        if (password.equals(passwords.get(email)))
            result.setResult(new AuthResult() {});
        else
            result.setException(new Exception("The email or the password is wrong."));
        return result.getTask();
    }

    /** Named by SigninPage only. */
    public interface AuthStateListener {
    }
}
