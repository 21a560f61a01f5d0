/*
 * Direction step of the add-recipe flow: the user builds a list of direction lines in a
 * RecyclerView and can tap an item to confirm and remove it. desList backs Recycle_adapter, and
 * every edit here goes through the adapter's insert and remove. Next requires at least one line,
 * hands the adapter's list to add_recipe.directions_items for later steps, and opens RecipeTime;
 * Previous opens RecipeIngredients.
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

public class RecipeDirections extends AppCompatActivity {
    private Button _nextBtn;
    private Button _preBtn;
    private ImageButton _addBtn;
    private EditText _enterDirectionText;
    private RecyclerView _myRecycle;
    /**
     * Reassigned to a new object on every Add tap, so each list entry is its own object and
     * filling the next one cannot change earlier entries.
     */
    private descriptionItem_getset directionItem;

    private List<descriptionItem_getset> desList;
    Recipe_detail myDetail;
    FirebaseDatabase _root;
    DatabaseReference myDatabase;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_directions);
        _nextBtn=findViewById(R.id.nextBtn);
        _preBtn=findViewById(R.id.preBtn);
        _addBtn=findViewById(R.id.addBtn);
        _myRecycle=findViewById(R.id.myRecycler);
        _enterDirectionText=findViewById(R.id.directionText);

        // Starts empty each time this screen is created; it is not filled from
        // add_recipe.directions_items.
        desList=new ArrayList<>();

        _root=FirebaseDatabase.getInstance();
        myDatabase=_root.getReference();

        final Recycle_adapter adapter=new Recycle_adapter(desList,getApplication());
        _myRecycle.setAdapter(adapter);
        _myRecycle.setLayoutManager(new LinearLayoutManager(this));

        _myRecycle.addOnItemTouchListener(new Recycler_itemClick_Listener(this,_myRecycle, new RecyclerItemListner() {
            // position is final so that the dialog listener, which runs later, can use the index
            // of the tapped item.
            @Override
            public void onClick(View view, final int position) {

                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:

                                // Removal happens only on Yes, using the index captured when the
                                // item was tapped.
                                adapter.remove(position);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:

                                //No button clicked do nothing
                                break;
                        }
                    }
                };

                AlertDialog.Builder builder =new AlertDialog.Builder(RecipeDirections.this);
                builder.setMessage("Delete Item ?").setPositiveButton("Yes",dialogClickListener)
                        .setNegativeButton("No",dialogClickListener).show();

            }



            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        _nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list blocks Next: the error shows on the text field and a Snackbar
                // explains it.
                if (adapter.getItemCount() == 0){
                    _enterDirectionText.setError("Enter at-least one item");
                    Snackbar.make(v,"Enter at-least one item",Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }else {
                    // Directions are handed over in display order, newest first because Add
                    // inserts at position 0; for example, adding A then B gives [B, A].
                    add_recipe.directions_items = adapter.getList();
                    startActivity(new Intent(RecipeDirections.this, RecipeTime.class));
                }
            }
        });

        _preBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous starts RecipeIngredients rather than calling finish, so this screen is
                // not closed by it.
                startActivity(new Intent(RecipeDirections.this, RecipeIngredients.class));
            }
        });

        _addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                directionItem = new descriptionItem_getset();

                // Only an empty field is refused; unlike the name check in AddRecipePage there is
                // no trim, so text made only of spaces is added as it is.
                if(TextUtils.isEmpty(_enterDirectionText.getText().toString()))
                    _enterDirectionText.setError("Please enter item");

                else {
                    directionItem.setDes_item(_enterDirectionText.getText().toString());
                    // Inserting at 0 puts each new direction at the top of the list, and the field
                    // is then cleared for the next line.
                    adapter.insert(0, directionItem);
                    _enterDirectionText.setText("");
                }
            }
        });



    }
}
