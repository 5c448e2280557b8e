/*
 * Displays a topic as swipeable page images, with a "current/total" counter, back and next arrows,
 * a banner ad and an interstitial on some pages. The launching Intent supplies the title and page
 * count. The page count feeds both the counter and the adapter's getCount. Page changes are
 * handled in onPageSelected, which updates arrows and counter, shows a ready interstitial on every
 * third page, and starts the next load. The home button and back key both go to MainActivity and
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class Handa_6_MagnetoStaticsActivity extends AppCompatActivity {

    private ViewPager pager;
    /**
     * Request for interstitial loads. A new one is built after each shown ad, and the current one
     * is reused when a load is retried.
     */
    AdRequest adRequest1;
    private TextView totalindex, presentindex;
    /**
     * Page count from the "total" extra. It sets the adapter size and the "/total" text, and marks
     * where next is hidden.
     */
    private int total;
    private String topic;
    private int currentPage;
    private InterstitialAd interstitialAd;
    private ImageButton btn_back, btn_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_6__magneto_statics);


        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);


        // Title passed in by the caller. It is shown in the header and passed to every page
        // fragment.
        topic = getIntent().getStringExtra("topic");
        TextView topicname = (TextView) findViewById(R.id.tv_topic);
        topicname.setText(topic);

        // A null or non-numeric "total" extra makes Integer.parseInt throw NumberFormatException,
        // and the activity does not finish starting.
        total = Integer.parseInt(getIntent().getStringExtra("total"));


        // Position 0 is shown first and displayed as 1. onPageSelected keeps the counter current
        // after that.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        //Home btn_code
        ImageButton btnhome = (ImageButton) findViewById(R.id.Imbtn_home);
        // Goes to MainActivity and finishes, so this activity does not stay beneath it.
        btnhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loIntent = new Intent(Handa_6_MagnetoStaticsActivity.this, MainActivity.class);
                startActivity(loIntent);
                finish();
            }
        });

        /*---------------------ADMOB--------------------------*/

        adRequest1 = new AdRequest.Builder().build();
        // The interstitial is preloaded when the screen opens, so it may be ready by the first
        // trigger page.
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
                // Animates one page back. The page listener then refreshes the counter and arrows.
                pager.setCurrentItem((pager.getCurrentItem()) - 1, true);
            }
        });

        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pager.setCurrentItem((pager.getCurrentItem()) + 1, true);
            }
        });


        // The adapter depends on total and topic, so they are set before it is attached.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Hides back at position 0 and next at total - 1. For example, with total 9, next is
            // hidden at position 8, shown as 9/9.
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

                // The zero-based position plus one. Position 8 shows as 9.
                presentindex.setText(position + 1 + "");
                totalindex.setText("/" + total);

                // Positions 2, 5, 8, 11, 14 and 17 are the trigger pages. With total 9, positions
                // 2, 5 and 8 can fire.
                if (position==2 || position==5 || position==8 || position==11 || position==14 || position==17) {
                    // When an ad is ready, it is shown and then replaced by a new object with a
                    // new request, so later trigger pages can show another ad.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("QuizIAd", "IAd Shown");

                        /*----------------Admob------------------*/
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_6_MagnetoStaticsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                        /*--------------Admob-------------------*/
                    } else {
                        // With no ad ready, the code logs the miss and asks for a new load only if
                        // none is in progress.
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
        // Matches the home button: it returns to MainActivity and closes this screen.
        Intent loIntent = new Intent(Handa_6_MagnetoStaticsActivity.this, MainActivity.class);
        startActivity(loIntent);
        finish();
    }




    /**
     * Makes a page fragment for each position when asked. Fragments may be discarded and rebuilt,
     * so each position must always yield the same page.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Equal to total, so this adapter's last index is where onPageSelected hides next.
            return total;
        }

        @Override
        public Fragment getItem(int position) {


            // Positions 0 to 8 map to fixed images. Positions from 9 up, reachable when total
            // exceeds 9, show the same image as position 0.
            switch (position) {
                case 0:
                    return FragmentViewPager.newInstance(topic, R.drawable.page47b);

                case 1:
                    return FragmentViewPager.newInstance(topic, R.drawable.page48);

                case 2:
                    return FragmentViewPager.newInstance(topic, R.drawable.page49);

                case 3:
                    return FragmentViewPager.newInstance(topic, R.drawable.page50);

                case 4:
                    return FragmentViewPager.newInstance(topic, R.drawable.page51);

                case 5:
                    return FragmentViewPager.newInstance(topic, R.drawable.page52);

                case 6:
                    return FragmentViewPager.newInstance(topic, R.drawable.page53);
                case 7:
                    return FragmentViewPager.newInstance(topic, R.drawable.page54);

                case 8:
                    return FragmentViewPager.newInstance(topic, R.drawable.page55);

                default:
                    return FragmentViewPager.newInstance(topic, R.drawable.page47b);

            }
        }
    }

}
