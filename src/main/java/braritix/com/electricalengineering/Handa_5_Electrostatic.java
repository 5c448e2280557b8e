/*
 * Shows a topic as a swipeable sequence of page images, with a "current/total" counter, previous
 * and next arrows, a banner ad, and an interstitial on certain pages. onCreate takes the title and
 * page count from the Intent extras. The page count is shared by the counter and by the adapter's
 * getCount. Every page change runs through onPageSelected, which sets arrow visibility and counter
 * text and may show a preloaded interstitial, then load a replacement. Both the home button and
 * the back key lead to MainActivity and finish this activity.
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

public class Handa_5_Electrostatic extends AppCompatActivity {

    private ViewPager pager;
    /**
     * Request used for interstitial loads. It is replaced after each shown ad and reused for
     * retries.
     */
    AdRequest adRequest1;
    private TextView totalindex, presentindex;
    /**
     * Number of pages, parsed from the "total" extra. It sets the adapter size and the "/total"
     * label, and marks the last page.
     */
    private int total;
    private String topic;
    private int currentPage;
    private InterstitialAd interstitialAd;
    private ImageButton btn_back, btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_5__electrostatic);


        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);


        // Title from the launching Intent. It appears in the header and is passed to each page
        // fragment.
        topic = getIntent().getStringExtra("topic");
        TextView topicname = (TextView) findViewById(R.id.tv_topic);
        topicname.setText(topic);

        // Integer.parseInt throws NumberFormatException when the "total" extra is null or not
        // numeric, which stops onCreate.
        total = Integer.parseInt(getIntent().getStringExtra("total"));


        // The first page is position 0, shown as 1. Later pages are shown through onPageSelected.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        //Home btn_code
        ImageButton btnhome = (ImageButton) findViewById(R.id.Imbtn_home);
        // Returns to MainActivity and finishes, so this screen is removed rather than left
        // underneath.
        btnhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loIntent = new Intent(Handa_5_Electrostatic.this, MainActivity.class);
                startActivity(loIntent);
                finish();
            }
        });

        /*---------------------ADMOB--------------------------*/

        adRequest1 = new AdRequest.Builder().build();
        // The interstitial is requested as the screen opens, giving it time to load before the
        // third page.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        /*------------------ADMOB------------------------*/



        pager = (ViewPager) findViewById(R.id.pager);

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moves one page back with animation. The listener below then updates the counter
                // and arrows.
                pager.setCurrentItem((pager.getCurrentItem()) - 1, true);
            }
        });

        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pager.setCurrentItem((pager.getCurrentItem()) + 1, true);
            }
        });


        // Must follow the reads of topic and total, because the adapter uses both.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The first page hides back and the last hides next. For example, with total 8, next
            // is hidden at position 7, shown as 8/8.
            public void onPageSelected(int position) {
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }

                if (position == (total - 1)) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }

                // Adds one to the zero-based position. Position 5 reads as 6.
                presentindex.setText(position + 1 + "");
                totalindex.setText("/" + total);

                // Every third page from the 3rd to the 18th asks for an interstitial; when none is
                // loaded a warning is logged, and a failed load is requested again.
                if (position==2 || position==5 || position==8 || position==11 || position==14 || position==17) {
                    // A ready ad is shown. A new InterstitialAd object with a new request then
                    // starts loading, so the next trigger page can show another ad.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("QuizIAd", "IAd Shown");

                        /*----------------Admob------------------*/
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_5_Electrostatic.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                        /*--------------Admob-------------------*/
                    } else {
                        Log.w("QuizIAd", "IAd NOT successfully Loaded");
                        // A new load is requested only when none is running, which leaves a load
                        // already in progress alone.
                        if (!interstitialAd.isLoading()) {
                            interstitialAd.loadAd(adRequest1);
                        }
                    }
                }

            }

            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Same effect as the home button: opens MainActivity and finishes this screen.
        Intent loIntent = new Intent(Handa_5_Electrostatic.this, MainActivity.class);
        startActivity(loIntent);
        finish();
    }




    /**
     * Supplies page fragments by position. The state adapter may destroy and later recreate
     * fragments, so getItem must return the same page for the same position each time.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Kept equal to total, so the last index here matches the position where
            // onPageSelected hides next.
            return total;
        }

        @Override
        public Fragment getItem(int position) {


            // Positions 0 to 7 map to fixed images. Any position from 8 up, reachable when total
            // exceeds 8, gets the default image.
            switch (position) {
                case 0:
                    return FragmentViewPager.newInstance(topic, R.drawable.page40b);

                case 1:
                    return FragmentViewPager.newInstance(topic, R.drawable.page41);

                case 2:
                    return FragmentViewPager.newInstance(topic, R.drawable.page42);

                case 3:
                    return FragmentViewPager.newInstance(topic, R.drawable.page43);

                case 4:
                    return FragmentViewPager.newInstance(topic, R.drawable.page44);

                case 5:
                    return FragmentViewPager.newInstance(topic, R.drawable.page45);

                case 6:
                    return FragmentViewPager.newInstance(topic, R.drawable.page46);
                case 7:
                    return FragmentViewPager.newInstance(topic, R.drawable.page47);

                default:
                    return FragmentViewPager.newInstance(topic, R.drawable.page5);

            }
        }
    }

}
