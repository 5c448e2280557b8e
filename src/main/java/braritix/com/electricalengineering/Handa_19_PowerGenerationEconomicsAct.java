/*
 * Displays a series of drawable images as swipeable pages, with a topic heading, a counter of the
 * form "n/total", home, back and next buttons, a banner ad, and interstitial ads shown at set
 * pages. The launching intent supplies the "topic" text and a "total" string, whose integer value
 * fixes both the adapter's page count and the last-page position used by onPageSelected. Taps on
 * back or next move the pager one page. Every selection, by tap or swipe, runs onPageSelected,
 * which updates the buttons and counter and handles the interstitial. Home and the system back key
 * both launch MainActivity and close this screen.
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

public class Handa_19_PowerGenerationEconomicsAct extends AppCompatActivity {
    private TextView totalindex;
    private TextView presentindex;
    private TextView tv_topic;
    private ViewPager pager;
    private ImageButton btn_back, btn_next;
    /**
     * Number of pages, read once from the intent; the adapter's count, the counter text and the
     * hiding of the next button all depend on it.
     */
    private int total;
    private int currentPage;
    private String topic;
    /**
     * Kept as a field so a retry after a failed load can reuse it.
     */
    AdRequest adRequest1;
    /**
     * Always refers to the current ad object; after a show it points at a newly created,
     * still-loading one.
     */
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_19__power_generation_economics);
        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic =(TextView) findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // parseInt throws on a null or non-numeric extra, so the launcher must pass "total" as
        // digits, e.g. "27".
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The counter is preset because onPageSelected does not run for the page shown first.
        presentindex.setText("1");
        totalindex.setText("/"+total);

        ImageButton ib = (ImageButton)findViewById(R.id.Imbtn_home);
        ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Handa_19_PowerGenerationEconomicsAct.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Loading starts here so an ad can be ready by position 2, the first ad page.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);

        // Banner setup is independent of the interstitial and runs once per creation.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        mAdView.loadAd(request);
        //banner ad ends.
        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Out-of-range indices are clamped by ViewPager, so pressing back at position 0
                // has no effect.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        btn_next = (ImageButton)findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the last position, total-1, the clamped index leaves the page unchanged.
                pager.setCurrentItem(pager.getCurrentItem() + 1 , true);
            }
        });
        // Attached before the listener, so the initial page produces no onPageSelected call.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if(position == 0)
                {
                    btn_back.setVisibility(View.INVISIBLE);
                }else{
                    btn_back.setVisibility(View.VISIBLE);
                }
                // For example, with total 27, selecting position 26 hides next and showing any
                // other page restores it.
                if(position == total-1)
                {
                    btn_next.setVisibility(View.INVISIBLE);
                }else{
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Converts the zero-based position to the 1-based number shown, e.g. 0 becomes
                // "1".
                presentindex.setText(""+(position+1));
                totalindex.setText("/"+total);

                // Show an interstitial on selected pages, then prepare the next one
                if (position == 2 || position == 5 || position == 8 || position ==11 || position ==13 || position ==16|| position ==19|| position ==23|| position ==25) {
                    // show() is called only on a loaded ad. The ad object is then replaced.
                    if (interstitialAd.isLoaded()) {

                        // The ad pages are positions 2, 5, 8, 11, 13, 16, 19, 23 and 25, shown to
                        // the reader as pages 3, 6, 9, 12, 14, 17, 20, 24 and 26; selecting one
                        // again later repeats the check.
                        interstitialAd.show();
                        Log.w("SampleIAd","IAd Shown");

                        // The replacement begins loading while the shown ad is displayed, giving
                        // it the reading time until the next ad page.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_19_PowerGenerationEconomicsAct.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    }
                    else {
                        // The same unready ad is checked again on the next ad page; a failed load
                        // is requested again.
                        Log.w("SampleIAd", "IAd NOT successfully Loaded");
                        // Skipping the load while one is in progress avoids restarting it; a
                        // finished, failed load is requested again with the same request object.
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

        // Back always returns to MainActivity by starting it, rather than relying on whatever
        // screen lies beneath.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Creates fragments by position; the state-saving adapter drops distant fragments and may
     * request the same position again, so getItem must return a new instance each time.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter
    {
        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 26 give 27 distinct images, each with the same title string.
            switch (position)
            {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page221b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page222);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page223);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page224);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page225);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page226);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page227);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page228);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page229);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page230);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page231);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page232);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page233);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page234);
                case 14:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page235);
                case 15:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page236);
                case 16:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page237);
                case 17:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page238);
                case 18:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page239);
                case 19:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page240);
                case 20:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page241);
                case 21:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page242);
                case 22:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page243);
                case 23:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page244);
                case 24:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page245);
                case 25:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page246);
                case 26:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page247);

                // Positions past 26, reachable only when total exceeds 27, show the first page's
                // image again; total 30 gives positions 27 to 29 that image.
                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page221b);
            }
        }
        @Override
        public int getCount() {
            // Returns the intent's total instead of the case count; with total 20, positions 20 to
            // 26 are never shown.
            return total;
        }
    }
}
