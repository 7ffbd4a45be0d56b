/*
 * Keeps favourite recipes in one SQLite table keyed by recipe id. addRToFav inserts a row,
 * removeRToFav deletes it, isFavourite checks for one and getAllData returns every row. Each call
 * opens the database through the helper, so onCreate builds the table on first use.
 */
package com.renrivan.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The favourites store: one SQLite table whose columns id, title, thumb, ingr and rcp are the
 * names that Act_FavouriteRecipe reads.
 */
public class AddRecipeToFavourite extends SQLiteOpenHelper
{
    static final String TABLE = "favourite";

    public AddRecipeToFavourite(Context context)
    {
        super(context, "favourite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, title TEXT, thumb TEXT, ingr TEXT, rcp TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    /**
     * The caller owns the returned cursor and must close it. The query has no ORDER BY.
     */
    public Cursor getAllData()
    {
        return getReadableDatabase().rawQuery("SELECT id, title, thumb, ingr, rcp FROM " + TABLE, null);
    }

    public boolean isFavourite(int id)
    {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id FROM " + TABLE + " WHERE id = ?", new String[]{String.valueOf(id)});
        // moveToFirst is true exactly when a row with this id exists. The cursor is closed before
        // returning because only that answer is kept.
        boolean found = cursor.moveToFirst();
        cursor.close();
        return found;
    }

    public void addRToFav(int id, String title, String ingr, String rcp, String thumb)
    {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("title", title);
        values.put("thumb", thumb);
        values.put("ingr", ingr);
        values.put("rcp", rcp);
        // id is the primary key, so inserting an id that is already stored makes insert fail and
        // return -1, leaving the existing row unchanged.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public void removeRToFav(int id)
    {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(id)});
    }
}
