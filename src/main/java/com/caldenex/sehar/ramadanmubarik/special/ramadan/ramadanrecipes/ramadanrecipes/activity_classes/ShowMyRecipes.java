/*
 * Shows one saved recipe read from the database: its times, chef, name, image, and two lists of
 * ingredients and directions. The record sits at
 * <static_id.category>/<add_recipe.chef_email>/<static_id.id>, so static fields set elsewhere
 * decide which recipe appears. A value listener fills the views found by setViews, so setViews
 * runs before the listener is attached. A banner ad and an interstitial are loaded with the same
 * AdRequest.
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
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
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

public class ShowMyRecipes extends AppCompatActivity {

    private TextView _prepTime, _cookTime, _recipeName, _chefName;
    ImageView _showImage;
    private RecyclerView _myRecycle;
    private RecyclerView _myRecycle2;
    private List<descriptionItem_getset> _ingridientList;
    private List<descriptionItem_getset> _directionList;
    Recipe_detail _recipeDetail;
    private DatabaseReference myDatabase;
    private FirebaseDatabase _root;
    private GenericTypeIndicator<List<descriptionItem_getset>> genericTypeIndicator;
    private ProgressDialog mprogress;
    private InterstitialAd interstitial;
    /**
     * Kept together with recipeListener so that onDestroy detaches the same listener from the same
     * reference.
     */
    private DatabaseReference recipeRef;
    private ValueEventListener recipeListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_my_recipes);

        setViews();

        //Google Ads
        final AdView mAdView = findViewById(R.id.adView2);
        // This one request serves both the banner here and the interstitial load below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        // Begin loading your interstitial.
        interstitial.loadAd(adRequest);

        // Show the interstitial as soon as it has loaded.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });

        _root = FirebaseDatabase.getInstance();
        myDatabase = _root.getReference();
        _myRecycle = findViewById(R.id.showIngredien);
        _myRecycle2 = findViewById(R.id.showDirections);
        // The path depends on static_id and add_recipe being set before this screen opens. The
        // listener stays live until onDestroy, so the screen is redrawn and the adapters rebuilt
        // on every change.
        recipeRef = myDatabase.child(static_id.category).child(add_recipe.chef_email).child(static_id.id);
        recipeListener = recipeRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A missing or removed node gives null, and the screen keeps what it shows.
                _recipeDetail = dataSnapshot.getValue(Recipe_detail.class);
                if (_recipeDetail == null)
                    return;
                _prepTime.setText(_recipeDetail.getPrepTime());
                _cookTime.setText(_recipeDetail.getCookTime());
                _chefName.setText(_recipeDetail.getChefName());
                _recipeName.setText(_recipeDetail.getName());
                // Picasso scales the downloaded image to 200 by 200 pixels and replaces the
                // previous picture on each update.
                Picasso.with(getApplicationContext()).load(_recipeDetail.getImageUrl()).resize(200, 200).into(_showImage);

                // A new adapter and layout manager are built on every change, so both lists show
                // the stored arrays of the latest snapshot. getApplication passes the application
                // context.
                getItem_adapter adapter = new getItem_adapter(_recipeDetail.getIngredients_items(), getApplication());
                _myRecycle.setAdapter(adapter);
                _myRecycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

                getItem_adapter adapter2 = new getItem_adapter(_recipeDetail.getDirections_items(), getApplication());
                _myRecycle2.setAdapter(adapter2);
                _myRecycle2.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read, such as one refused by database rules, shows its message in a
                // toast. The listener then gets no further events, and the views keep whatever
                // they show.
                Toast.makeText(ShowMyRecipes.this, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Without this the listener stays registered and keeps updating this activity's views
        // after it is destroyed.
        recipeRef.removeEventListener(recipeListener);
        super.onDestroy();
    }

    /**
     * Binds the header views and creates the two item lists; onCreate calls it before the database
     * listener can fire.
     */
    private void setViews(){
        _prepTime = findViewById(R.id.showPrepTime);
        _cookTime = findViewById(R.id.showCookTime);
        _ingridientList = new ArrayList<>();
        _directionList = new ArrayList<>();
        _showImage = findViewById(R.id.showImage);
        _chefName = findViewById(R.id.showChefName);
        _recipeName = findViewById(R.id.showName);
    }

    /**
     * Called from onAdLoaded; it shows the interstitial only if loading has finished, so an
     * earlier call does nothing.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
