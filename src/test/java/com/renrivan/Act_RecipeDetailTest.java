/*
 * Robolectric tests of the recipe detail screen, each launched through open() with id 5, fixed
 * title, ingredients and recipe extras, and a varying thumbnail path. They check the shown texts
 * and that the progress view hides whether the Glide thumbnail load succeeds or fails. They check
 * that the favourite button toggles the store row along with its toast and icon, as well as the
 * share chooser's text and that back finishes the screen. The last test drives the favourites
 * store directly.
 */
package com.renrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivan.Classes.AddRecipeToFavourite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class Act_RecipeDetailTest
{
    /**
     * JUnit creates a new instance for each test, so each test gets its own helper.
     * favouriteButtonAddsThenRemoves relies on id 5 being absent at the start.
     */
    AddRecipeToFavourite store = new AddRecipeToFavourite(RuntimeEnvironment.getApplication());

    @After
    public void tearDown()
    {
        // Resets Glide's shared instance so loads from one test do not carry into the next.
        Glide.tearDown();
    }

    Act_RecipeDetail open(String thumb)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_RecipeDetail.class)
                .putExtra("id", 5)
                .putExtra("title", "Paneer")
                .putExtra("strthumb", thumb)
                .putExtra("ingredients", "A")
                .putExtra("recipe", "B");
        return Robolectric.buildActivity(Act_RecipeDetail.class, intent).setup().get();
    }

    /** Glide loads on its own threads and hands back through the main looper. */
    void waitForLoad(Act_RecipeDetail activity) throws InterruptedException
    {
        View progress = activity.findViewById(R.id.progress_Detail);
        // Runs at most 500 rounds of draining the main looper and sleeping 10 ms, about 5 seconds
        // in all, and stops as soon as the progress view is GONE.
        for (int i = 0; i < 500 && progress.getVisibility() != View.GONE; i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(View.GONE, progress.getVisibility());
    }

    int icon(Act_RecipeDetail activity)
    {
        FloatingActionButton button = activity.findViewById(R.id.floatingButtonDetail);
        // The shadow records which resource the drawable was created from, so the icon can be
        // compared with R.drawable ids.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheRecipeAndLoadsItsThumbnail() throws Exception
    {
        // A real 8 by 8 PNG on disk gives Glide a file it can decode. Its path goes in as the
        // strthumb extra.
        File image = File.createTempFile("thumb", ".png");
        try (FileOutputStream out = new FileOutputStream(image))
        {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Act_RecipeDetail activity = open(image.getPath());

        assertEquals("Paneer", ((TextView) activity.findViewById(R.id.recipeD_title)).getText().toString());
        assertEquals("A", ((TextView) activity.findViewById(R.id.recipeD_ingredients)).getText().toString());
        assertEquals("B", ((TextView) activity.findViewById(R.id.recipeD_recipe)).getText().toString());
        waitForLoad(activity);
        // This is checked after the wait because the drawable is set only once the load comes back
        // through the main looper.
        assertNotNull(((ImageView) activity.findViewById(R.id.recipeD_thumbnail)).getDrawable());
    }

    @Test
    public void failedThumbnailHidesTheProgressToo() throws Exception
    {
        // A path that does not exist makes the load fail, and the test passes only if that failure
        // also hides the progress view.
        waitForLoad(open(new File("no-such-thumb.png").getAbsolutePath()));
    }

    @Test
    public void favouriteButtonAddsThenRemoves()
    {
        // An empty thumbnail path is used wherever image loading is not under test.
        Act_RecipeDetail activity = open("");
        View button = activity.findViewById(R.id.floatingButtonDetail);

        button.performClick();
        assertTrue(store.isFavourite(5));
        assertEquals("Added To Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icnfavorite, icon(activity));

        button.performClick();
        assertFalse(store.isFavourite(5));
        assertEquals("Remove From Favourite", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.icnfavoriteborder, icon(activity));

        store.addRToFav(5, "Paneer", "A", "B", "");
        // A freshly opened screen for an id already in the store is expected to start with the
        // filled icon.
        assertEquals(R.drawable.icnfavorite, icon(open("")));
    }

    @Test
    public void shareSendsTheRecipeThroughAChooser()
    {
        Act_RecipeDetail activity = open("");
        activity.findViewById(R.id.floatingButtonShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("ShareVia", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Title Paneer, ingredients A and recipe B give: Paneer, a blank line, "Ingredients : ", a
        // blank line, " A" with a leading space, a blank line, "Recipe : ", a blank line, then B.
        assertEquals("Paneer\n\nIngredients : \n\n A\n\nRecipe : \n\nB", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backClosesTheScreen()
    {
        Act_RecipeDetail activity = open("");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void storeKeepsEachRecipeUntilItIsRemoved()
    {
        store.addRToFav(1, "Paneer", "A", "B", "t1");
        store.addRToFav(2, "Dal", "C", "D", "t2");
        store.removeRToFav(1);

        Cursor cursor = store.getAllData();
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        // The integer id column reads back through getString as the string "2".
        assertEquals("2", cursor.getString(cursor.getColumnIndex("id")));
        assertEquals("Dal", cursor.getString(cursor.getColumnIndex("title")));
        assertEquals("t2", cursor.getString(cursor.getColumnIndex("thumb")));
        assertEquals("C", cursor.getString(cursor.getColumnIndex("ingr")));
        assertEquals("D", cursor.getString(cursor.getColumnIndex("rcp")));
        cursor.close();
        assertFalse(store.isFavourite(1));
    }
}
