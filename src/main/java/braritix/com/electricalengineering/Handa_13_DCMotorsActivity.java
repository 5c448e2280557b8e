/*
 * Presents a DC motors topic as a sequence of full-page images with swipe and button navigation.
 * From the Intent it takes a topic title to display and a page count that sizes the pager.
 * onCreate sets up the counter, the home, previous and next buttons, a banner ad and a preloaded
 * interstitial, then attaches MyPagerAdapter and a page-change listener. On each page change the
 * listener hides the buttons at the ends, updates the "n/total" counter and, on every third page,
 * shows the interstitial if it has loaded. The home button and the back key both open MainActivity
 * and finish this activity.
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

import com.google.android.gms.ads.InterstitialAd;

public class Handa_13_DCMotorsActivity extends AppCompatActivity {

    private ViewPager pager;
    private TextView totalindex, presentindex, tv_topic;
    /**
     * total is the page count parsed from the Intent. The adapter returns it from getCount, and
     * the listener compares positions against total - 1.
     */
    private int currentPage, total;
    private String topic;
    private ImageButton btn_back, btn_next;

    /**
     * The field keeps the interstitial request for reuse when a load has to be retried.
     */
    com.google.android.gms.ads.AdRequest adRequest1;
    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_13__dcmotors);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);

        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);

        // The "total" extra must hold an integer string, such as "12" for positions 0 to 11.
        // Otherwise parseInt throws and onCreate fails.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The counter starts at "1" for the opening page, which gets no onPageSelected call.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        final ImageButton btn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning home starts MainActivity and finishes this one, so it is not kept on
                // the back stack.
                Intent intent = new Intent(Handa_13_DCMotorsActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //IAd
        adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
        // The interstitial is requested up front so it has time to load before position 2.
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));            // insert ad unit id in string .xml
        interstitialAd.loadAd(adRequest1);

        com.google.android.gms.ads.MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        com.google.android.gms.ads.AdView mAdView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);

        // The banner view declared in the layout makes its own, independent ad request.
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Globally Found pager
        pager = (ViewPager) findViewById(R.id.pager);

        //back button
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page back with animation. The button is hidden at position 0, and
                // ViewPager restricts the index to valid positions.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        //next button
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page forward with animation. The button is hidden at the last
                // position.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // Because the listener is registered after setAdapter, the opening page triggers no
        // callback; its button visibility comes from the layout.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // INVISIBLE keeps the back button's space, so the layout does not shift between
                // the first page and the others.
                if (position == 0) {
                    btn_back.setVisibility(View.INVISIBLE);
                } else {
                    btn_back.setVisibility(View.VISIBLE);
                }

                // With total 12, position 11 is the last page, and the next button is hidden
                // there.
                if (position == total - 1) {
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }
                // The displayed number is the position plus one: position 2 shows "3" and then
                // "/12".
                presentindex.setText(String.valueOf(position + 1));
                totalindex.setText("/" + total);

                // Every third page tries an interstitial: positions 2, 5, 8, 11, 14 and 17. Only
                // the positions below total can occur, for example 2, 5, 8 and 11 when total is
                // 12.
                if (position == 2 || position == 5 || position == 8 || position == 11 || position == 14 || position == 17) {


                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("RobinIAd", "IAd Shown");

                        // The shown ad is replaced by a new InterstitialAd that starts loading
                        // immediately, so a later trigger page can show it.
                        adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_13_DCMotorsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    } else {
                        // When no ad is available, a warning is logged, a failed load is
                        // requested again and paging goes on.
                        Log.w("RobinIAd", "IAd NOT successfully Loaded");
                        // A new load starts only when none is already running, and it sends the
                        // same adRequest1.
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

        // The back key mirrors the home button: it starts MainActivity and finishes this activity.
        Intent intent = new Intent(Handa_13_DCMotorsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Returns a new page fragment for each position the pager asks for; the state adapter keeps
     * only nearby fragments and holds the saved state of others.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // Twelve positions, 0 to 11, map to their own drawables under one shared title string.
            // Any position from 12 onward uses the default branch and shows the same image as
            // position 0.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page105b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page106);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page107);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page108);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page109);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.pag110);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page111);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page112);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page113);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page114);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page115);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page116);

                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page105b);
            }
        }

        @Override
        public int getCount() {
            // The pager's length comes straight from the Intent's total, so it always matches the
            // counter's denominator.
            return total;
        }
    }

}
