/*
 * Exercises sign-up, sign-in and the chef's profile through their screens, checking what lands
 * under Chef_Info, what add_recipe.chef_email is set to and which screen opens next. The helpers
 * fill and submit the two forms, and profileOfAnn seeds two recipes for Ann and one for another
 * chef before opening the profile. Emails are keyed with commas in place of dots, as ann@lee,com
 * shows throughout.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes;

import android.support.v7.widget.RecyclerView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.AddRecipePage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.ProfilePage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.activity_classes.ShowMyRecipes;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.add_recipe;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.helper_classes.static_id;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes.SigninPage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.registration_classes.SignupPage;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.chef_info;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ChefTest extends Screens {

    private static SignupPage signUp(String first, String last, String email, String password, String repeat) {
        SignupPage page = open(SignupPage.class);
        type(page, R.id.firstName, first);
        type(page, R.id.lastName, last);
        type(page, R.id.email_field, email);
        type(page, R.id.password_field, password);
        type(page, R.id.repeatpass_field, repeat);
        click(page, R.id.registerBtn);
        return page;
    }

    private static SigninPage signIn(String email, String password) {
        SigninPage page = open(SigninPage.class);
        type(page, R.id.email_field, email);
        type(page, R.id.password_field, password);
        click(page, R.id.login_btn);
        return page;
    }

    private static ProfilePage profileOfAnn() {
        // The profile lists whichever chef chef_email names, so Bob's recipe must not appear.
        add_recipe.chef_email = "ann@lee,com";
        // push gives each recipe a generated key; Ann's two are expected back in the order pushed.
        db("Recipes_By_chef/ann@lee,com").push().setValue(recipe("Haleem", "2 Hours"));
        db("Recipes_By_chef/ann@lee,com").push().setValue(recipe("Kheer", "1 Hours"));
        db("Recipes_By_chef/bob@lee,com").push().setValue(recipe("Lassi", "5 Minutes"));
        return open(ProfilePage.class);
    }

    @Test
    public void signUpStoresTheChefAndOpensSignIn() {
        // The spaces around " Ann " are expected to be trimmed, first and last names joined with
        // one space, and the record keyed by the email with ',' for '.', while the email field
        // keeps its dots.
        SignupPage page = signUp(" Ann ", "Lee", "ann@lee.com", "secret", "secret");
        chef_info chef = read("Chef_Info/ann@lee,com", chef_info.class);
        assertEquals("Ann Lee", chef.getName());
        assertEquals("ann@lee.com", chef.getEmail());
        next(page, SigninPage.class);
    }

    @Test
    public void signInWithTheSignUpsPasswordOpensThatChefsProfile() {
        next(signUp("Ann", "Lee", "ann@lee.com", "secret", "secret"), SigninPage.class);
        // Sign-in trims the email too, then records its comma form in chef_email before opening
        // the profile.
        SigninPage page = signIn(" ann@lee.com ", "secret");
        assertEquals("ann@lee,com", add_recipe.chef_email);
        next(page, ProfilePage.class);
    }

    @Test
    public void profileListsTheChefsRecipesAndItsButtonOpensAddRecipe() {
        ProfilePage profile = profileOfAnn();
        RecyclerView list = profile.findViewById(R.id.profileRecycler);
        assertEquals(Arrays.asList("Haleem", "Kheer"), rows(list, R.id.nameCard));
        click(profile, R.id.fab);
        next(profile, AddRecipePage.class);
    }

    @Test
    public void aTapOnAProfileCardOpensThatRecipe() {
        ProfilePage profile = profileOfAnn();
        // Row 1 is Kheer, the second recipe pushed; its ingredients come from the recipe helper.
        tap((RecyclerView) profile.findViewById(R.id.profileRecycler), 1);
        ShowMyRecipes show = next(profile, ShowMyRecipes.class);
        assertEquals("Kheer", text(show, R.id.showName));
        assertEquals("1 Hours", text(show, R.id.showCookTime));
        assertEquals(Arrays.asList("sugar", "flour"), rows((RecyclerView) show.findViewById(R.id.showIngredien), R.id.getItemCard));
    }

    @Test
    public void aClosedProfileStopsFollowingTheChefsRecipes() {
        add_recipe.chef_email = "ann@lee,com";
        // Only Ann's node is written after the profile closes, since that is the one it followed.
        closedListsStayEmpty(ProfilePage.class, new int[] {R.id.profileRecycler}, "Recipes_By_chef/ann@lee,com");
    }

    @Test
    public void anOpenRecipeOfTheChefOutlivesItsRemovalAndIsLeftAloneOnceClosed() {
        add_recipe.chef_email = "ann@lee,com";
        // category and id together pick the recipe the screen reads, here
        // Recipes_By_chef/ann@lee,com/kheer, with the chef's email between them.
        static_id.category = "Recipes_By_chef";
        static_id.id = "kheer";
        recipeScreenOutlivesItsRecipe(ShowMyRecipes.class, "Recipes_By_chef/ann@lee,com/kheer");
    }

    @Test
    public void signUpChecksEachFieldInTurnAndWritesNothingUntilAllPass() {
        // Each call fills one more field than the last, so each fails at the next field in turn
        // and that field carries the message.
        assertEquals("Please enter name", error(signUp(" ", "", "", "", ""), R.id.firstName).toString());
        assertEquals("Please enter last name", error(signUp("Ann", " ", "", "", ""), R.id.lastName).toString());
        assertEquals("Please enter valid email", error(signUp("Ann", "Lee", "ann@", "", ""), R.id.email_field).toString());
        assertEquals("Please enter password", error(signUp("Ann", "Lee", "ann@lee.com", "", ""), R.id.password_field).toString());
        assertEquals("Please re-enter password", error(signUp("Ann", "Lee", "ann@lee.com", "pw", ""), R.id.repeatpass_field).toString());
        // Passwords are compared case-sensitively: pw and pW do not match.
        SignupPage mismatch = signUp("Ann", "Lee", "ann@lee.com", "pw", "pW");
        assertEquals("Password does not match", error(mismatch, R.id.repeatpass_field).toString());
        assertNull(shadowOf(mismatch).getNextStartedActivity());
        // None of the refused attempts may write a chef record.
        assertNull(read("Chef_Info", Object.class));
    }

    @Test
    public void aSecondSignUpWithTheSameEmailShowsTheFailureAndWritesNothing() {
        signUp("Ann", "Lee", "ann@lee.com", "secret", "secret");
        // The second sign-up fails on the account side, whose message is shown as a toast; Ann's
        // record must stay as it was.
        SignupPage again = signUp("Bob", "Khan", "ann@lee.com", "other", "other");
        assertEquals("An account already exists for ann@lee.com.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Ann Lee", read("Chef_Info/ann@lee,com", chef_info.class).getName());
    }

    @Test
    public void signInMarksEmptyFieldsAndShowsWhyItFailed() {
        // Both empty fields are marked in one submit, not only the first.
        SigninPage empty = signIn(" ", "");
        assertEquals("Please enter email", error(empty, R.id.email_field).toString());
        assertEquals("Please enter password", error(empty, R.id.password_field).toString());
        SigninPage noEmail = signIn("", "secret");
        assertEquals("Please enter email", error(noEmail, R.id.email_field).toString());
        // No toast means no sign-in was tried while a field was empty.
        assertNull(ShadowToast.getTextOfLatestToast());

        signUp("Ann", "Lee", "ann@lee.com", "secret", "secret");
        // A password differing only in case is wrong, and the failure message is toasted with no
        // screen opened.
        SigninPage wrong = signIn("ann@lee.com", "Secret");
        assertEquals("The email or the password is wrong.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }
}
