// Stand-in for the ads SDK's full-screen ad (no ads library or ad network here): no ad ever
// loads, so there is never one to show.
package com.google.android.gms.ads;

public final class InterstitialAd
{
    public boolean isLoaded()
    {
        return false;
    }

    public void show()
    {
    }
}
