/*
 * Signs a user in with Firebase email-and-password authentication. On success it stores the email
 * in add_recipe and opens ProfilePage. Empty fields are flagged on the fields themselves, and a
 * blocking progress dialog covers the request. On failure the error message is shown and the
 * dialog closed; on success the dialog stays open until the user returns here and onRestart closes
 * it. A second button opens SignupPage.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.ProfilePage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class SigninPage extends AppCompatActivity {

    private Button _signup;
    private Button _loginBtn;
    private EditText _emailField;
    private EditText _passwordField;
    FirebaseDatabase _root;
    DatabaseReference myDatabase;
    ProgressDialog dialogL;

    /**
     * The trimmed email and the raw password of the latest attempt; id is read again inside the
     * completion callback.
     */
    private String id;
    private String pass;
    FirebaseAuth mAuth;
    private FirebaseAuth.AuthStateListener mAuthListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_page);

        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        _root= FirebaseDatabase.getInstance();
        myDatabase=_root.getReference();

        _signup=findViewById(R.id.signupFromSignin);
        _loginBtn=findViewById(R.id.login_btn);

        _emailField=findViewById(R.id.email_field);
        _passwordField=findViewById(R.id.password_field);

        _signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SigninPage.this, SignupPage.class));
            }
        });

        _loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both checks run, so when both fields are empty each field gets its own error.
                if(TextUtils.isEmpty(_emailField.getText().toString().trim())){
                    _emailField.setError("Please enter email");
                }

                // A blank password blocks sign-in even when the email is filled. The password is
                // not trimmed, so spaces count as content.
                if(TextUtils.isEmpty(_passwordField.getText().toString())){
                    _passwordField.setError("Please enter password");

                }
                // only sign in once an email was entered
                else if(!TextUtils.isEmpty(_emailField.getText().toString().trim())){
                    // Indeterminate, non-cancelable by default. Only the failure branch below and
                    // onRestart dismiss it.
                    dialogL=ProgressDialog.show(SigninPage.this,
                            "Loading",
                            "Please wait...",
                            true
                    );
                    id=_emailField.getText().toString().trim();
                    pass=_passwordField.getText().toString();
                    // The sign-in runs asynchronously, and the completion listener is called on
                    // the main thread.
                    mAuth=FirebaseAuth.getInstance();
                    mAuth.signInWithEmailAndPassword(id,pass)
                            .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                                @Override
                                public void onComplete(@NonNull Task<AuthResult> task) {
                                    if(task.isSuccessful()){
                                        add_recipe.chef_email=id.replace(".",",");
                                        startActivity(new Intent(SigninPage.this,ProfilePage.class));
                                    }
                                    else{
                                        // getException carries the reason, such as a wrong
                                        // password or an unknown user, and it is shown as a long
                                        // toast.
                                        Toast.makeText(SigninPage.this,task.getException().getMessage(),Toast.LENGTH_LONG).show();
                                        dialogL.dismiss();

                                    }
                                }
                            });
                }


            }
        });

    }

    /**
     * Coming back from ProfilePage, this closes the dialog left open by a successful sign-in.
     * dialogL is null until the first login attempt.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (dialogL != null) {
            dialogL.dismiss();
        }
    }
}
