/*
 * Shows the saved favourite recipes in a two-column grid and opens the detail screen when one is
 * tapped. Rows come from the cursor returned by AddRecipeToFavourite.getAllData and are copied
 * into favouriteList, which backs the Recycler_Adapter. onCreate does a first load, and onResume
 * (which also runs right after onCreate) closes the old cursor, queries again and rebuilds the
 * list, so changes made on the detail screen show on return. After each load either the grid or
 * the empty-state text is made visible.
 */
package com.renrivan;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.renrivan.Classes.AddRecipeToFavourite;
import com.renrivan.Classes.Recycler_Adapter;
import com.renrivan.Classes.Variables;

import java.util.ArrayList;
import java.util.List;

public class Act_FavouriteRecipe extends AppCompatActivity
{
    RecyclerView recycler_fav;
    AddRecipeToFavourite addRecipeToFavourite;
    TextView favnofound;
    /**
     * The same list object is handed to every adapter built here and is cleared and refilled in
     * place, never replaced.
     */
    List<Variables> favouriteList;
    /**
     * Kept open between calls so onResume can close it before running the query again.
     */
    Cursor mCursor;
    Recycler_Adapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_favourite_recipe);

        Toolbar toolbar = findViewById(R.id.toolBar);
        if (toolbar != null)
        {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("Favourite Recipes");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        recycler_fav=findViewById(R.id.recycler_fav);
        addRecipeToFavourite=new AddRecipeToFavourite(this);
        favnofound=findViewById(R.id.favnofound);
        favouriteList = new ArrayList<>();
        mCursor=addRecipeToFavourite.getAllData();
        adapter = new Recycler_Adapter(favouriteList, this);

        // The adMobView container is cast to RelativeLayout, so in the layout it must be a
        // RelativeLayout or the cast throws ClassCastException; the ad unit id comes from a static
        // field of Act_RecyclerMainList.
        View view_ban = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Act_RecyclerMainList.r_rcpban);
        ((RelativeLayout) view_ban).addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());

        // Span count 2 puts two recipes side by side in each grid row.
        RecyclerView.LayoutManager  mLayoutManager = new GridLayoutManager(this,2);
        recycler_fav.setLayoutManager(mLayoutManager);
        recycler_fav.setItemAnimator(new DefaultItemAnimator());
        fillFavRecyclerView();
        // With, say, three favourites the count is 3, so the grid shows and the empty text is
        // hidden; with none the reverse.
        if(adapter.getItemCount()!=0){
            recycler_fav.setVisibility(View.VISIBLE);
            favnofound.setVisibility(View.GONE);
        }else{
            recycler_fav.setVisibility(View.GONE);
            favnofound.setVisibility(View.VISIBLE);
        }
        recycler_fav.addOnItemTouchListener(new Recycler_Adapter.RecyclerTouchListener(this, recycler_fav, new Recycler_Adapter.ClickListener()
        {
            @Override
            public void onClick(View view, int position)
            {
                // Each row carries id, ingredients, recipe and thumb in TextViews, and they are
                // read back from the view here rather than from favouriteList.
                TextView title=view.findViewById(R.id.title);
                String strtitle=title.getText().toString();
                TextView id=view.findViewById(R.id.id);
                String strid=id.getText().toString();
                TextView ingredients=view.findViewById(R.id.ingredients);
                String recipe_ingredients= ingredients.getText().toString();
                TextView recipe=view.findViewById(R.id.recipe);
                String recipedetail=recipe.getText().toString();
                TextView recipe_thumb=view.findViewById(R.id.recipe_thumb);
                String thumb=recipe_thumb.getText().toString();
                // The extra keys must match the ones Act_RecipeDetail reads back: id, title,
                // strthumb, ingredients and recipe.
                Intent i=new Intent(getApplicationContext(),Act_RecipeDetail.class);
                // parseInt throws NumberFormatException unless the row's id text is a whole
                // number.
                i.putExtra("id",Integer.parseInt(strid));
                i.putExtra("title",strtitle);
                i.putExtra("strthumb",thumb);
                i.putExtra("ingredients",recipe_ingredients);
                i.putExtra("recipe",recipedetail);
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position)
            {
            }
        }));

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first stops the rows from onCreate or an earlier resume from being added twice.
        favouriteList.clear();
        // The old cursor is closed before the field is pointed at a new query so it is not left
        // open.
        mCursor.close();
        mCursor=addRecipeToFavourite.getAllData();
        // A fresh adapter over the same list; fillFavRecyclerView attaches it to the RecyclerView
        // as it copies rows.
        adapter = new Recycler_Adapter(favouriteList, this);
        fillFavRecyclerView();
        if(adapter.getItemCount()==0)
        {
            recycler_fav.setVisibility(View.GONE);
            favnofound.setVisibility(View.VISIBLE);
        }
        else{
            recycler_fav.setVisibility(View.VISIBLE);
            favnofound.setVisibility(View.GONE);
        }
    }
    /**
     * Copies every cursor row into favouriteList. The columns id, title, thumb, ingr and rcp must be
     * in the result, because getColumnIndex gives -1 for a missing column and getString then
     * fails. On an empty cursor the loop does nothing and the list stays empty.
     */
    public void fillFavRecyclerView() {
        mCursor.moveToFirst();
        //Get The Items From Cursor
        while (!mCursor.isAfterLast()) {
            Variables favourite = new Variables(mCursor.getString(mCursor.getColumnIndex("id")),
                    mCursor.getString(mCursor.getColumnIndex("title")),
                    mCursor.getString(mCursor.getColumnIndex("thumb")),
                    mCursor.getString(mCursor.getColumnIndex("ingr")),
                    mCursor.getString(mCursor.getColumnIndex("rcp")));
            favouriteList.add(favourite);
            // Because this call is inside the loop, the adapter is attached only when the cursor
            // has at least one row.
            recycler_fav.setAdapter(adapter);
            mCursor.moveToNext();
        }
    }
}
