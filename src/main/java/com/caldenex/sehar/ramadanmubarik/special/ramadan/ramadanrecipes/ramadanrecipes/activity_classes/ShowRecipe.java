/*
 * Shows one recipe read from the Firebase Realtime Database at the path category/id taken from
 * static_id, which must be set before this screen opens. onCreate binds the views and loads a
 * banner and an interstitial ad. It then attaches a value listener that fills the texts, the image
 * and two lists, ingredients and directions, each through its own getItem_adapter. The reference
 * and the listener are kept in fields so that onDestroy can detach that exact listener from the
 * same reference.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.getItem_adapter;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.static_id;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.Recipe_detail;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ShowRecipe extends AppCompatActivity {

    private TextView _prepTime;
    private TextView _cookTime;
    private TextView _recipeName;
    private TextView _chefName;
    private DatabaseReference myDatabase;
    private FirebaseDatabase _root;
    private  List<descriptionItem_getset>_ingridientList;
    private List<descriptionItem_getset>_directionList;
    private ProgressDialog mprogress;
    private GenericTypeIndicator<List<descriptionItem_getset>> genericTypeIndicator;
    private RecyclerView _myRecycle;
    private RecyclerView _myRecycle2;

    Recipe_detail _recipeDetail;
    ImageView _showImage;

    /**
     * Full-screen ad, created and loaded in onCreate and shown by displayInterstitial once its
     * load finishes.
     */
    private InterstitialAd interstitial;
    /**
     * Kept with recipeListener so onDestroy removes exactly the listener that onCreate attached to
     * this path.
     */
    private DatabaseReference recipeRef;
    private ValueEventListener recipeListener;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_recipe);

        // initializing views
        setViews();
        // The banner and the interstitial below are loaded with this one request object.
        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        interstitial.loadAd(adRequest);

        // The ad shows as soon as it finishes loading, with no user action. onAdFailedToLoad is
        // not overridden, so a failed load shows nothing.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        // initializing root for database
        _root=FirebaseDatabase.getInstance();
        // Root reference; the recipe path is built under it below.
        myDatabase= _root.getReference();

        // initializing recycle views for
        // ingredients and directions
        _myRecycle =findViewById(R.id.showIngredien);
        _myRecycle2=findViewById(R.id.showDirections);



        // addValueEventListener fires once with the current data and again on every later change
        // until onDestroy. Each time, the texts, image and both lists are rebuilt from the new
        // snapshot.
        recipeRef = myDatabase.child(static_id.category).child(static_id.id);
        // addValueEventListener returns the listener it was given, which is stored so it can be
        // removed later.
        recipeListener = recipeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // getValue maps the snapshot's fields onto Recipe_detail through its getters and
                // setters. A missing or removed node gives null, and the screen keeps what it shows.
                _recipeDetail=dataSnapshot.getValue(Recipe_detail.class);
                if (_recipeDetail == null)
                    return;

                    _prepTime.setText(_recipeDetail.getPrepTime());
                    _cookTime.setText(_recipeDetail.getCookTime());
                    _chefName.setText(_recipeDetail.getChefName());
                    _recipeName.setText(_recipeDetail.getName());

                    // Picasso fetches the image off the main thread and sets it into _showImage
                    // when the download is done; a later snapshot starts a new load into the same
                    // view.
                    Picasso.with(getApplicationContext())
                            .load(_recipeDetail.getImageUrl())
                            .into(_showImage);
                // for ingredient recycle view
                    getItem_adapter adapter =new getItem_adapter(_recipeDetail.getIngredients_items(),getApplication());
                    // A new adapter is built from the snapshot's ingredient list on each change
                    // and replaces the previous one, rather than updating the old one in place.
                    _myRecycle.setAdapter(adapter);
                    // The layout manager is also set again on every snapshot; LinearLayoutManager
                    // gives a vertical list.
                    _myRecycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


                // for direction recycle view

                getItem_adapter adapter2=new getItem_adapter(_recipeDetail.getDirections_items(),getApplication());
                // Same rebuild for directions, kept in a second RecyclerView so the two lists
                // scroll and size independently.
                _myRecycle2.setAdapter(adapter2);
                _myRecycle2.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Shows the database's reason for the failed read, such as denied permission, as a
                // long toast.
                Toast.makeText(ShowRecipe.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops later snapshots from updating the views of a destroyed
        // activity.
        recipeRef.removeEventListener(recipeListener);
        super.onDestroy();
    }


    /**
     * Must run after setContentView, because each findViewById searches that layout. The two lists
     * created here start new and empty.
     */
    private void setViews() {
        _prepTime=findViewById(R.id.showPrepTime);
        _cookTime=findViewById(R.id.showCookTime);
        _ingridientList=new ArrayList<>();
        _directionList=new ArrayList<>();
        _showImage=findViewById(R.id.showImage);
        _chefName=findViewById(R.id.showChefName);
        _recipeName=findViewById(R.id.showName);
    }

    /**
     * The isLoaded check keeps show from being called on an ad that is not ready; when called from
     * onAdLoaded, the check passes.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
