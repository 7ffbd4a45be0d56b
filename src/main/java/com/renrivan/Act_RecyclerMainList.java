package com.renrivan;

/**
 * The recipe list screen is not part of this program; only the banner ad unit id that the other
 * screens read from it is kept here.
 */
public class Act_RecyclerMainList
{
    public static String r_rcpban = "ca-app-pub-3940256099942544/6300978111";
}
