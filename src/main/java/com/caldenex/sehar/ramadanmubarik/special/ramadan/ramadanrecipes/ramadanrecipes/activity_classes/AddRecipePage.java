/*
 * First step of adding a recipe: the user types a name and picks a category, and Next copies both
 * into the static fields of add_recipe, which the later steps share, before opening
 * RecipeIngredients. The category lives in a field that the spinner's selection listener updates,
 * so Next reads whatever the spinner last reported. Cancel leaves the flow for ProfilePage and
 * closes this screen.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AddRecipePage extends AppCompatActivity {
    private Button _nextBtn,_cancelBtn;
    private EditText _recipeName;
    private Spinner _categorySpiner;
    /**
     * Set only by the spinner listener below. Android reports a Spinner's initial selection to its
     * listener after layout, so this holds the first category unless the user picks another.
     */
    private String _recipeCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_recipe_page);


        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        _nextBtn=findViewById(R.id.nextBtn);
        _cancelBtn=findViewById(R.id.cancelBtn);

        _recipeName=findViewById(R.id.recipeName);

        //Spinner for category of Dish
        _categorySpiner=findViewById(R.id.category_spinner);
        // Spinner entries come from the category_arry string array resource, shown with the
        // platform's stock item and dropdown layouts.
        ArrayAdapter<CharSequence> adapter=ArrayAdapter.createFromResource(this,R.array.category_arry,android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _categorySpiner.setAdapter(adapter);


        _nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check trims, so a name of only spaces is refused, but the value stored below
                // is the untrimmed text; for example " Haleem " keeps its spaces.
                if(TextUtils.isEmpty(_recipeName.getText().toString().trim()))
                    Snackbar.make(v,"Please enter name",Snackbar.LENGTH_LONG).setAction("Action", null).show();
                else{
                    add_recipe.name=_recipeName.getText().toString();
                    add_recipe.category=_recipeCategory;
                    // This screen is not finished here, so Back from RecipeIngredients returns to
                    // it with the fields still filled.
                    startActivity(new Intent(AddRecipePage.this,RecipeIngredients.class));
                }
            }
        });

        //for cancel button
        _cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddRecipePage.this,ProfilePage.class));
                AddRecipePage.this.finish();
            }
        });

        _categorySpiner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _recipeCategory = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
