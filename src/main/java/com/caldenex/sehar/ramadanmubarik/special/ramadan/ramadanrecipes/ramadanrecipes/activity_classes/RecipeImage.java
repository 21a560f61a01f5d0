/*
 * Final step of the add-recipe flow: the user picks an image, and Next uploads it to Firebase
 * Storage and then writes the assembled recipe to the database. Earlier screens leave the name,
 * category, ingredients, directions and times in static add_recipe fields. Next copies them into a
 * fresh Recipe_detail at click time, so whatever they hold at that moment is what gets saved. The
 * image chosen through onActivityResult sets imageUri, and Next uploads nothing while it is unset.
 * After a successful upload the recipe is pushed under the chef's own list and, for three category
 * strings, under a category list as well, and then ProfilePage opens.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.Recipe_detail;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.chef_info;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;

public class RecipeImage extends AppCompatActivity {
    private Button _prebtn, _nextbtn;
    private ImageView _recipeImage;
    /**
     * Null until a gallery pick returns in onActivityResult; while it is null, Next only shows a
     * snackbar.
     */
    private Uri imageUri = null;
    private StorageReference mStorageRef;
    private ProgressDialog mprogress;
    Recipe_detail recipeUpload;
    private DatabaseReference myDatabase;
    private FirebaseDatabase _root;
    chef_info _chefName;
    private String imageStoreUri;
    private InterstitialAd interstitial;
    AdRequest adRequest;
    /**
     * Kept so that onDestroy can remove the listener from the same reference it was added to.
     */
    private DatabaseReference chefRef;
    private ValueEventListener chefListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_image);
        _nextbtn = findViewById(R.id.nextBtn);
        _prebtn = findViewById(R.id.preBtn);
        _recipeImage = findViewById(R.id.recipeImageBtn);
        _root = FirebaseDatabase.getInstance();

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Create ad request.
        adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // Show the interstitial as soon as it has loaded.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        myDatabase = _root.getReference();
        // This is a live listener on Chef_Info/<chef_email> until onDestroy. Each update copies the
        // chef's name into add_recipe.chefName. The recipe carries that name only if this has
        // fired before Next is tapped.
        chefRef = myDatabase.child("Chef_Info").child(add_recipe.chef_email);
        chefListener = chefRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                _chefName = dataSnapshot.getValue(chef_info.class);
                add_recipe.chefName = _chefName.getName();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        mStorageRef = FirebaseStorage.getInstance().getReference();
        _nextbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                recipeUpload = new Recipe_detail();
                recipeUpload.setName(add_recipe.name);
                recipeUpload.setCategory(add_recipe.category);
                recipeUpload.setIngredients_items(add_recipe.ingredients_items);
                recipeUpload.setDirections_items(add_recipe.directions_items);
                // Overwritten in onSuccess before any write, since the recipe is stored only after
                // the image upload succeeds.
                recipeUpload.setImageUrl(add_recipe.imageUrl);
                recipeUpload.setChefName(add_recipe.chefName);
                recipeUpload.setPrepTime(add_recipe.prepTime);
                recipeUpload.setCookTime(add_recipe.cookTime);
                // Without a picked image nothing is uploaded or written at all.
                if(imageUri != null) {
                    // An indeterminate dialog with no title; it is dismissed in each of the three
                    // category branches below or in onFailure.
                    mprogress = ProgressDialog.show(RecipeImage.this, "", "Please wait...", true);
                    // The storage path is recipePics/<chef_email>/<recipe name>, so a second
                    // recipe with the same name from the same chef uses the same path and putFile
                    // replaces the earlier file.
                    final StorageReference pathStorage = mStorageRef.child("recipePics").child(add_recipe.chef_email).child(add_recipe.name);
                    pathStorage.putFile(imageUri).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                            // The task snapshot's download URL becomes the recipe's imageUrl, so
                            // readers load the image from Storage by that address.
                            Uri downloadUri = taskSnapshot.getDownloadUrl();
                            imageStoreUri = downloadUri.toString();
                            recipeUpload.setImageUrl(imageStoreUri);
                            // push() makes a new unique key on every call, so each save adds an
                            // entry, and this per-chef copy is written whatever the category is.
                            myDatabase.child("Recipes_By_chef").child(add_recipe.chef_email).push().setValue(recipeUpload);
                            // The category must equal one of three exact strings (equals is
                            // case-sensitive). Each branch writes a second copy under a category
                            // list, dismisses the dialog and opens ProfilePage.
                            if(add_recipe.category.equals("Caldenex Dish")) {
                                myDatabase.child("Caldenex_Dishes").push().setValue(recipeUpload);
                                mprogress.dismiss();
                                startActivity(new Intent(RecipeImage.this, ProfilePage.class));
                            }
                            else if(add_recipe.category.equals("Seher Dish")) {
                                // This node key is spelled "Seher_dishes", unlike "Caldenex_Dishes".
                                // Readers of the lists must use the same keys.
                                myDatabase.child("Seher_dishes").push().setValue(recipeUpload);
                                mprogress.dismiss();
                                startActivity(new Intent(RecipeImage.this, ProfilePage.class));
                            }
                            else if(add_recipe.category.equals("Drinks")) {
                                myDatabase.child("Drinks").push().setValue(recipeUpload);
                                mprogress.dismiss();
                                startActivity(new Intent(RecipeImage.this, ProfilePage.class));
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // Nothing is written; the user can pick the image again and retry.
                            mprogress.dismiss();
                            // The snackbar is anchored on the Next button view passed to onClick
                            // and shows the exception's own message.
                            Snackbar.make(v, e.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    });
                }
                else
                    Snackbar.make(v, "Please Select Image", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });

        _prebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous opens RecipeTime as a new activity; nothing here clears the add_recipe
                // fields.
                startActivity(new Intent(RecipeImage.this, RecipeTime.class));
            }
        });

        _recipeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent galeryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                galeryIntent.setType("image/*");
                startActivityForResult(galeryIntent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 1 is used, so a cancelled pick leaves any earlier
        // imageUri and preview in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageUri = data.getData();
            // Picasso shows the picked Uri in the button's ImageView as a preview; the upload
            // reads imageUri, not this view.
            Picasso.with(getApplicationContext()).load(imageUri).into(_recipeImage);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener here stops it from writing add_recipe.chefName after this screen
        // is gone.
        chefRef.removeEventListener(chefListener);
        super.onDestroy();
    }

    /**
     * Called from onAdLoaded; the isLoaded check means a call made before loading finishes does
     * nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
