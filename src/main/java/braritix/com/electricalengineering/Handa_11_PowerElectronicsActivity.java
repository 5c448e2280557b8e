/*
 * Shows a topic's pages as swipeable images, with a page counter, previous and next buttons, a
 * banner ad and an interstitial ad. onCreate reads the topic title and page count from the
 * launching Intent, then sets up the views and ads. It installs MyPagerAdapter and a page-change
 * listener, all sharing the total field. Each page change shows or hides the buttons, updates the
 * counter, and on every third page shows an interstitial if one has loaded. The home button and
 * the back key both start MainActivity and finish this activity.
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

import com.google.android.gms.ads.InterstitialAd;

public class Handa_11_PowerElectronicsActivity extends AppCompatActivity {

    private ViewPager pager;
    private TextView totalindex, presentindex,tv_topic;
    /**
     * total holds the page count from the Intent; the adapter's getCount and the last-page check
     * both read it.
     */
    private int currentPage, total;
    private String topic;
    private ImageButton btn_back, btn_next;

    /**
     * The request is kept in a field so a later retry in onPageSelected can reuse it.
     */
    com.google.android.gms.ads.AdRequest adRequest1;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_11__power_electronics);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);

        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);

        // The caller must pass "total" as a decimal string: "7" gives seven pages, and a missing
        // or non-numeric value makes parseInt throw here, inside onCreate.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The pager opens at position 0, so the counter starts at "1" by hand; no page-change
        // callback runs for that first page.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        final ImageButton btn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going home starts MainActivity and then finishes this activity, so it is not
                // left behind on the back stack.
                Intent intent = new Intent(Handa_11_PowerElectronicsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //IAd
        adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
        // The interstitial starts loading at creation so it has time to be ready before the first
        // trigger page.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));            // insert ad unit id in string .xml
        interstitialAd.loadAd(adRequest1);

        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        // The banner AdView comes from the layout and gets its own request, separate from the
        // interstitial's.
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Globally Found pager
        pager = (ViewPager) findViewById(R.id.pager);

        //back button
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back one page with animation; the button is hidden on the first page, and
                // ViewPager keeps the index within its range.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        //next button
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // The adapter is set before the listener is added, so the first page produces no
        // onPageSelected call; the buttons' visibility for that page comes from the layout.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // The back button is hidden on position 0 but keeps its space in the layout, so
                // the next button does not move.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }

                // The next button is hidden on the last position: with total 7 that is position 6.
                if (position == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Positions are zero-based, so the counter adds one: position 4 shows "5" next to
                // "/7".
                presentindex.setText(String.valueOf(position + 1));
                totalindex.setText("/" + total);

                // Interstitials are tried on every third page, positions 2, 5, 8, 11, 14 and 17
                // (displayed pages 3 to 18). Positions at or beyond total are never selected, so
                // with total 7 only 2 and 5 can trigger.
                if (position == 2 || position == 5 || position == 8 || position == 11 || position == 14 || position == 17) {


                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("RobinIAd", "IAd Shown");

                        // After showing, a new ad object is built and loaded, so the next trigger
                        // page may have an ad ready.
                        adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_11_PowerElectronicsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    } else {
                        // If no ad is ready, the page still changes. A new load is started only
                        // when none is in progress, and it reuses adRequest1.
                        Log.w("RobinIAd", "IAd NOT successfully Loaded");
                        if (!interstitialAd.isLoading()) {
                            interstitialAd.loadAd(adRequest1);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onBackPressed() {

        // The back key does the same as the home button: it opens MainActivity and finishes this
        // screen.
        Intent intent = new Intent(Handa_11_PowerElectronicsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds each page fragment on demand from its position; the state adapter keeps only nearby
     * pages' fragments and saves the state of the rest.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions 0 to 6 map to their own drawables, all with the same title string. Any
            // other position, such as 7 or more when total exceeds 7, shows the image from
            // position 0.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page88b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page89);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page90);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page91);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page92);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page93);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page94);

                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page88b);
            }
        }

        @Override
        public int getCount() {
            // The page count is the Intent's total, so the pager's range matches the "/total"
            // counter.
            return total;
        }
    }

}
