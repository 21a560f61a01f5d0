/*
 * Drives each step of adding a recipe on its own screen and checks what the step leaves in
 * add_recipe's static fields, then publishes through the image step and reads the result back from
 * the database. Setup fills add_recipe as if the earlier steps had already run, so any step can be
 * opened directly. The two list steps share listStep, and the publish tests share
 * publishWithPicture, which answers the image picker with a local file. The last test checks each
 * step's refusal message for missing input.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.AddRecipePage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.HomePage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.ProfilePage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.RecipeDirections;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.RecipeImage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.RecipeIngredients;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.RecipeTime;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.Recipe_detail;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.chef_info;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddRecipeTest extends Screens {

    /**
     * Stores Ann's chef record under the comma form of her email, the same key written into
     * chef_email, so the published recipe's chef name can be expected to match it.
     */
    @Before
    public void annIsSignedIn() {
        chef_info ann = new chef_info();
        ann.setName("Ann Lee");
        ann.setEmail("ann@lee.com");
        db("Chef_Info/ann@lee,com").setValue(ann);
        add_recipe.chef_email = "ann@lee,com";
        add_recipe.name = "Kheer";
        add_recipe.category = "Seher Dish";
        add_recipe.ingredients_items = items("milk", "rice");
        add_recipe.directions_items = items("boil");
        add_recipe.prepTime = "10 Minutes";
        add_recipe.cookTime = "1 Hours";
    }

    private static String snackbar(Activity activity) {
        return text(activity, R.id.snackbar_text);
    }

    /**
     * Setting a spinner's selection only queues its selection callback, so idle runs it before the
     * next click.
     */
    private static void select(Activity activity, int spinnerId, int position) {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    @Test
    public void addRecipeHandsOnTheNameAndCategory() {
        AddRecipePage page = open(AddRecipePage.class);
        type(page, R.id.recipeName, "Lassi");
        // Position 2 of the category spinner gives "Drinks", as the assertion below shows.
        select(page, R.id.category_spinner, 2);
        click(page, R.id.nextBtn);
        assertEquals("Lassi", add_recipe.name);
        assertEquals("Drinks", add_recipe.category);
        next(page, RecipeIngredients.class);
    }

    /** Adds two items, deletes the one tapped on "Yes", keeps it on "No", and hands the list on. */
    private static void listStep(Class<? extends Activity> step, int addId, Class<? extends Activity> following) {
        Activity page = open(step);
        RecyclerView list = page.findViewById(R.id.myRecycler);
        // Each added item goes to the top, so the three come out newest first: salt, sugar, flour.
        for (String item : new String[] {"flour", "sugar", "salt"}) {
            type(page, R.id.directionText, item);
            click(page, addId);
        }
        assertEquals(Arrays.asList("salt", "sugar", "flour"), rows(list, R.id.itemText));
        // Both passes tap row 1, which holds sugar: "No" must leave it, so the second pass finds
        // it again and "Yes" deletes it, leaving salt and flour.
        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            tap(list, 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Delete Item ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            ((AlertDialog) dialog).getButton(button).performClick();
            idle();
        }
        assertEquals(Arrays.asList("salt", "flour"), rows(list, R.id.itemText));
        click(page, R.id.nextBtn);
        next(page, following);
    }

    @Test
    public void ingredientsAreAddedDeletedAndHandedOn() {
        // Ingredients are added with the bh button; both steps read the text from directionText.
        listStep(RecipeIngredients.class, R.id.bh, RecipeDirections.class);
        assertEquals(Arrays.asList("salt", "flour"), texts(add_recipe.ingredients_items));
    }

    @Test
    public void directionsAreAddedDeletedAndHandedOn() {
        listStep(RecipeDirections.class, R.id.addBtn, RecipeTime.class);
        assertEquals(Arrays.asList("salt", "flour"), texts(add_recipe.directions_items));
    }

    @Test
    public void timesAreHandedOnWithTheirUnits() {
        RecipeTime page = open(RecipeTime.class);
        type(page, R.id.prepTime, "20");
        type(page, R.id.cookTime, "2");
        // Prep time keeps the spinner's first unit, Minutes; position 1 of the cook spinner gives
        // Hours, and each number is joined to its unit with a space.
        select(page, R.id.cook_spinner, 1);
        click(page, R.id.nextBtn);
        assertEquals("20 Minutes", add_recipe.prepTime);
        assertEquals("2 Hours", add_recipe.cookTime);
        next(page, RecipeImage.class);
    }

    /**
     * Clicks the picture button, checks it asked for content with ACTION_GET_CONTENT, answers with
     * a file Uri as if the user had picked it, then presses Next to publish.
     */
    private static RecipeImage publishWithPicture(File picture) {
        RecipeImage page = open(RecipeImage.class);
        click(page, R.id.recipeImageBtn);
        Intent pick = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        click(page, R.id.nextBtn);
        return page;
    }

    @Test
    public void aPublishedRecipeIsStoredWithItsPictureAndShownInProfileAndHome() throws Exception {
        File picture = File.createTempFile("kheer", ".png");
        // Three known bytes let the test prove that the stored picture is a copy of this file.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        RecipeImage page = publishWithPicture(picture);

        // The recipe goes under a generated key below the chef's node, so the single key is looked
        // up first.
        Map<?, ?> mine = read("Recipes_By_chef/ann@lee,com", Map.class);
        assertEquals(1, mine.size());
        Recipe_detail stored = read("Recipes_By_chef/ann@lee,com/" + mine.keySet().iterator().next(), Recipe_detail.class);
        assertEquals("Kheer", stored.getName());
        // Nothing in add_recipe holds a chef name, so it must come from Ann's record stored in
        // setup.
        assertEquals("Ann Lee", stored.getChefName());
        assertEquals("Seher Dish", stored.getCategory());
        assertEquals(Arrays.asList("milk", "rice"), texts(stored.getIngredients_items()));
        assertEquals(Arrays.asList("boil"), texts(stored.getDirections_items()));
        assertEquals("10 Minutes", stored.getPrepTime());
        assertEquals("1 Hours", stored.getCookTime());
        // The image URL is expected to be a file Uri whose file holds the same three bytes.
        File copy = new File(Uri.parse(stored.getImageUrl()).getPath());
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(copy.toPath()));

        // Publishing opens the profile, and a "Seher Dish" recipe also shows in the home screen's
        // Seher list.
        ProfilePage profile = next(page, ProfilePage.class);
        assertEquals(Arrays.asList("Kheer"), rows((RecyclerView) profile.findViewById(R.id.profileRecycler), R.id.nameCard));
        HomePage home = open(HomePage.class);
        assertEquals(Arrays.asList("Kheer"), rows((RecyclerView) home.findViewById(R.id.seherRecycler), R.id.nameCard));
    }

    @Test
    public void aRecipeGoesToTheNodeOfItsCategory() throws Exception {
        File picture = File.createTempFile("dish", ".png");
        List<String> categories = Arrays.asList("Caldenex Dish", "Seher Dish", "Drinks");
        List<String> nodes = Arrays.asList("Caldenex_Dishes", "Seher_dishes", "Drinks");
        // Publishes one recipe per category in turn; the counts add up, so after i = 1
        // Caldenex_Dishes and Seher_dishes hold one recipe each and Drinks holds none.
        for (int i = 0; i < categories.size(); i++) {
            add_recipe.category = categories.get(i);
            add_recipe.name = "Dish " + i;
            publishWithPicture(picture);
            for (int node = 0; node < nodes.size(); node++)
                assertEquals(node <= i ? 1 : 0, size(read(nodes.get(node), Map.class)));
        }
    }

    private static int size(Map<?, ?> node) {
        // read returns null for a node that holds nothing, which counts as zero.
        return node == null ? 0 : node.size();
    }

    @Test
    public void aFailedUploadClosesTheWaitDialogAndSaysWhy() throws Exception {
        File picture = File.createTempFile("kheer", ".png");
        // The picked Uri then points at no file, so the upload is expected to fail.
        picture.delete();
        RecipeImage page = publishWithPicture(picture);
        // After the failure the wait dialog must be closed, the snackbar must name the missing
        // file's path, nothing may be written and no screen may open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(snackbar(page).contains(picture.getPath()));
        assertNull(read("Recipes_By_chef", Object.class));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void eachStepRefusesWhatIsMissing() {
        AddRecipePage name = open(AddRecipePage.class);
        // A name of blanks only counts as missing, so the name must be trimmed before the check.
        type(name, R.id.recipeName, "  ");
        click(name, R.id.nextBtn);
        assertEquals("Please enter name", snackbar(name));

        RecipeIngredients ingredients = open(RecipeIngredients.class);
        // Adding with an empty field marks the field; Next with an empty list shows a snackbar
        // instead.
        click(ingredients, R.id.bh);
        assertEquals("Please enter item", error(ingredients, R.id.directionText).toString());
        click(ingredients, R.id.nextBtn);
        assertEquals("Enter at-least one item", snackbar(ingredients));

        RecipeDirections directions = open(RecipeDirections.class);
        click(directions, R.id.nextBtn);
        assertEquals("Enter at-least one item", snackbar(directions));

        RecipeTime time = open(RecipeTime.class);
        // A blank prep time is enough for the refusal.
        type(time, R.id.prepTime, " ");
        click(time, R.id.nextBtn);
        assertEquals("Please Enter Time", snackbar(time));

        RecipeImage image = open(RecipeImage.class);
        // With no picture picked, Next refuses and neither writes a recipe nor opens another
        // screen.
        click(image, R.id.nextBtn);
        assertEquals("Please Select Image", snackbar(image));
        assertNull(read("Recipes_By_chef", Object.class));
        assertNull(shadowOf(image).getNextStartedActivity());
    }
}
