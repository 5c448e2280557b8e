/*
 * Shows the circuit-breakers topic as a paged set of images inside a ViewPager, with arrow
 * buttons, a one-based page counter, a banner ad and an interstitial shown on selected pages. The
 * page count and the title come in the starting Intent; onCreate reads them first, because both
 * the counter and the adapter's getCount depend on the total field. After the views and the ads
 * are set up, the adapter supplies one image per position, and the listener keeps the buttons, the
 * counter and the interstitialAd field in step with the selected page. Leaving by the home button
 * or by the back key always starts MainActivity and finishes this screen.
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

public class Handa_22_CircuitBreakersActivity extends AppCompatActivity {

    private ViewPager pager;
    private ImageButton btn_back,btn_next;
    private int currentPage;
    /**
     * Set once from the "total" extra; it bounds the pager through getCount and marks the last
     * index, total-1, where next is hidden.
     */
    private int total;
    private TextView totalindex,presentindex,tv_topic;
    private String topic;

    /**
     * The listener uses whatever instance is stored here at the time; after each show a new one
     * takes its place.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field so the else branch in the listener can retry a load with the same request.
     */
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_22__circuit_breakers);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView)findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // A missing or non-numeric "total" extra makes Integer.parseInt throw
        // NumberFormatException before any view is wired.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The first page gets no onPageSelected call, so the counter starts here, e.g. "1" and
        // "/16" when total is 16.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        ImageButton imgbtn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        imgbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Back to Home Page
                Intent GoHome = new Intent(Handa_22_CircuitBreakersActivity.this,MainActivity.class);
                startActivity(GoHome);
                // This activity is finished once MainActivity starts, so it does not stay in the
                // back stack.
                finish();


            }
        });

        adRequest1 = new AdRequest.Builder().build();

        // Loading starts at once so an ad can be ready by position 2, the first trigger page.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.admob_app_id));


        AdView mAdView = (AdView) findViewById(R.id.adView);

        // A separate request for the layout's banner, independent of the interstitial's
        // adRequest1.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes back one page with animation; the button is made invisible on position 0 by
                // the listener below.
                pager.setCurrentItem(pager.getCurrentItem()-1, true);

            }
        });
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes forward one page; the listener hides this button when position total-1 is
                // reached.
                pager.setCurrentItem(pager.getCurrentItem()+1, true);

            }
        });
        // The adapter is created with the support FragmentManager, and it asks getItem for
        // fragments as pages are reached.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int value) {
                // Positions are zero-based: with total 16, back is hidden at 0 and next is hidden
                // at 15.
                if(value==0)btn_back.setVisibility(View.INVISIBLE);
                else btn_back.setVisibility(View.VISIBLE);

                if(value==total-1)btn_next.setVisibility(View.INVISIBLE);
                else btn_next.setVisibility(View.VISIBLE);

                // Adds one for display, so position 13 shows as "14" out of "/16".
                presentindex.setText(""+(value+1));
                totalindex.setText("/"+total);


                // These zero-based positions match displayed pages 3, 6, 9, 12, 14, 17, 20, 24 and
                // 26; with total 16 only the first five can be reached.
                if (value==2||value==5||value==8||value==11||value==13||value==16||value==19||value==23||value==25) {

                    // If the ad is not loaded, the old instance is kept (its load requested again
                    // if it failed) and nothing is shown, so the next trigger page checks the
                    // same ad again.
                    if (interstitialAd.isLoaded()) {
                        // After a show, adRequest1 and interstitialAd are both replaced and the
                        // new ad begins loading for the next trigger page.
                        interstitialAd.show();
                        Log.w("SampleIAd","IAd Shown");
                        adRequest1 = new AdRequest.Builder().build();

                        interstitialAd = new InterstitialAd(Handa_22_CircuitBreakersActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    } else {
                        Log.w("SampleIAd", "IAd NOT successfully Loaded");
                        if (!interstitialAd.isLoading()) {
                            // The isLoading check keeps a second load from starting while one for
                            // this instance is still pending.
                            interstitialAd.loadAd(adRequest1);
                        }
                    }


                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }
    @Override
    public void onBackPressed() {
        // User pressed the "Back" button
        Intent BackHome = new Intent(Handa_22_CircuitBreakersActivity.this,MainActivity.class);
        // Back goes to MainActivity, not to the previous screen, and then finishes this activity.
        startActivity(BackHome);
        finish();

    }
    /**
     * getItem builds a fresh fragment for a position on demand; FragmentStatePagerAdapter may drop
     * fragments far from view and ask for them again later.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch(position)
            {
                // Positions 0 to 15 map in order to sixteen images; every case passes the same
                // title string.
                case 0:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page276);

                case 1:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page277);

                case 2:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page278);

                case 3:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page279);

                case 4:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page280);

                case 5:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page281);

                case 6:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page282);

                case 7:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page283);

                case 8: return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page284);

                case 9:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page285);

                case 10:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page286);

                case 11:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page287);

                case 12:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page288);

                case 13:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page289);

                case 14:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page290);

                case 15:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page291);




                // Positions above 15 fall through to the page246 image, which differs from the
                // image at position 0.
                default: return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page246);

            }
        }

        @Override
        public int getCount() {
            // The pager length follows the Intent's total, so any position without its own case
            // uses the default branch.
            return total;
        }
    }


}
