/*
 * Profile screen that lists, two per row, the recipes stored under Recipes_By_chef for the email
 * held in add_recipe.chef_email, bound live to that node. Cards are filled through
 * HomePage.meraViewHolder, which writes each record's key into the card. A tap reads that key back
 * through this file's own meraViewHolder, stores it with the node name in static_id and opens
 * ShowMyRecipes. The floating button starts the add-recipe flow, and onDestroy releases the
 * adapter that onCreate set up.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.Recycler_itemClick_Listener;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.static_id;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.interface_class.RecyclerItemListner;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.Recipe_detail;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class ProfilePage extends AppCompatActivity {

    DatabaseReference mDatabase;
    private RecyclerView myView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_page);

        // add_recipe.chef_email must already be set when this screen opens, because it names the
        // child node queried here; a different email gives a different list.
        mDatabase= FirebaseDatabase.getInstance().getReference().child("Recipes_By_chef").child(add_recipe.chef_email);
        myView=findViewById(R.id.profileRecycler);
        // Two columns, so children fill the grid left to right, row by row; for example, the third
        // recipe starts the second row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        myView.setLayoutManager(gridLayoutManager);

        // The binding holder is HomePage's, so cards here get the same 130 by 150 image resize as
        // on the home screen.
        final FirebaseRecyclerAdapter<Recipe_detail, HomePage.meraViewHolder>
                firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Recipe_detail, HomePage.meraViewHolder>(
                Recipe_detail.class,
                R.layout.home_card,
                HomePage.meraViewHolder.class,
                mDatabase
        ) {
            @Override
            protected void populateViewHolder(HomePage.meraViewHolder viewHolder, Recipe_detail model, int position) {
                viewHolder.setName(model.getName());
                viewHolder.seTime(model.getCookTime());
                viewHolder.setImage(getApplicationContext(),model.getImageUrl());
                viewHolder.setId(getRef(position).getKey());
            }
        };
        myView.setAdapter(firebaseRecyclerAdapter);
        myView.addOnItemTouchListener(new Recycler_itemClick_Listener(this,myView, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                // This is ProfilePage's own holder, not the HomePage holder used for binding; both
                // find the same idCard view, so getID returns the key that populateViewHolder
                // wrote.
                meraViewHolder viewHolder = new meraViewHolder(view);
                static_id.id = viewHolder.getID();
                // Tapped cards go to ShowMyRecipes rather than ShowRecipe, with Recipes_By_chef as
                // the recorded node.
                static_id.category = "Recipes_By_chef";
                startActivity(new Intent(ProfilePage.this, ShowMyRecipes.class));
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The profile stays open underneath, so Back from AddRecipePage returns here;
               // Cancel there instead starts a ProfilePage and closes itself.
               startActivity(new Intent(ProfilePage.this,AddRecipePage.class));
            }
        });
    }

    /**
     * The list's adapter stops listening to the database, so a destroyed screen is neither kept
     * alive nor updated.
     */
    @Override
    protected void onDestroy() {
        ((FirebaseRecyclerAdapter<?, ?>) myView.getAdapter()).cleanup();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen, and HomePage is then started on top instead of
        // relying on whatever lies below in the back stack.
        super.onBackPressed();
        startActivity(new Intent(ProfilePage.this,HomePage.class));
    }

    /**
     * Mirrors HomePage.meraViewHolder except that setImage loads the picture without resizing; in
     * this file it is built only in the click handler, to call getID.
     */
    public static class meraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View myView;
        TextView nameRecycle,timeRecycle,idReccycle;
        ImageView imageRecycle;
        public meraViewHolder(View itemView) {
            super(itemView);

            myView = itemView;
            timeRecycle = myView.findViewById(R.id.timeCard);
            nameRecycle = myView.findViewById(R.id.nameCard);
            idReccycle = myView.findViewById(R.id.idCard);
            imageRecycle = myView.findViewById(R.id.imageCard);
        }
        public void setName(String name) {
            nameRecycle.setText(name);
        }
        public void seTime(String time) {
            timeRecycle.setText(time);
        }
        public void setId(String ID) {
            idReccycle.setText(ID);
        }
        public void setImage(Context ctx, String image){
            Picasso.with(ctx).load(image).into(imageRecycle);
        }
        @Override
        public void onClick(View v) {
        }
        public  String getID(){
            return  idReccycle.getText().toString();
        }
    }

}
