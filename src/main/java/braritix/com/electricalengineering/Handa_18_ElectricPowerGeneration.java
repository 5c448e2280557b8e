/*
 * Pages through a fixed series of drawable images in a ViewPager, showing the topic title, a
 * "current/total" counter, a home button, back and next buttons, a banner ad and interstitial ads.
 * onCreate reads the "topic" and "total" strings from the launching intent. The integer value of
 * total is both the pager's page count, through the adapter, and the denominator and last-page
 * test used in onPageSelected. Button taps and swipes both change the selected page;
 * onPageSelected then updates button visibility and the counter, and on certain pages shows a
 * loaded interstitial and starts loading another. The home button and the system back key both
 * open MainActivity and finish this activity.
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

public class Handa_18_ElectricPowerGeneration extends AppCompatActivity {

    private TextView totalindex;
    private TextView presentindex;
    private TextView tv_topic;
    private ViewPager pager;
    private ImageButton btn_back, btn_next;
    /**
     * Page count taken from the intent; getCount and the last-page check both read this one field,
     * so they always agree.
     */
    private int total;
    private int currentPage;
    private String topic;
    /**
     * Request reused when a failed interstitial load is retried; replaced whenever a new ad object
     * is built.
     */
    AdRequest adRequest1;
    /**
     * The ad checked and shown on ad pages; it is swapped for a new object after each show, so
     * code must read this field at use time, since an older reference points at the ad already
     * shown.
     */
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_18__electric_power_generation);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic =(TextView) findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // The extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw, and onCreate stops before any button or the pager is wired.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // Preset to page 1 because the page-change listener is added after the adapter and only
        // runs when a later page is selected.
        presentindex.setText("1");
        totalindex.setText("/"+total);

        ImageButton ib = (ImageButton)findViewById(R.id.Imbtn_home);
        ib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Handa_18_ElectricPowerGeneration.this,MainActivity.class);
                startActivity(intent);
                // finish() takes this page view off the back stack once MainActivity is started.
                finish();
            }
        });

        // The first interstitial starts loading at creation, so it has the time spent on the first
        // two pages to finish before position 2 needs it.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);

        // The banner is separate from the interstitial: it is requested once here and this class
        // never reloads it.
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
                // ViewPager clamps the index to 0..count-1, so a tap on the first page leaves the
                // pager there.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        btn_next = (ImageButton)findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same clamping applies at the end: on the last page, index total is held at
                // total-1.
                pager.setCurrentItem(pager.getCurrentItem() + 1 , true);
            }
        });
        // The adapter is set before the listener is added, so no selection callback runs for the
        // initial page.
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
                // With total 34, position 33 is the last page and hides the next button.
                if(position == total-1)
                {
                    btn_next.setVisibility(View.INVISIBLE);
                }else{
                    btn_next.setVisibility(View.VISIBLE);
                }
                // Positions are zero-based, so position 4 shows "5"; the "/total" text is
                // rewritten, though total does not change after onCreate.
                presentindex.setText(""+(position+1));
                totalindex.setText("/"+total);

                // Show an interstitial on selected pages, then prepare the next one
                if (position == 2 || position == 5 || position == 8 || position ==11 || position ==13 || position ==16|| position ==19|| position ==23|| position ==25) {
                    // show() is called only on a loaded ad, and the ad object is replaced with a
                    // new one right after.
                    if (interstitialAd.isLoaded()) {

                        // Ad positions 2, 5, 8, 11, 13, 16, 19, 23 and 25 are counter pages 3, 6,
                        // 9, 12, 14, 17, 20, 24 and 26. Swiping away from one of them and back
                        // shows an ad again whenever one is loaded.
                        interstitialAd.show();
                        Log.w("SampleIAd","IAd Shown");

                        // A new request and a new ad object start loading at once, while the shown
                        // ad is still on screen, so the next ad page can find it ready.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_18_ElectricPowerGeneration.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    }
                    else {
                        // When no ad is ready on an ad page, none is shown; an ad still loading is
                        // kept and a failed one is requested again.
                        Log.w("SampleIAd", "IAd NOT successfully Loaded");
                        // isLoading keeps a second load from being issued on an object already
                        // loading; adRequest1 is reused because it is built with default settings
                        // and holds nothing page-specific.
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
        // Replaces the default back behaviour: instead of only closing, it opens MainActivity and
        // finishes, matching the home button.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
    /**
     * Builds each page's fragment when the pager asks for it; FragmentStatePagerAdapter keeps only
     * nearby fragments alive and saves the state of the others, so getItem can be called again for
     * the same position.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter
    {
        public MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 33 map to 34 distinct images; every page uses the same title string,
            // so only the image differs.
            switch (position)
            {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page188b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page189);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page190);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page191);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page192);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page193);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page194);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page195);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page196);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page197);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page198);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page199);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page200);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page201);
                case 14:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page202);
                case 15:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page203);
                case 16:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page204);
                case 17:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page205);
                case 18:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page206);
                case 19:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page207);
                case 20:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page208);
                case 21:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page209);
                case 22:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page210);
                case 23:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page211);
                case 24:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page212);
                case 25:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page213);
                case 26:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page214);
                case 27:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page215);
                case 28:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page216);
                case 29:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page217);
                case 30:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page218);
                case 31:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page219);
                case 32:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page220);
                case 33:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page221);
                // Any position beyond 33, which occurs only when total exceeds 34, repeats the
                // first page's image; total 36, for example, gives positions 34 and 35 that image.
                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page188b);
            }
        }
        @Override
        public int getCount() {
            // The page count is whatever the intent supplied, not the number of cases above; a
            // total below 34 leaves the later images out of reach.
            return total;
        }
    }
}
