/*
 * Presents one topic as a swipeable series of page images, with a "current/total" counter, back
 * and next arrows, a banner ad and an interstitial ad on some pages. onCreate reads the topic
 * title and page count from the launching Intent. The page count sets both the counter text and
 * the adapter's size. Each page change goes through onPageSelected, which updates the arrows and
 * the counter. On every third page it shows a preloaded interstitial and starts loading the next
 * one. The home button and the system back key both open MainActivity and finish this screen.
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

public class Handa_4_NetworkTheoryActivity extends AppCompatActivity {

    private ViewPager pager;
    /**
     * Request used to load the interstitial. It is rebuilt each time an ad is shown, and reused
     * when a load is retried.
     */
    AdRequest adRequest1;
    private TextView totalindex, presentindex;
    /**
     * Page count from the "total" extra. It drives the adapter size, the "/total" label and the
     * check for the last page.
     */
    private int total;
    private String topic;
    private int currentPage;
    private InterstitialAd interstitialAd;
    private ImageButton btn_back, btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_4__network_theory);


        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);


        // Topic title from the launching Intent. It is shown in the header and handed to every
        // page fragment.
        topic = getIntent().getStringExtra("topic");
        TextView topicname = (TextView) findViewById(R.id.tv_topic);
        topicname.setText(topic);

        // The "total" extra must be a decimal string. Integer.parseInt throws
        // NumberFormatException for null or non-numeric text, and the activity then fails in
        // onCreate.
        total = Integer.parseInt(getIntent().getStringExtra("total"));


        // The pager opens at position 0, so the counter starts at 1. After that, only
        // onPageSelected updates it.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        //Home btn_code
        ImageButton btnhome = (ImageButton) findViewById(R.id.Imbtn_home);
        // Home opens MainActivity and finishes this activity, so it is not kept on the back stack.
        btnhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loIntent = new Intent(Handa_4_NetworkTheoryActivity.this, MainActivity.class);
                startActivity(loIntent);
                finish();
            }
        });

        /*---------------------ADMOB--------------------------*/

        adRequest1 = new AdRequest.Builder().build();
        // Loading starts right away, so an ad may be ready by the first trigger page.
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
                // Steps one page back with animation. onPageSelected then refreshes the counter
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


        // The adapter reads total and topic, so both must be set before this line.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Hides back on the first page and next on the last. For example, with total 5, next
            // disappears at position 4, where the counter reads 5/5.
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

                // Positions are zero-based, so position 2 displays as 3.
                presentindex.setText(position + 1 + "");
                totalindex.setText("/" + total);

                // Fires at positions 2, 5, 8, 11, 14 and 17. With total 5, only position 2 is
                // reachable.
                if (position==2 || position==5 || position==8 || position==11 || position==14 || position==17) {
                    // After showing, a new InterstitialAd object and request are created and
                    // loading begins, so a later trigger page has a fresh ad to show.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("QuizIAd", "IAd Shown");

                        /*----------------Admob------------------*/
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_4_NetworkTheoryActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                        /*--------------Admob-------------------*/
                    } else {
                        // When no ad is ready, a new load is requested only if none is already
                        // running.
                        Log.w("QuizIAd", "IAd NOT successfully Loaded");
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
        // The back key behaves like the home button: it returns to MainActivity and closes this
        // screen.
        Intent loIntent = new Intent(Handa_4_NetworkTheoryActivity.this, MainActivity.class);
        startActivity(loIntent);
        finish();
    }




    /**
     * Builds page fragments on demand. The state adapter can discard fragments away from the
     * current page, so getItem must rebuild the same page for a given position every time.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Must equal total, because onPageSelected treats total - 1 as the last position.
            return total;
        }

        @Override
        public Fragment getItem(int position) {


            // Positions 0 to 4 each map to a fixed image. Any higher position, reachable when
            // total exceeds 5, reuses the first image.
            switch (position) {
                case 0:
                    return FragmentViewPager.newInstance(topic, R.drawable.page36b);

                case 1:
                    return FragmentViewPager.newInstance(topic, R.drawable.page37);

                case 2:
                    return FragmentViewPager.newInstance(topic, R.drawable.page38);

                case 3:
                    return FragmentViewPager.newInstance(topic, R.drawable.page39);

                case 4:
                    return FragmentViewPager.newInstance(topic, R.drawable.page40);

                default:
                    return FragmentViewPager.newInstance(topic, R.drawable.page36b);
            }
        }
    }

}
