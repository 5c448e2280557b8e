// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): there being nothing to
// fetch, a load finishes on the main thread's next turn and the ad is loading until then. Showing
// uses a loaded ad up until the next load; an ad that is not loaded shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private boolean loaded;

    private boolean loading;

    public InterstitialAd(Context context) {
    }

    /**
     * The id is ignored here; the real class requires one to be set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loading = true;
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Displays nothing and only marks the ad used, so another show needs a new load.
     */
    public void show() {
        loaded = false;
    }
}
