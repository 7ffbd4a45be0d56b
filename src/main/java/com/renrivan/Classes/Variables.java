package com.renrivan.Classes;

/**
 * One favourite recipe, as a row of the favourites grid.
 */
public class Variables
{
    String id, title, thumb, ingr, rcp;

    public Variables(String id, String title, String thumb, String ingr, String rcp)
    {
        this.id = id;
        this.title = title;
        this.thumb = thumb;
        this.ingr = ingr;
        this.rcp = rcp;
    }
}
