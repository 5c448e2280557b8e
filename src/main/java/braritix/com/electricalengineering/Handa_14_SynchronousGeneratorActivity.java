/*
 * Shows one topic as a swipeable slide show of fixed page images, with a page counter, previous
 * and next buttons, a home button, a banner ad and an interstitial ad offered every third page.
 * onCreate reads the topic title and page count from the launching Intent, then wires the buttons
 * to move the ViewPager one page at a time. A page-change listener hides the buttons at either
 * end, updates the counter and tries the interstitial. The adapter maps each position to a
 * drawable, and its count is the same total field, so the Intent decides how many pages exist. The
 * home button and system back both start the main screen and finish this one.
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

public class Handa_14_SynchronousGeneratorActivity extends AppCompatActivity {
    private int currentPage;
    private String topic;
    private int total;
    private ViewPager pager;
    private ImageButton btn_next, btn_back;
    private TextView totalindex, presentindex, tv_topic;
    AdRequest adRequest1;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_14__synchronous_generator);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);


        //get topic and total
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // The "total" extra must be sent as a decimal string: a missing extra or non-numeric text
        // makes parseInt throw and the screen fails to open.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The page listener only runs when the page changes, so the counter for the first page is
        // set here by hand.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        //Back to home
        ImageButton back = (ImageButton) findViewById(R.id.Imbtn_home);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Handa_14_SynchronousGeneratorActivity.this, MainActivity.class);
                startActivity(intent);
                Handa_14_SynchronousGeneratorActivity.this.finish();
            }
        });

        //Ad Request
        adRequest1 = new AdRequest.Builder().build();
        // The interstitial starts loading now so it has time to be ready before the user reaches
        // the first trigger page.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        //slide show
        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // ViewPager clamps the requested index to the adapter range, so a press on the
                // first page stays at page 0 instead of failing.
                pager.setCurrentItem((pager.getCurrentItem() - 1), true);
            }
        });


        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                pager.setCurrentItem((pager.getCurrentItem() + 1), true);
            }
        });
        // The adapter and listener are attached only after both buttons are found, because the
        // listener changes their visibility.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // The back button is hidden only on the first page and the next button only on
                // index total - 1; with total 20, index 19 hides next, and with total 1 both hide.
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


                // Position is zero-based, so position 4 shows "5".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);

                //<InterstitialAd>

                if (position == 2 || position == 5 || position == 8 || position == 11 || position == 14 || position == 17) {


                    // Only positions 2, 5, 8, 11, 14 and 17 (pages 3, 6 … 18) try an ad; if none
                    // is ready the user simply sees no ad.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");


                        // After a show, a new InterstitialAd object is built and loaded so a fresh
                        // ad can be ready for the next trigger page.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_14_SynchronousGeneratorActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);


                    } else {
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // A new load starts only when none is in progress, so repeated visits to
                        // trigger pages do not stack requests.
                        if (!interstitialAd.isLoading()) {
                            interstitialAd.loadAd(adRequest1);
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * System back is overridden to start the main screen and close this one, matching the home
     * button.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Handa_14_SynchronousGeneratorActivity.this, MainActivity.class));
        finish();
    }



    /**
     * FragmentStatePagerAdapter keeps only saved state for pages that leave the screen, so each
     * page image fragment may be rebuilt through getItem.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public Fragment getItem(final int position) {
            // Every page gets the same label; only the drawable changes with the position.
            String label = getString(R.string.title_section1);

            // Positions 0 to 19 each map to one image, 20 pages in all.
            switch (position) {

                case 0:

                    return FragmentViewPager.newInstance(label, R.drawable.page116b);
                case 1:

                    return FragmentViewPager.newInstance(label, R.drawable.page117);
                case 2:

                    return FragmentViewPager.newInstance(label, R.drawable.page118);

                case 3:

                    return FragmentViewPager.newInstance(label, R.drawable.page119);

                case 4:

                    return FragmentViewPager.newInstance(label, R.drawable.page120);
                case 5:

                    return FragmentViewPager.newInstance(label, R.drawable.page121);

                case 6:

                    return FragmentViewPager.newInstance(label, R.drawable.page122);

                case 7:

                    return FragmentViewPager.newInstance(label, R.drawable.page123);

                case 8:
                    return FragmentViewPager.newInstance(label, R.drawable.page124);
                case 9:

                    return FragmentViewPager.newInstance(label, R.drawable.page125);

                case 10:

                    return FragmentViewPager.newInstance(label, R.drawable.page126);

                case 11:

                    return FragmentViewPager.newInstance(label, R.drawable.page127);

                case 12:

                    return FragmentViewPager.newInstance(label, R.drawable.page128);

                case 13:
                    return FragmentViewPager.newInstance(label, R.drawable.page129);

                case 14:
                    return FragmentViewPager.newInstance(label, R.drawable.page130);

                case 15:
                    return FragmentViewPager.newInstance(label, R.drawable.page131);

                case 16:
                    return FragmentViewPager.newInstance(label, R.drawable.page132);
                case 17:
                    return FragmentViewPager.newInstance(label, R.drawable.page133);

                case 18:
                    return FragmentViewPager.newInstance(label, R.drawable.page134);

                case 19:
                    return FragmentViewPager.newInstance(label, R.drawable.page135);


                // Any position from 20 upward repeats the first image, so a total larger than 20
                // shows duplicates rather than failing.
                default:
                    return FragmentViewPager.newInstance(label, R.drawable.page116b);
            }
        }

        /**
         * The count comes from the Intent extra, not from the number of cases above, so the two
         * must be kept in step by whoever launches this screen.
         */
        @Override
        public int getCount() {
            return total;
        }
    }
}
