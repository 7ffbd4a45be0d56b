/*
 * Robolectric tests of the favourites screen run against the real favourites store. They check
 * that rows added before launch appear in the grid, that an empty store shows favnofound instead,
 * and that a tap starts the detail screen with that row's fields. They also check that the up
 * arrow finishes the screen and that a resume rereads the store and closes the previous cursor.
 */
package com.renrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.Classes.AddRecipeToFavourite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class Act_FavouriteRecipeTest
{
    AddRecipeToFavourite store;

    @Before
    public void setUp()
    {
        // Each test builds a new helper on the test application. emptyStoreShowsFavnofound relies
        // on the store holding no rows at the start.
        store = new AddRecipeToFavourite(RuntimeEnvironment.getApplication());
    }

    ActivityController<Act_FavouriteRecipe> open()
    {
        ActivityController<Act_FavouriteRecipe> controller = Robolectric.buildActivity(Act_FavouriteRecipe.class).setup();
        // setup() runs create, start and resume. Draining the main looper afterwards runs whatever
        // the screen posted, so the grid is filled before the test reads it.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        return controller;
    }

    RecyclerView grid(Act_FavouriteRecipe activity)
    {
        return activity.findViewById(R.id.recycler_fav);
    }

    void assertShows(Act_FavouriteRecipe activity, String... titles)
    {
        RecyclerView grid = grid(activity);
        // No titles means the grid is GONE and favnofound is VISIBLE; any titles means the
        // reverse.
        assertEquals(titles.length == 0 ? View.GONE : View.VISIBLE, grid.getVisibility());
        assertEquals(titles.length == 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.favnofound).getVisibility());
        if (titles.length > 0)
        {
            assertEquals(titles.length, grid.getChildCount());
        }
        for (int i = 0; i < titles.length; i++)
        {
            // Rows must appear in the order the titles are passed, which these tests give as
            // insertion order.
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void showsEveryFavouriteInTheGrid()
    {
        store.addRToFav(1, "Paneer", "A", "B", "t1");
        store.addRToFav(2, "Dal", "C", "D", "t2");
        Act_FavouriteRecipe activity = open().get();

        assertEquals("Favourite Recipes", ((Toolbar) activity.findViewById(R.id.toolBar)).getTitle().toString());
        assertShows(activity, "Paneer", "Dal");
    }

    @Test
    public void emptyStoreShowsFavnofound()
    {
        assertShows(open().get());
    }

    @Test
    public void tapOnRowOpensItsRecipe()
    {
        store.addRToFav(1, "Paneer", "A", "B", "t1");
        store.addRToFav(7, "Dal", "C", "D", "t2");
        Act_FavouriteRecipe activity = open().get();
        RecyclerView grid = grid(activity);
        // Index 1 is the second row, id 7, so matching extras show the tap reached the right item.
        View row = grid.getChildAt(1);
        // getLeft and getTop are relative to the grid, so this is the row centre in the
        // coordinates that findChildViewUnder is given.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, well under the long-press timeout, so onClick
        // fires rather than onLongClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_RecipeDetail.class.getName(), started.getComponent().getClassName());
        // The id is read as an int with default 0, so a missing or string-typed id would fail
        // here.
        assertEquals(7, started.getIntExtra("id", 0));
        assertEquals("Dal", started.getStringExtra("title"));
        assertEquals("t2", started.getStringExtra("strthumb"));
        assertEquals("C", started.getStringExtra("ingredients"));
        assertEquals("D", started.getStringExtra("recipe"));
    }

    @Test
    public void upArrowGoesBack()
    {
        Act_FavouriteRecipe activity = open().get();
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resumeReadsTheStoreAgain()
    {
        store.addRToFav(1, "Paneer", "A", "B", "t1");
        store.addRToFav(2, "Dal", "C", "D", "t2");
        ActivityController<Act_FavouriteRecipe> controller = open();
        // Kept so the test can check that resuming closes the cursor from the first load.
        Cursor before = controller.get().mCursor;

        controller.pause();
        // The row is removed while the screen is paused, so only a reread on resume can make the
        // grid drop Paneer.
        store.removeRToFav(1);
        controller.resume();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertShows(controller.get(), "Dal");
        assertTrue(before.isClosed());

        controller.pause();
        store.removeRToFav(2);
        controller.resume();
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // Removing the last favourite must switch the screen from the grid to favnofound on the
        // next resume.
        assertShows(controller.get());
    }
}
