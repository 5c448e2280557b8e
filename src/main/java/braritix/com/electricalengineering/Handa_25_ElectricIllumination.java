/*
 * Presents one topic as a paged series of images, with a counter, back and next buttons, a banner
 * ad, and interstitial ads on some pages. onCreate takes "topic" and "total" from the Intent,
 * connects the views and ad objects, and then installs MyPagerAdapter plus a page-change listener.
 * Both rely on the total field: the adapter reports it as the page count, and the listener
 * compares against it to hide the next button. Interstitials are shown from the listener, which
 * replaces the interstitialAd field with a fresh instance after each showing. Home and system back
 * both go to MainActivity and close this screen.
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

public class Handa_25_ElectricIllumination extends AppCompatActivity {
    private ImageButton btn_back, btn_next;
    AdRequest adRequest1;
    /**
     * total holds the page count passed in by the caller; it is set once in onCreate and then read
     * by the adapter and the listener.
     */
    private int currentPage, total;
    private TextView tv_topic,totalindex,presentindex;
    private InterstitialAd interstitialAd;
    private ViewPager pager;
    private String topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_25__electric_illumination);
        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // The "total" extra has to be a numeric string; a missing or non-numeric value makes
        // parseInt throw before any view is wired.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The counter starts at "1" here because the listener only updates it once the page
        // changes.
        presentindex.setText("1");
        totalindex.setText("/"+total);
        ImageButton Imbtn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        // Going home starts MainActivity and finishes this screen, so it is not left on the back
        // stack.
        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Handa_25_ElectricIllumination.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // An interstitial load starts right away so that an ad may be ready by the first trigger
        // page.
        adRequest1 = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);
        // A banner uses its own request, separate from the interstitial's request object.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        // Each button steps one page with animation; the listener keeps a button hidden at the end
        // it would pass.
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
                // Example with total = 18: position 0 hides back, position 17 hides next, and the
                // counter shows "18" next to "/18"; every position in between shows both buttons.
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
                // Trigger positions are 2, 4, …, 16 and 29, shown on the counter as pages 3, 5, …,
                // 17 and 30; at any other position no ad is tried.
                if (arg0 == 2 || arg0 == 4 || arg0 == 6 || arg0 == 8 || arg0 == 10 || arg0 == 12 || arg0 == 14 ||
                        arg0 == 16 || arg0 == 29) {
                    // Only a loaded ad is shown; after showing, a new InterstitialAd is created
                    // and loaded so the next trigger page does not reuse the one already
                    // displayed.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_25_ElectricIllumination.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    } else {
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // If the ad is not ready, a reload is requested only when nothing is
                        // loading, so one load is not stacked on another.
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
        // System back behaves like the home button: it opens MainActivity and finishes this
        // activity.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Creates a FragmentViewPager for each requested position; because the state adapter may drop
     * off-screen fragments and ask again, getItem returns a new instance on each call.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions 0 to 17 map to successive page images; any position beyond 17 reaches
            // default and repeats the position-0 image, e.g. with total = 20, positions 18 and 19
            // show it again.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page307b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page308);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page309);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page310);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page311);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page312);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page313);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page314);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page315);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page316);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page317);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page318);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page319);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page320);
                case 14:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page321);
                case 15:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page322);
                case 16:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page323);
                case 17:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page324);
                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page307b);

            }

        }

        @Override
        public int getCount() {
            // Page count follows the Intent extra rather than the 18 cases in getItem.
            return total;
        }
    }
}
