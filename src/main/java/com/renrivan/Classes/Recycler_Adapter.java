/*
 * Binds a list of Variables to RecyclerView rows and turns touches on those rows into callbacks.
 * The adapter inflates recycler_row for each holder and copies all five fields of the bound item
 * into the holder's TextViews, so a click handler can read any of them back from the row view.
 * RecyclerTouchListener is attached to the RecyclerView separately: it finds the row under a touch
 * and reports that row's adapter position to a ClickListener.
 */
package com.renrivan.Classes;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrivan.R;

import java.util.List;

/**
 * Shows each favourite as a row whose title is seen and whose id, ingredients, recipe and thumb
 * ride along in hidden TextViews.
 */
public class Recycler_Adapter extends RecyclerView.Adapter<Recycler_Adapter.MyViewHolder>
{
    /**
     * Kept by reference, so getItemCount and onBindViewHolder read the caller's list directly.
     */
    List<Variables> favouriteList;
    Context mContext;

    public Recycler_Adapter(List<Variables> favouriteList, Context mContext)
    {
        this.favouriteList = favouriteList;
        this.mContext = mContext;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView title, id, ingredients, recipe, recipe_thumb;

        MyViewHolder(View view)
        {
            super(view);
            title = view.findViewById(R.id.title);
            id = view.findViewById(R.id.id);
            ingredients = view.findViewById(R.id.ingredients);
            recipe = view.findViewById(R.id.recipe);
            recipe_thumb = view.findViewById(R.id.recipe_thumb);
        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so the row's layout params are resolved against it.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        Variables favourite = favouriteList.get(position);
        holder.title.setText(favourite.title);
        // favourite.id is a String, so setText shows it as text rather than treating it as a
        // resource id.
        holder.id.setText(favourite.id);
        holder.ingredients.setText(favourite.ingr);
        holder.recipe.setText(favourite.rcp);
        holder.recipe_thumb.setText(favourite.thumb);
    }

    @Override
    public int getItemCount()
    {
        return favouriteList.size();
    }

    public interface ClickListener
    {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns a tap on a row into ClickListener.onClick and a long press into onLongClick, each
     * with the row's view and its position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener
    {
        GestureDetector gestureDetector;
        ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener)
        {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
            {
                @Override
                public boolean onSingleTapUp(MotionEvent e)
                {
                    // Returning true makes gestureDetector.onTouchEvent report true for the up
                    // event of a tap, and onInterceptTouchEvent uses that result to fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e)
                {
                    // The detector calls this after a held press, outside the row lookup in
                    // onInterceptTouchEvent, so the row under the press point is found here.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null)
                    {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e)
        {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // The short-circuit order matters: an event that lands outside every row is never
            // passed to the gesture detector.
            if (child != null && gestureDetector.onTouchEvent(e))
            {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView still scrolls and its
            // children still receive touches.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e)
        {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept)
        {
        }
    }
}
