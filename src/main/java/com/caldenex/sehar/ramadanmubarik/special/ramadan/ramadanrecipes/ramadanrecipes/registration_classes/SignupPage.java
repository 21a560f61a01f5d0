/*
 * Registers a new account. The register button runs validate_errors, and if every field passes, it
 * creates a Firebase email-and-password user. It then writes a chef_info record with the full name
 * and the email under Chef_Info and returns to SigninPage. validate_errors opens the progress
 * dialog itself, so each path closes it: the click handler after a failed check, the auth callback
 * on failure, and setValues after the write starts. getValues must run before addUser, because
 * setValues later reads the name and the email that it stores.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.chef_info;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

public class SignupPage extends AppCompatActivity {

    private chef_info _chefTable;
    private EditText _firstName;
    private EditText _lastName;
    private EditText _pass;
    private EditText _email;
    private EditText _repeatPass;
    private String name;
    private String email;
    private Button _registerBtn;
    private DatabaseReference myDatabase;
    private FirebaseDatabase _root;
    private FirebaseAuth mAuth;
    private StorageReference mStorageRef;
    private String imageStoreUri;
    /**
     * Created anew on each click in validate_errors, so this field always points at the latest
     * dialog.
     */
    ProgressDialog mprogress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_page);

        viewId();
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        _root= FirebaseDatabase.getInstance();
        myDatabase=_root.getReference();
        mAuth=FirebaseAuth.getInstance();

        // getting storage reference
        mStorageRef= FirebaseStorage.getInstance().getReference();

        _registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(validate_errors()){

                    // The email is trimmed and the password is not, which matches how SigninPage
                    // reads both fields.
                    String tempId=_email.getText().toString().trim();
                    String tempPass=_pass.getText().toString();
                    getValues();
                    addUser(tempId,tempPass);

                }
                // A failed check closes the dialog here. Otherwise it stays up until the auth task
                // completes, and addUser's listener closes it.
                else
                    mprogress.dismiss();

            }
        });

    }



    private void getValues() {
        // First and last names are trimmed separately and joined by one space, so "  A " and " B "
        // give "A B".
        name=_firstName.getText().toString().trim()+" "+_lastName.getText().toString().trim();
        email=_email.getText().toString().trim();

    }

    private void addUser(String id, String pass) {


            // Firebase checks its password rules and whether the email is already taken. The
            // callback is bound to this activity, so it is dropped if the activity stops before
            // completion.
            mAuth.createUserWithEmailAndPassword(id,pass)
                    .addOnCompleteListener(SignupPage.this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {

                            if (!task.isSuccessful()) {
                                // The failure reason from Firebase, such as an email already in
                                // use or a weak password, is shown as a long toast.
                                Toast.makeText(SignupPage.this, task.getException().getMessage(), Toast.LENGTH_LONG).show();
                                mprogress.dismiss();
                            } else {
                                // On success Firebase has created and signed in the new user, and
                                // the profile record is written next.
                                setValues();
                            }

                        }
                    });
    }
    private void setValues(){
        _chefTable=new chef_info();
        _chefTable.setName(name);
        _chefTable.setEmail(email);
       // The key is the email with dots replaced by commas, because Realtime Database keys may not
       // contain '.'. This matches the form SigninPage stores in add_recipe.chef_email. setValue
       // replaces whatever is already at that key.
       myDatabase.child("Chef_Info").child((email.replace(".",","))).
                setValue(_chefTable);
        // The write is not awaited, so SigninPage opens while the write may still be pending.
        startActivity(new Intent(SignupPage.this,SigninPage.class));
        mprogress.dismiss();

    }

    /**
     * Checks stop at the first failure and flag only that field. With a valid email and passwords
     * abc and abd, only the repeat field shows a mismatch. The email must match Android's
     * EMAIL_ADDRESS pattern, so a@b without a dot in the domain fails.
     */
    private boolean validate_errors() {
        // The dialog is shown before any check runs, so a false result leaves it open for the
        // caller to dismiss.
        mprogress=ProgressDialog.show(SignupPage.this,
                "Creating Profile",
                "Please wait...",
                true);
        if(TextUtils.isEmpty(_firstName.getText().toString().trim())){
            _firstName.setError("Please enter name");
            return false;
        }
        else if(TextUtils.isEmpty(_lastName.getText().toString().trim())){
            _lastName.setError("Please enter last name");
            return false;
        }
        else if(!(Patterns.EMAIL_ADDRESS.matcher(_email.getText().toString().trim()).matches())){
            _email.setError("Please enter valid email");
            return false;
        }
        else if(TextUtils.isEmpty(_pass.getText().toString())){
            _pass.setError("Please enter password");
            return false;
        }
        else if(TextUtils.isEmpty(_repeatPass.getText().toString())){
            _repeatPass.setError("Please re-enter password");
            return false;
        }
        else if(!(_pass.getText().toString().equals(_repeatPass.getText().toString()))){
            _repeatPass.setError("Password does not match");
            return false;

        }
        return true;
    }

    /**
     * Called right after setContentView and before any listener reads these fields.
     */
    private void viewId() {
        _firstName =findViewById(R.id.firstName);
        _lastName=findViewById(R.id.lastName);
        _email=findViewById(R.id.email_field);
        _pass=findViewById(R.id.password_field);
        _repeatPass=findViewById(R.id.repeatpass_field);
        _registerBtn=findViewById(R.id.registerBtn);

    }
}
