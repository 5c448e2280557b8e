/*
 * Presents the transistors topic as a sequence of page images in a ViewPager, with the count taken
 * from the Intent's "total" extra. onCreate sets the title and counter, wires home, back and next,
 * starts a banner ad, preloads an interstitial and then attaches the adapter and page listener.
 * Each page selection updates the counter, hides back on the first page and next on the last, and
 * on fixed positions shows the interstitial before preparing another. Home and the back key both
 * return by starting MainActivity and finishing.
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

public class Handa_8_TransistorsActivity extends AppCompatActivity {
    ViewPager pager;
    /**
     * total drives both the adapter's page count and the last-page check; currentPage is not read
     * in this class.
     */
    private int currentPage,total;
    private TextView totalindex,presentindex,tv_topic;
    private String topic;
    private ImageButton btn_back,btn_next;
    /**
     * Swapped for a new instance after every show, so the listener always goes through this field.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_8__transistors);
        totalindex=(TextView)findViewById(R.id.totalindex) ;
        presentindex=(TextView)findViewById(R.id.presentindex);
        tv_topic=(TextView)findViewById(R.id.tv_topic);
        Intent i = getIntent();
        topic = i.getStringExtra("topic");
        tv_topic.setText(topic);
        // Throws if "total" is absent or not a whole number, since parseInt gets the raw extra.
        total = Integer.parseInt(i.getStringExtra("total"));
        // Position 0 is shown first, so the counter begins at "1" until the listener rewrites it.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        ImageButton btn=(ImageButton)findViewById(R.id.Imbtn_home);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after the start keeps this screen off the back stack.
                Intent i = new Intent(Handa_8_TransistorsActivity.this, MainActivity.class);
                startActivity(i);
                Handa_8_TransistorsActivity.this.finish();
            }
        });

        // Preloading here gives the interstitial time to be ready by position 2; adRequest1 is
        // reused for retries after a failed load.
        adRequest1=new AdRequest.Builder().build();
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);
        MobileAds.initialize(getApplicationContext(),getString(R.string.admob_app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // setCurrentItem clamps out-of-range targets, so these steps cannot leave the page
                // range.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });
        // The adapter's getCount depends on total, so this must follow the parse above.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With total 10, position 0 hides back and position 9 hides next; every other page
                // shows both.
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

                // Converts the zero-based position to the one-based number shown, e.g. 7 becomes
                // "8".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);
                // Show an interstitial on selected pages, then prepare the next one
                if ((position == 2) ||(position==5) ||(position==8) ||(position==11) || (position==14) || (position==17))
                {
                    // Fires on positions 2, 5, 8, 11, 14 and 17, shown as pages 3, 6, 9, 12, 15
                    // and 18, only if total reaches them. With no ad ready the page simply
                    // changes.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("DemoIAd","IAd Shown");
                        // Showing uses up the ad, so a new instance and request are built to load
                        // for the next trigger.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd=new InterstitialAd(Handa_8_TransistorsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    }
                    else
                        {
                        Log.w("DemoIAd","IAd NOT successfully Loaded");
                        // Skipping the reload while one is in progress avoids duplicate requests
                        // on back-to-back triggers.
                        if (!interstitialAd.isLoading()) {
                            interstitialAd.loadAd(adRequest1);
                        }
                        }

                }

            }

            // The interface requires these callbacks; nothing depends on scroll position or state.
            @Override
            public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int pos) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a fresh start of MainActivity.
        Intent i=new Intent(Handa_8_TransistorsActivity.this, MainActivity.class);
        startActivity(i);
        Handa_8_TransistorsActivity.this.finish();
    }
    /**
     * As a FragmentStatePagerAdapter it may discard off-screen fragments and call getItem again
     * when they return.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Reports the Intent's count, which can differ from the number of distinct images
            // below.
            return total;
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions 0 to 9 each select one drawable, all sharing one section title.
            switch(pos) {

                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page68b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page69);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page70);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page71);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page72);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page73);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page74);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page75);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page76);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page77);
                default:
                    // Positions past 9 reuse the position-0 image, so a total above 10 repeats it.
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page68b);
            }

        }}
}
