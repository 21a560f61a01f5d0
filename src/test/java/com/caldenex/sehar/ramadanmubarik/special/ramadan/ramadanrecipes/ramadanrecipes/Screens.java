/*
 * Gives every screen test a common base run under Robolectric: before each test the static
 * instance fields of FirebaseDatabase and FirebaseAuth are cleared, and the helpers open screens,
 * type, click, tap rows and read back what lists and the database hold. Opening, clicking, tapping
 * and reading end with idle, because click handlers and database listeners only run when the main
 * looper's queue is drained. Screens opened with open start alone, while next follows the intent
 * the previous screen started.
 */
package com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.Recipe_detail;
import com.caldenex.sehar.ramadanmubarik.special.ramadan.ramadanrecipes.ramadanrecipes.table_classes.descriptionItem_getset;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the screen tests share: a fresh database and accounts, and a user's taps and typing. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void freshStandIns() throws Exception {
        // Sets each class's static field named instance to null through reflection, so nothing
        // held there by an earlier test carries over.
        for (Class<?> standIn : new Class<?>[] {FirebaseDatabase.class, FirebaseAuth.class}) {
            java.lang.reflect.Field instance = standIn.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    static void idle() {
        // Runs every task queued on the main looper, which is where the screens' callbacks are
        // delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens screen on its own: what earlier screens started is forgotten. */
    static <T extends Activity> T open(Class<T> screen) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
        // setup takes the screen through create, start and resume.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    /** Opens the screen that activity started last, as the system would, and checks its class. */
    static <T extends Activity> T next(Activity activity, Class<T> screen) {
        // getNextStartedActivity also removes the intent from the queue; if nothing was started it
        // returns null and the check below fails.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from the started intent hands the new screen any extras the old one put in it.
        T opened = Robolectric.buildActivity(screen, started).setup().get();
        idle();
        return opened;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static CharSequence error(Activity activity, int id) {
        // Returns null when the field carries no error.
        return ((EditText) activity.findViewById(id)).getError();
    }

    static void tap(RecyclerView list, int position) {
        // findViewByPosition returns null for a row that is not laid out, so only visible rows can
        // be tapped.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up carry the same time and point, so the gesture detector sees a single tap
        // well before any long-press delay.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The text that each row of list shows, bound by the list's own adapter, first to last. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static List<String> rows(RecyclerView list, int textId) {
        // Each position gets a fresh holder bound by the adapter, so rows off screen are read too
        // and the list's own views are left alone.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Opens and closes screen, then stores a recipe under each node: its lists should stay empty. */
    static void closedListsStayEmpty(Class<? extends Activity> screen, int[] lists, String... nodes) {
        // The screen is destroyed before anything is written, so any rows could only come from
        // listeners it left attached.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        controller.destroy();
        for (String node : nodes)
            db(node).push().setValue(recipe("Lassi", "5 Minutes"));
        idle();
        for (int list : lists)
            assertEquals(0, ((RecyclerView) controller.get().findViewById(list)).getAdapter().getItemCount());
    }

    /**
     * Opens screen over the recipe at path, removes that recipe, closes the screen and stores
     * another recipe there: the screen should go on showing the first.
     */
    static void recipeScreenOutlivesItsRecipe(Class<? extends Activity> screen, String path) {
        db(path).setValue(recipe("Haleem", "2 Hours"));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        idle();
        // Removing the recipe while the screen is open must not replace or clear what it shows.
        db(path).setValue(null);
        idle();
        // After destroy, the new recipe written at the same path must not reach the screen either.
        controller.destroy();
        db(path).setValue(recipe("Kheer", "1 Hours"));
        idle();
        assertEquals("Haleem", text(controller.get(), R.id.showName));
    }

    static DatabaseReference db(String path) {
        // child accepts a slash-separated path, so nested nodes are reached in one call.
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    static <T> T read(String path, Class<T> type) {
        final List<DataSnapshot> got = new ArrayList<>();
        // Collects every snapshot the listener receives; idle delivers them, and the last one is
        // the node's value after all queued writes.
        db(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                got.add(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        // getValue returns null when nothing is stored at path.
        return got.get(got.size() - 1).getValue(type);
    }

    static Recipe_detail recipe(String name, String cookTime) {
        Recipe_detail recipe = new Recipe_detail();
        recipe.setName(name);
        // Every recipe built here has the same chef, prep time and items, so tests tell them apart
        // by name and cook time.
        recipe.setChefName("Ann Lee");
        recipe.setPrepTime("10 Minutes");
        recipe.setCookTime(cookTime);
        recipe.setIngredients_items(items("sugar", "flour"));
        recipe.setDirections_items(items("mix", "bake"));
        return recipe;
    }

    static List<descriptionItem_getset> items(String... texts) {
        List<descriptionItem_getset> items = new ArrayList<>();
        for (String text : Arrays.asList(texts))
            items.add(new descriptionItem_getset(text));
        return items;
    }

    static List<String> texts(List<descriptionItem_getset> items) {
        List<String> texts = new ArrayList<>();
        for (descriptionItem_getset item : items)
            texts.add(item.getDes_item());
        return texts;
    }
}
