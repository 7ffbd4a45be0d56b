package com.renrivan.Classes;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The full-screen ad shown after the detail screen closes, when one has loaded.
 */
public class Interstital_Ads
{
    static InterstitialAd mInterstitialAd = new InterstitialAd();

    public static void showInterstitial()
    {
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
    }
}
