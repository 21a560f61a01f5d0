/*
 * Home screen with three horizontal card lists, each bound live to one child node of the Firebase
 * database (Caldenex_Dishes, Seher_dishes, Drinks), plus a navigation drawer that leads to sign-up
 * and sign-in. Each list's adapter fills a shared card layout through meraViewHolder and writes
 * the record's database key into a card text view. A tap rebuilds a holder around the tapped card
 * to read that key back, stores it with the node name in static_id, and starts ShowRecipe.
 * onCreate builds the three lists and onDestroy releases their adapters, so the view ids used in
 * both places must match.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.R;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.Recycler_itemClick_Listener;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.static_id;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.interface_class.RecyclerItemListner;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes.SigninPage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes.SignupPage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.Recipe_detail;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;

public class HomePage extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Each call finds its RecyclerView by id, so these calls must run after setContentView has
        // inflated the layout.
        caldenexRecycler();
        seherRecycler();
        drinks();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens to the drawer, so the toolbar's drawer icon follows it opening and
        // closing; syncState then matches the icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);



    }

    /**
     * Lists the children of "Caldenex_Dishes". seherRecycler and drinks repeat this setup for their
     * own node and view, so a change to one usually needs making in all three.
     */
    public void caldenexRecycler(){
        final DatabaseReference mDatabase= FirebaseDatabase.getInstance().getReference().child("Caldenex_Dishes");
        final RecyclerView myView=findViewById(R.id.myRecycler);
        // setHasFixedSize lets the RecyclerView skip re-measuring itself when items change, which
        // holds only while its size does not depend on its content.
        myView.setHasFixedSize(true);
        myView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The horizontal manager set last decides the layout, giving a sideways-scrolling row of
        // cards.
        myView.setLayoutManager(linearLayoutManager);
        // FirebaseRecyclerAdapter is given the model class, the card layout, the holder class and
        // the node. It keeps listening to that node until cleanup, turning each child into a
        // Recipe_detail and redrawing the row as children are added, changed or removed.
        final FirebaseRecyclerAdapter<Recipe_detail, meraViewHolder>
                firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Recipe_detail, meraViewHolder>(
                Recipe_detail.class,
                R.layout.home_card,
                meraViewHolder.class,
                mDatabase
        ) {
            @Override
            protected void populateViewHolder(meraViewHolder viewHolder, Recipe_detail model, int position) {
                viewHolder.setName(model.getName());
                viewHolder.seTime(model.getCookTime());
                viewHolder.setImage(getApplicationContext(),model.getImageUrl());
                // The child's database key, taken from getRef rather than from the model, is
                // written into the card's id text view so the click handler below can read it back
                // from the tapped card.
                viewHolder.setId(getRef(position).getKey());
            }
        };
        myView.setAdapter(firebaseRecyclerAdapter);
        myView.addOnItemTouchListener(new Recycler_itemClick_Listener(this,myView, new RecyclerItemListner() {
            @Override
            public void onClick(View view, int position) {
                // A throwaway holder is built around the tapped card only to reach its id text
                // view. position is not used, so the key comes from the card's text, which
                // populateViewHolder set.
                meraViewHolder viewHolder = new meraViewHolder(view);
                static_id.id = viewHolder.getID();
                // Both static fields are written before startActivity, pairing the key with the
                // node it belongs to; the key alone would not say which of the three lists it came
                // from.
                static_id.category="Caldenex_Dishes";
                startActivity(new Intent(HomePage.this, ShowRecipe.class));
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));


    }

    /**
     * Bound to Seher_dishes and the seherRecycler view, and records Seher_dishes with each tapped
     * key; the query node and the recorded string must name the same node.
     */
    public void seherRecycler(){
        final DatabaseReference mDatabase= FirebaseDatabase.getInstance().getReference().child("Seher_dishes");
        final RecyclerView myView=findViewById(R.id.seherRecycler);
        myView.setHasFixedSize(true);
        myView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myView.setLayoutManager(linearLayoutManager);
        final FirebaseRecyclerAdapter<Recipe_detail, meraViewHolder>
                firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Recipe_detail, meraViewHolder>(
                Recipe_detail.class,
                R.layout.home_card,
                meraViewHolder.class,
                mDatabase
        ) {
            @Override
            protected void populateViewHolder(meraViewHolder viewHolder, Recipe_detail model, int position) {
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
                meraViewHolder viewHolder = new meraViewHolder(view);
                static_id.id = viewHolder.getID();
                static_id.category="Seher_dishes";
                startActivity(new Intent(HomePage.this, ShowRecipe.class));
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    /**
     * Bound to the Drinks node and the drinksRecycler view; its click handler records Drinks, the
     * same string used for the query, so each key stays paired with its node.
     */
    public void drinks(){
        final DatabaseReference mDatabase= FirebaseDatabase.getInstance().getReference().child("Drinks");
        final RecyclerView myView=findViewById(R.id.drinksRecycler);
        myView.setHasFixedSize(true);
        myView.setLayoutManager(new LinearLayoutManager(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        myView.setLayoutManager(linearLayoutManager);
        final FirebaseRecyclerAdapter<Recipe_detail, meraViewHolder> firebaseRecyclerAdapter = new FirebaseRecyclerAdapter<Recipe_detail, meraViewHolder>(
                Recipe_detail.class,
                R.layout.home_card,
                meraViewHolder.class,
                mDatabase
        ) {
            @Override
            protected void populateViewHolder(meraViewHolder viewHolder, Recipe_detail model, int position) {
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
                meraViewHolder viewHolder = new meraViewHolder(view);
                static_id.id = viewHolder.getID();
                static_id.category="Drinks";
                startActivity(new Intent(HomePage.this, ShowRecipe.class));
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }


    /**
     * The three lists' adapters stop listening to the database, so a destroyed screen is neither
     * kept alive nor updated.
     */
    @Override
    protected void onDestroy() {
        // Each id is looked up again and its adapter cast back, which depends on onCreate having
        // set a FirebaseRecyclerAdapter on all three views. cleanup runs before super.onDestroy,
        // while the views are still reachable.
        for (int list : new int[]{R.id.myRecycler, R.id.seherRecycler, R.id.drinksRecycler})
            ((FirebaseRecyclerAdapter<?, ?>) ((RecyclerView) findViewById(list)).getAdapter()).cleanup();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the first Back press; only when it is closed does Back reach the
        // default handling, which finishes the screen.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }



    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Only sign_up and sign_in open a screen; any other item just falls through to closing the
        // drawer.
        if(id==R.id.sign_up)
            startActivity(new Intent(HomePage.this, SignupPage.class));
        else if(id==R.id.sign_in)
            startActivity(new Intent(HomePage.this, SigninPage.class));

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true marks the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Card holder shared with ProfilePage's list. The constructor looks up the four card views
     * once, and the setters fill them during binding.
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
            // idCard holds the record's database key, not a display value; getID below reads it
            // back when a card is tapped.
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
            // Picasso loads the image asynchronously and scales it to 130 by 150 pixels before
            // showing it, so each card image is drawn at that size whatever the source size.
            Picasso.with(ctx).load(image).resize(130,150).into(imageRecycle);
        }
        @Override
        public void onClick(View v) {


        }
        /**
         * Returns the key that setId last wrote; when built around a tapped card, this yields the
         * key of the record that card shows.
         */
        public  String getID(){
            return  idReccycle.getText().toString();
        }
    }


}
