/*
 * This is the step between RecipeDirections and RecipeImage that collects the preparation and
 * cooking times. Each time is an amount typed into an EditText plus a unit chosen from a spinner
 * filled from R.array.time_array. The spinners' listeners keep the current units in _prepTime and
 * _cookTime. Next joins amount and unit with a space into add_recipe.prepTime and
 * add_recipe.cookTime and opens RecipeImage. A banner ad is loaded in onCreate.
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

public class RecipeTime extends AppCompatActivity {
    private Spinner _prep;
    private Spinner _cook;
    private EditText preText;
    private EditText cookText;
    private Button _nextBtn;
    private Button _preBtn;
    private String _prepTime;
    private String _cookTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_time);

        AdView mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        _prep = findViewById(R.id.prep_spinner);
        _cook = findViewById(R.id.cook_spinner);
        _nextBtn = findViewById(R.id.nextBtn);
        _preBtn = findViewById(R.id.preBtn);
        preText = findViewById(R.id.prepTime);
        cookText = findViewById(R.id.cookTime);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.time_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        _prep.setAdapter(adapter);
        // Both spinners share one adapter, so they offer the same list of units.
        _cook.setAdapter(adapter);

        _nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of &&, Next is blocked only when both fields are blank after trimming,
                // and one filled field is enough. For example, if prep is "15" and its spinner
                // shows "min" while cook is blank, prepTime becomes "15 min" and cookTime becomes
                // a space followed by the cook unit.
                if(TextUtils.isEmpty(preText.getText().toString().trim()) && TextUtils.isEmpty(cookText.getText().toString().trim()))
                    Snackbar.make(v, "Please Enter Time", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                else {
                    // The text is not trimmed here, so any spaces around the typed amount stay in
                    // the stored string.
                    add_recipe.prepTime = preText.getText().toString() + " " + _prepTime;
                    add_recipe.cookTime = cookText.getText().toString() + " " + _cookTime;
                    startActivity(new Intent(RecipeTime.this, RecipeImage.class));
                }
            }
        });

        _preBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous starts RecipeDirections again; the times are written to add_recipe only
                // by Next.
                startActivity(new Intent(RecipeTime.this, RecipeDirections.class));
            }
        });

        _prep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Holds the unit the prep spinner currently shows, which Next appends to the typed
                // amount.
                _prepTime = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        _cook.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _cookTime = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
