/*
 * Shows one topic as a swipeable series of page images, with a page counter, back and next
 * buttons, a banner ad, and interstitial ads on selected pages. onCreate reads "topic" and "total"
 * from the launching Intent, wires the views and ads, then attaches MyPagerAdapter and a page
 * listener. The adapter and the listener share total: it sets the page count and decides where the
 * next button hides. The listener swaps the interstitialAd field for a fresh instance after each
 * showing. Both the home button and system back return to MainActivity and finish this screen.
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

public class Handa_24_RectifiersandConverters extends AppCompatActivity {
    private ImageButton btn_back, btn_next;
    AdRequest adRequest1;
    /**
     * total is the page count supplied by the caller; it sizes the adapter and marks the last
     * position for the button rules.
     */
    private int currentPage, total;
    private TextView tv_topic,totalindex,presentindex;
    private InterstitialAd interstitialAd;
    private ViewPager pager;
    private String topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_24__rectifiersand_converters);
        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // The "total" extra must be a decimal integer string; if it is missing or not numeric,
        // parseInt throws and the screen does not open.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The page listener only reacts to page changes, so the counter for the first page is
        // filled in here.
        presentindex.setText("1");
        totalindex.setText("/"+total);
        ImageButton Imbtn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Handa_24_RectifiersandConverters.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The first interstitial is requested at startup so that one can be ready by the first
        // trigger page.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        // Back and next each move one page with smooth scrolling; onPageSelected hides whichever
        // button would step past an end.
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Example with total = 12: selecting position 0 hides back, position 11 hides
                // next, and the counter shows "12" beside "/12".
                if (arg0 == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }
                if (arg0 == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                presentindex.setText((arg0 + 1)+"");
                totalindex.setText("/" + total);
                // Interstitials are attempted at positions 2, 4, …, 16 and 29, which the counter
                // displays as 3, 5, …, 17 and 30.
                if (arg0 == 2 || arg0 == 4 || arg0 == 6 || arg0 == 8 || arg0 == 10 || arg0 == 12 || arg0 == 14 ||
                        arg0 == 16 || arg0 == 29) {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");
                        // A shown ad is replaced by a newly built and loaded one through the
                        // shared field, so a later trigger page has its own ad to show.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_24_RectifiersandConverters.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // When no ad is ready, a new load starts only if none is already in
                        // progress, so repeated trigger pages do not stack requests.
                        if (!interstitialAd.isLoading()) {
                            interstitialAd.loadAd(adRequest1);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen, the same as the home button, rather
        // than returning to the previous screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Builds one FragmentViewPager per position; a FragmentStatePagerAdapter can discard
     * off-screen fragments and call getItem again, so each call makes a new fragment.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions 0 to 11 map to successive page images; any higher position falls to
            // default and shows the position-0 image again, e.g. with total = 14, positions 12 and
            // 13 repeat it.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page296b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page297);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page298);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page299);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page300);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page301);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page302);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page303);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page304);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page305);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page306);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page307);
                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page296b);

            }
        }

        @Override
        public int getCount() {
            // The page count comes from the Intent extra alone, not from the number of cases in
            // getItem.
            return total;
        }
    }
}
