/*
 * Checks that the home screen lists the recipes of the three category nodes, opens a recipe on
 * tap, stops listening once closed and opens the account screens from its drawer. openHome seeds
 * two recipes in Caldenex_Dishes and one in each other node, all built by the shared recipe
 * helper.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes;

import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.HomePage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.ShowRecipe;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.static_id;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes.SigninPage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes.SignupPage;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class HomeTest extends Screens {

    private HomePage openHome() {
        // Both Caldenex recipes are pushed so the tap test has a second row to hit.
        db("Caldenex_Dishes").push().setValue(recipe("Haleem", "2 Hours"));
        db("Caldenex_Dishes").push().setValue(recipe("Nihari", "3 Hours"));
        db("Seher_dishes").push().setValue(recipe("Paratha", "15 Minutes"));
        db("Drinks").push().setValue(recipe("Lassi", "5 Minutes"));
        return open(HomePage.class);
    }

    @Test
    public void homeShowsTheThreeNodesInTheirLists() {
        HomePage home = openHome();
        // myRecycler shows Caldenex_Dishes in push order, with each card's name and cook time.
        RecyclerView caldenex = home.findViewById(R.id.myRecycler);
        assertEquals(Arrays.asList("Haleem", "Nihari"), rows(caldenex, R.id.nameCard));
        assertEquals(Arrays.asList("2 Hours", "3 Hours"), rows(caldenex, R.id.timeCard));
        assertEquals(Arrays.asList("Paratha"), rows((RecyclerView) home.findViewById(R.id.seherRecycler), R.id.nameCard));
        assertEquals(Arrays.asList("Lassi"), rows((RecyclerView) home.findViewById(R.id.drinksRecycler), R.id.nameCard));
    }

    @Test
    public void aTapOnAHomeCardOpensThatRecipe() {
        HomePage home = openHome();
        // Row 1 is Nihari; the chef name, prep time and item lists shown come from the recipe
        // helper's fixed values.
        tap((RecyclerView) home.findViewById(R.id.myRecycler), 1);
        ShowRecipe show = next(home, ShowRecipe.class);
        assertEquals("Nihari", text(show, R.id.showName));
        assertEquals("Ann Lee", text(show, R.id.showChefName));
        assertEquals("10 Minutes", text(show, R.id.showPrepTime));
        assertEquals("3 Hours", text(show, R.id.showCookTime));
        assertEquals(Arrays.asList("sugar", "flour"), rows((RecyclerView) show.findViewById(R.id.showIngredien), R.id.getItemCard));
        assertEquals(Arrays.asList("mix", "bake"), rows((RecyclerView) show.findViewById(R.id.showDirections), R.id.getItemCard));
    }

    @Test
    public void aClosedHomeStopsFollowingItsThreeNodes() {
        // All three nodes get a recipe after closing, and none of the three lists may grow.
        closedListsStayEmpty(HomePage.class, new int[] {R.id.myRecycler, R.id.seherRecycler, R.id.drinksRecycler},
                "Caldenex_Dishes", "Seher_dishes", "Drinks");
    }

    @Test
    public void anOpenRecipeOutlivesItsRemovalAndIsLeftAloneOnceClosed() {
        // The screen reads the recipe at static_id.category/static_id.id, here Drinks/lassi.
        static_id.category = "Drinks";
        static_id.id = "lassi";
        recipeScreenOutlivesItsRecipe(ShowRecipe.class, "Drinks/lassi");
    }

    @Test
    public void theDrawerOpensSignUpAndSignIn() {
        HomePage home = open(HomePage.class);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler as a drawer tap would.
        drawer.getMenu().performIdentifierAction(R.id.sign_up, 0);
        next(home, SignupPage.class);
        // next took the sign-up intent off the queue, so the second call sees only what sign-in
        // started.
        drawer.getMenu().performIdentifierAction(R.id.sign_in, 0);
        next(home, SigninPage.class);
    }
}
