/*
 * This is the step between AddRecipePage and RecipeDirections that collects the ingredient list.
 * Text typed into the field becomes a descriptionItem_getset inserted at the top of a
 * Recycle_adapter, and tapping a row asks for confirmation before removing it. Next requires at
 * least one item, stores the adapter's list in add_recipe.ingredients_items and opens
 * RecipeDirections.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.Recycle_adapter;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.Recycler_itemClick_Listener;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.interface_class.RecyclerItemListner;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.Recipe_detail;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;
import java.util.List;

public class RecipeIngredients extends AppCompatActivity {
    Button _nextBtn;
    Button _preBtn;
    private ImageButton _addBtn;
    Recipe_detail myDetail;
    DatabaseReference myDatabase;
    descriptionItem_getset list_item;
    private RecyclerView _myRecycle;
    private EditText _enterIngredientText;
    FirebaseDatabase _root;
    /**
     * Given to the adapter when it is constructed; this class never reads it again and changes
     * rows only through adapter.insert and adapter.remove.
     */
    private List<descriptionItem_getset> desList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_ingredients);

        _nextBtn = findViewById(R.id.nextBtn);
        _preBtn = findViewById(R.id.preBtn);
        _addBtn = findViewById(R.id.bh);
        _myRecycle = findViewById(R.id.myRecycler);
        _enterIngredientText = findViewById(R.id.directionText);
        desList = new ArrayList<>();
        _root = FirebaseDatabase.getInstance();
        myDatabase = _root.getReference();

        // Declared final so that the anonymous listeners below can use it. getApplication hands
        // the adapter the application context.
        final Recycle_adapter adapter = new Recycle_adapter(desList, getApplication());
        _myRecycle.setAdapter(adapter);
        _myRecycle.setLayoutManager(new LinearLayoutManager(this));

        // The RecyclerItemListner passed here acts on onClick by offering to delete the tapped
        // row; its onLongClick does nothing.
        _myRecycle.addOnItemTouchListener(new Recycler_itemClick_Listener(this, _myRecycle, new RecyclerItemListner() {
            @Override
            public void onClick(View view, final int position) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes and No share this listener, and only BUTTON_POSITIVE removes the row
                        // at the tapped position, so No simply closes the dialog.
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                adapter.remove(position);
                                break;
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(RecipeIngredients.this);
                builder.setMessage("Delete Item ?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener).show();
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        _nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getItemCount reflects the current rows, so deleting every item blocks Next
                // again.
                if(adapter.getItemCount() == 0)
                    Snackbar.make(v, "Enter at-least one item", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                else{
                    // The list is left in add_recipe for RecipeImage, which copies it into the
                    // Recipe_detail it saves.
                    add_recipe.ingredients_items = adapter.getList();
                    startActivity(new Intent(RecipeIngredients.this, RecipeDirections. class));
                }
            }
        });

        _preBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous opens AddRecipePage as a new activity; the items typed here reach
                // add_recipe only through Next.
                startActivity(new Intent(RecipeIngredients.this, AddRecipePage. class));
            }
        });

        _addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new item object is made on each tap, so each row holds its own text.
                list_item = new descriptionItem_getset();
                // isEmpty does not trim, so text made only of spaces is accepted as an item.
                if(TextUtils.isEmpty(_enterIngredientText.getText().toString()))
                    _enterIngredientText.setError("Please enter item");
                else {
                    list_item.setDes_item(_enterIngredientText.getText().toString());
                    // Inserting at index 0 puts the newest item first, so adding "flour" and then
                    // "sugar" gives the list [sugar, flour].
                    adapter.insert(0, list_item);
                    // Clearing the field readies it for the next item.
                    _enterIngredientText.setText("");
                }
            }
        });
    }
}
