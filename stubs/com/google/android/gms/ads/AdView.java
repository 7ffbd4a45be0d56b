// Stand-in for the ads SDK's banner view (no ads library is served here): an empty view that
// takes the settings and the request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    public AdView(Context context)
    {
        super(context);
    }

    public void setAdSize(AdSize adSize)
    {
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void loadAd(AdRequest adRequest)
    {
    }
}
