/*
 * Shows one recipe's title, ingredients, method and thumbnail taken from the launching intent's
 * extras, and lets the user toggle it as a favourite or share it as plain text. Favourite state is
 * kept in the store behind AddRecipeToFavourite and keyed by the integer id; the button icon is
 * set from isFavourite on start and switched on each tap. A progress bar stays visible until Glide
 * finishes or fails loading the thumbnail, and leaving with back also asks for an interstitial ad.
 */
package com.renrivan;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivan.Classes.AddRecipeToFavourite;
import com.renrivan.Classes.Interstital_Ads;

public class Act_RecipeDetail extends AppCompatActivity
{
    TextView recipeD_title, recipeD_ingredients, recipeD_recipe;
    ImageView recipeD_thumbnail;
    /**
     * Recipe id from the intent, 0 when the extra is missing; every favourite lookup, insert and
     * removal uses it.
     */
    int id;
    /**
     * These string extras are what get stored as a favourite and shared; any may be null if the
     * extra is absent.
     */
    String recipe, strthumb, ingredients, title;
    FloatingActionButton floatingActionButton, floatingButtonShare;
    AddRecipeToFavourite addRecipeToFavourite;
    ProgressBar progress_Detail;
    Intent detail_intent;
    Interstital_Ads interstital_Ads;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recipedetail);
        addRecipeToFavourite = new AddRecipeToFavourite(this);
        floatingActionButton = findViewById(R.id.floatingButtonDetail);
        floatingButtonShare = findViewById(R.id.floatingButtonShare);
        recipeD_title = findViewById(R.id.recipeD_title);
        recipeD_ingredients = findViewById(R.id.recipeD_ingredients);
        recipeD_recipe = findViewById(R.id.recipeD_recipe);
        recipeD_thumbnail = findViewById(R.id.recipeD_thumbnail);
        progress_Detail = findViewById(R.id.progress_Detail);

        View view_ban = findViewById(R.id.adMobView);
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(Act_RecyclerMainList.r_rcpban);
        ((RelativeLayout) view_ban).addView(mAdView);
        mAdView.loadAd(new AdRequest.Builder().build());

        interstital_Ads = new Interstital_Ads();

        detail_intent = getIntent();
        id = detail_intent.getIntExtra("id", 0);
        strthumb = detail_intent.getStringExtra("strthumb");
        title = detail_intent.getStringExtra("title");
        ingredients = detail_intent.getStringExtra("ingredients");
        recipe = detail_intent.getStringExtra("recipe");
        recipeD_title.setText(title);
        recipeD_ingredients.setText(ingredients);
        recipeD_recipe.setText(recipe);
        // The thumbnail loads asynchronously; both listener callbacks hide the progress bar so it
        // goes away whether the load succeeds or fails.
        Glide.with(this)
                .load(strthumb)
                .listener(new RequestListener<Drawable>()
                {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress_Detail.setVisibility(View.GONE);
                        // Returning false lets Glide carry on with its normal failure handling on
                        // the target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress_Detail.setVisibility(View.GONE);
                        // Returning false lets Glide set the loaded drawable into the ImageView
                        // itself.
                        return false;
                    }
                })
                .into(recipeD_thumbnail);

        // Only the filled icon is set here; a recipe that is not a favourite keeps the icon given
        // in the layout.
        if (addRecipeToFavourite.isFavourite(id)) {
            floatingActionButton.setImageResource(R.drawable.icnfavorite);
        }
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is asked again on every tap instead of keeping a flag, so a saved
                // recipe is removed and an unsaved one is added with all five fields.
                if (!addRecipeToFavourite.isFavourite(id)) {
                    addRecipeToFavourite.addRToFav(id, title, ingredients, recipe, strthumb);
                    floatingActionButton.setImageResource(R.drawable.icnfavorite);
                    Toast.makeText(Act_RecipeDetail.this, "Added To Favourite", Toast.LENGTH_SHORT).show();
                } else {
                    addRecipeToFavourite.removeRToFav(id);
                    floatingActionButton.setImageResource(R.drawable.icnfavoriteborder);
                    Toast.makeText(Act_RecipeDetail.this, "Remove From Favourite", Toast.LENGTH_SHORT).show();
                }
            }
        });

        floatingButtonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For title Soup the text starts with Soup, a blank line, Ingredients :, a blank
                // line, then a space before the ingredients.
                String share = title + "\n\n" + "Ingredients : " + "\n\n " + ingredients + "\n\n" + "Recipe : " + "\n\n" + recipe;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, share);
                startActivity(Intent.createChooser(intent, "ShareVia"));
            }
        });

    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The static showInterstitial is called after super.onBackPressed has begun finishing this
        // screen.
        Interstital_Ads.showInterstitial();

    }}
