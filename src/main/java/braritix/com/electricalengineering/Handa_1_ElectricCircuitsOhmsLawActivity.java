/*
 * Shows one topic as a swipeable sequence of page images, with back and next buttons, a
 * "current/total" counter, a banner ad and an interstitial ad. onCreate reads the topic title and
 * the page count from the launching Intent. That count drives both the adapter's getCount and the
 * hiding of the next button on the last page. The page-change listener updates the counter and
 * buttons and, on a fixed set of page indexes, shows the interstitial if it has loaded, then
 * replaces it with a new one that starts loading. The home button and the system back action both
 * start MainActivity and close this screen.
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

public class Handa_1_ElectricCircuitsOhmsLawActivity extends AppCompatActivity {
    /**
     * total is the page count parsed from the "total" extra; getCount returns it and
     * onPageSelected compares positions against total - 1.
     */
    private int currentPage, total;
    private TextView totalindex, presentindex, tv_topic;
    private String topic;
    private ImageButton btn_back;
    private ImageButton btn_next;
    private ViewPager pager;
    /**
     * Replaced after every show, so this always refers to the ad meant for the next trigger page.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field so the same request can be passed again when the current interstitial has
     * not loaded and is not loading.
     */
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_pages);
        totalindex = findViewById(R.id.totalindex);
        presentindex = findViewById(R.id.presentindex);
        tv_topic = findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // The "total" extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw NumberFormatException and onCreate does not complete. For example, "30"
        // gives the counter "/30" and pager positions 0 to 29.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        presentindex.setText("1");
        totalindex.setText("/" + total);
        ImageButton Imbtn_home = findViewById(R.id.Imbtn_home);
        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity and then finishes this activity, so pressing back from
                // MainActivity does not return to this reader.
                Intent i = new Intent(Handa_1_ElectricCircuitsOhmsLawActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        // Loading starts at creation so the ad has time to be ready before the first trigger page,
        // index 2 (the third page).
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
                // ViewPager clamps indexes to 0..count-1, so on the first page this request leaves
                // the pager on page 0.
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
        // The listener added below fires on later page changes, from swipes or from the two
        // buttons.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 hides back and position total - 1 hides next; with total equal to 1,
                // both buttons end up hidden.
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
                // The counter is 1-based: position 4 shows "5" next to "/30".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);
                // On selected pages, show the interstitial and start loading a fresh one
                if (position == 2 || position == 5 || position == 8 || position == 11 || position == 15 || position == 20 || position == 25) {
                    // Only a loaded ad is shown. Once show is called, a new InterstitialAd
                    // replaces the old one, and the next trigger page uses the new one.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");
                        // The new object has its own pending load; if the next trigger page is
                        // reached before that load finishes, the else branch runs instead of
                        // showing.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_1_ElectricCircuitsOhmsLawActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        // If the ad is not loaded, nothing is shown and the same object is kept
                        // for the next trigger page; a failed load is requested again.
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // isLoading stops a second request from starting on this object while one
                        // is still in flight.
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
        // Same navigation as the home button: the system back action goes to MainActivity rather
        // than to the previous screen.
        Intent i = new Intent(Handa_1_ElectricCircuitsOhmsLawActivity.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * FragmentStatePagerAdapter builds fragments on demand and may destroy off-screen ones,
     * keeping only their saved state, so getItem can be called again for a position already
     * visited.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Position n maps to page image n + 1, and every page gets the same title string.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page1);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page2);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page3);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page4);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page5);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page6);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page7);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page8);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page9);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page10);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page11);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page12);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page13);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page14);
                case 14:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page15);
                case 15:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page16);
                case 16:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page17);
                case 17:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page18);
                case 18:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page19);
                case 19:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page20);
                case 20:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page21);
                case 21:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page22);
                case 22:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page23);
                case 23:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page24);
                case 24:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page25);
                case 25:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page26);
                case 26:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page27);
                case 27:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page28);
                case 28:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page29);
                case 29:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page30);
            }
            // Any position outside 0 to 29, which happens only when total exceeds 30, gets the
            // first page image, so every index below total still has a page.
            return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page1);
        }

        @Override
        public int getCount() {
            // The page count comes from the caller's Intent, not from the number of cases in
            // getItem.
            return total;
        }

    }
}
