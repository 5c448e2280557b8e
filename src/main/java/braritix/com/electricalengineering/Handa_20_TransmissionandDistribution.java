/*
 * Shows one topic as a swipeable sequence of page images, with back and next buttons, a
 * "current/total" counter, a banner ad and an interstitial ad. The title and page count come from
 * the launching Intent, and the count sets both the adapter size and the page on which the next
 * button is hidden. Each page change refreshes the counter and buttons. On a fixed set of indexes,
 * the listener shows the interstitial when it is ready and swaps in a newly loading one, or
 * retries the load when it is not ready. Home and system back both open MainActivity and finish
 * this screen.
 */
package braritix.com.electricalengineering;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Handa_20_TransmissionandDistribution extends AppCompatActivity {
    /**
     * total holds the page count from the "total" extra and bounds both getCount and the last-page
     * check.
     */
    private int currentPage, total;
    private TextView totalindex, presentindex, tv_topic;
    private String topic;
    private ImageButton btn_back;
    private ImageButton btn_next;
    private ViewPager pager;
    /**
     * This reference is swapped after each show, so it always points at the ad for the next
     * trigger page.
     */
    private InterstitialAd interstitialAd;
    /**
     * Reused to retry the load of the current interstitial when it is neither loaded nor loading.
     */
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_20__transmissionand_distribution);
        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);
        tv_topic = findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // A missing or non-numeric "total" extra makes parseInt throw NumberFormatException. A
        // value of "22" gives the counter "/22" and pager positions 0 to 21.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        presentindex.setText("1");
        totalindex.setText("/" + total);
        ImageButton Imbtn_home = findViewById(R.id.Imbtn_home);
        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after the start means back from MainActivity does not come back here.
                Intent i = new Intent(Handa_20_TransmissionandDistribution.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        // The first interstitial is requested here so it can be ready by trigger index 2.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Out-of-range indexes are clamped by ViewPager, so back on the first page and
                // next on the last page leave the page unchanged.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // Page-change callbacks from the listener below handle both swipes and button presses.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // With total 22, position 0 hides back and position 21 hides next.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }
                if (position == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Positions are 0-based but the counter is 1-based, so position 0 displays "1".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);
                // On selected pages, show the interstitial and start loading a fresh one
                if (position == 2 || position == 5 || position == 8 || position == 11 || position == 13 || position == 16 || position == 19 || position == 23 || position == 25) {
                    // Only a loaded ad passes this check. After show, the reference
                    // is replaced with a newly requested ad for the next trigger.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");
                        // The replacement ad begins loading immediately; a trigger page reached
                        // before that load completes takes the else branch.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_20_TransmissionandDistribution.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // Skipping the retry while a load is in progress avoids overlapping
                        // requests on the same object.
                        if (!interstitialAd.isLoading()) {
                            interstitialAd.loadAd(adRequest1);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leads to MainActivity, matching the home button.
        Intent i = new Intent(Handa_20_TransmissionandDistribution.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Fragments are created lazily and off-screen ones can be destroyed and rebuilt, so getItem
     * must return an equivalent fragment for a position every time it is asked.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Position n maps to page image 247b for n = 0, and to page image 247 + n for n from 1
            // to 21, all under one shared title string.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page247b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page248);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page249);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page250);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page251);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page252);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page253);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page254);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page255);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page256);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page257);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page258);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page259);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page260);
                case 14:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page261);
                case 15:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page262);
                case 16:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page263);
                case 17:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page264);
                case 18:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page265);
                case 19:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page266);
                case 20:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page267);
                case 21:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page268);
            }
            // Positions above 21, reachable when total is more than 22, show the first image
            // again.
            return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page247b);
        }

        @Override
        public int getCount() {
            // The caller's "total" extra, not the 22 cases above, sets how many pages the pager
            // offers.
            return total;
        }

    }
}
