/*
 * Presents one topic as a paged series of fixed images that the user can swipe or step through
 * with previous and next buttons, showing a page counter, a banner ad and an interstitial at every
 * third page. onCreate takes the title and page total from the Intent, sets up the ads, then
 * connects the buttons and a page-change listener to the ViewPager. The listener keeps button
 * visibility and the counter in step with the current index and decides when to try the
 * interstitial. The inner adapter turns an index into an image fragment and reports the same total
 * as its count. Leaving by home or back always relaunches the main screen.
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

public class Handa_15_SynchronousMotorActivity extends AppCompatActivity {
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
        setContentView(R.layout.activity_handa_15__synchronous_motor);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);


        //get topic and total
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // getStringExtra returns null when the extra is absent or stored as another type, and
        // parseInt then throws, so the caller must pass "total" as text.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The first page gets no page-selected callback, so "1" is written directly here.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        //Back to home
        ImageButton back = (ImageButton) findViewById(R.id.Imbtn_home);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Handa_15_SynchronousMotorActivity.this, MainActivity.class);
                startActivity(intent);
                Handa_15_SynchronousMotorActivity.this.finish();
            }
        });

        //Ad Request
        adRequest1 = new AdRequest.Builder().build();
        // The first interstitial load begins at startup, giving it time to finish before the third
        // page is reached.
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
                // Out-of-range indexes are clamped by ViewPager, so pressing back at page 0 or
                // next at the end has no effect.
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
        // The adapter is set after btn_back and btn_next are assigned, since the listener reads
        // both fields.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // Visibility is reset on every selection so moving away from an end shows the
                // button again; with total 19, index 18 hides next.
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


                // The zero-based index is shown one higher; position 0 displays "1".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);

                //<InterstitialAd>

                if (position == 2 || position == 5 || position == 8 || position == 11 || position == 14 || position == 17) {


                    // Ads are tried only on positions 2, 5, 8, 11, 14 and 17; if the ad is not
                    // ready, paging continues without it.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");


                        // The shown ad object is discarded and a new one is built and loaded, so
                        // the next trigger page can show another ad.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_15_SynchronousMotorActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);


                    } else {
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // The retry is skipped while a load is still running, so quick page flips
                        // do not send extra requests.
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
     * Back always returns to the main screen, which is started anew, instead of leaving the
     * previous back stack to decide.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(Handa_15_SynchronousMotorActivity.this, MainActivity.class));
        finish();
    }



    /**
     * Fragments that go off-screen are destroyed with only their state kept, so getItem may be
     * called again for the same position.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(final FragmentManager fragmentManager) {
            super(fragmentManager);

        }

        @Override
        public Fragment getItem(final int position) {
            // The label is the same for all pages; each case only chooses the drawable.
            String label = getString(R.string.title_section1);

            // Cases 0 to 18 cover 19 distinct images.
            switch (position) {

                case 0:

                    return FragmentViewPager.newInstance(label, R.drawable.page135b);
                case 1:

                    return FragmentViewPager.newInstance(label, R.drawable.page136);
                case 2:

                    return FragmentViewPager.newInstance(label, R.drawable.page137);

                case 3:

                    return FragmentViewPager.newInstance(label, R.drawable.page138);

                case 4:

                    return FragmentViewPager.newInstance(label, R.drawable.page139);
                case 5:

                    return FragmentViewPager.newInstance(label, R.drawable.page140);

                case 6:

                    return FragmentViewPager.newInstance(label, R.drawable.page141);

                case 7:

                    return FragmentViewPager.newInstance(label, R.drawable.page142);

                case 8:
                    return FragmentViewPager.newInstance(label, R.drawable.page143);
                case 9:

                    return FragmentViewPager.newInstance(label, R.drawable.page144);

                case 10:

                    return FragmentViewPager.newInstance(label, R.drawable.page145);

                case 11:

                    return FragmentViewPager.newInstance(label, R.drawable.page146);

                case 12:

                    return FragmentViewPager.newInstance(label, R.drawable.page147);

                case 13:
                    return FragmentViewPager.newInstance(label, R.drawable.page148);

                case 14:
                    return FragmentViewPager.newInstance(label, R.drawable.page149);

                case 15:
                    return FragmentViewPager.newInstance(label, R.drawable.page150);

                case 16:
                    return FragmentViewPager.newInstance(label, R.drawable.page151);

                case 17:
                    return FragmentViewPager.newInstance(label, R.drawable.page152);

                case 18:
                    return FragmentViewPager.newInstance(label, R.drawable.page153);

                // Positions 19 and above fall back to the first image, so an oversized total
                // repeats that page.
                default:
                    return FragmentViewPager.newInstance(label, R.drawable.page135b);
            }
        }

        /**
         * The reported count is the Intent total, so the caller's value, not the switch, sets how
         * many pages can be swiped.
         */
        @Override
        public int getCount() {
            return total;
        }
    }
}
