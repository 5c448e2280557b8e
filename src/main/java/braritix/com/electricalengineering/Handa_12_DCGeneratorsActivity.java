/*
 * Pages through a DC generators topic, one image per page. The topic title and page count arrive
 * as Intent extras. onCreate wires the counter views, the previous, next and home buttons, a
 * banner AdView and an interstitial. It then installs MyPagerAdapter and a listener that runs on
 * each page change: it toggles the buttons at the ends, refreshes the counter and tries an
 * interstitial every third page. Both the home button and the back key return to MainActivity and
 * finish this screen.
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

public class Handa_12_DCGeneratorsActivity extends AppCompatActivity {

    private ViewPager pager;
    private TextView totalindex, presentindex, tv_topic;
    /**
     * total is the number of pages read from the Intent. getCount returns it, and onPageSelected
     * uses total - 1 as the last index.
     */
    private int currentPage, total;
    private String topic;
    private ImageButton btn_back, btn_next;

    /**
     * The interstitial request is kept as a field so it can be sent again when an earlier load has
     * failed.
     */
    com.google.android.gms.ads.AdRequest adRequest1;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_12__dcgenerators);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);

        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);

        // "total" must be a numeric string; for example "12" gives positions 0 to 11. If the extra
        // is absent or not a number, parseInt throws during onCreate.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // No page-change callback fires for the opening position 0, so the counter is set to "1"
        // here directly.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        final ImageButton btn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home opens MainActivity and finishes this activity, so pressing back from there
                // does not come back here.
                Intent intent = new Intent(Handa_12_DCGeneratorsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //IAd
        adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Loading starts in onCreate, so an ad may be ready by the time position 2 is reached.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));            // insert ad unit id in string .xml
        interstitialAd.loadAd(adRequest1);

        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

        // The banner in the layout sends its own ad request, separate from the interstitial's.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Globally Found pager
        pager = (ViewPager) findViewById(R.id.pager);

        //back button
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the previous page with animation. On the first page the button is
                // invisible, and ViewPager keeps the requested index within its range anyway.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        //next button
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the next page with animation. On the last page the button is invisible.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // The listener is attached after the adapter, so the buttons' visibility on the opening
        // page is whatever the layout declares.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // Uses INVISIBLE rather than GONE, so the hidden button still takes up its space.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }

                // Marks the last page; with total 12, position 11 hides the next button.
                if (position == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Converts the zero-based position to the one-based number shown: position 8
                // displays "9" followed by "/12".
                presentindex.setText(String.valueOf(position + 1));
                totalindex.setText("/" + total);

                // Interstitials are tried every third page (positions 2, 5, 8, 11, 14, 17). With
                // total 12 only 2, 5, 8 and 11 can be reached.
                if (position == 2 || position == 5 || position == 8 || position == 11 || position == 14 || position == 17) {


                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("RobinIAd", "IAd Shown");

                        // Once an ad has been shown, a new InterstitialAd replaces it and starts
                        // loading, ready for the next trigger page.
                        adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_12_DCGeneratorsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    } else {
                        // If no ad is ready, the page still changes and a warning is logged; a
                        // failed load is requested again.
                        Log.w("RobinIAd", "IAd NOT successfully Loaded");
                        // The isLoading check stops a second request from starting while one is
                        // still in flight; the retry reuses adRequest1.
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

        // Back behaves like home: it opens MainActivity and finishes, rather than returning to the
        // previous activity.
        Intent intent = new Intent(Handa_12_DCGeneratorsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Creates page fragments lazily from their position; the state adapter saves and drops
     * fragments that move far off screen.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions 0 to 11 each have their own drawable, and every page shares one title
            // string. Positions from 12 up fall to default and repeat the first image, so a total
            // above 12 shows that image again.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page94b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page95);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page96);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page97);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page98);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page99);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page100);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page101);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page102);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page103);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page104);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page105);

                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page94b);
            }
        }

        @Override
        public int getCount() {
            // getCount ties the pager's length to the total from the Intent, matching the
            // counter's "/total" text.
            return total;
        }
    }

}
