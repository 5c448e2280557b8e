/*
 * Presents one topic as a swipeable run of page images with back and next buttons, a one-based "n
 * /total" counter, a banner ad and interstitial ads on chosen pages. onCreate takes the topic
 * title and the page count from the launching Intent, wires the views, and starts the interstitial
 * and banner loads. It then attaches an adapter that maps each position to an image and takes its
 * page count from that same total. The page-change listener shares the total, interstitialAd and
 * adRequest1 fields with onCreate: it updates the buttons and the counter and may show or reload
 * the interstitial. The home button and the system back key both open MainActivity and finish this
 * activity.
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

public class Handa_21_TransmissionLinesandCables extends AppCompatActivity {

    private ViewPager pager;
    private ImageButton btn_back,btn_next;
    private int currentPage;
    /**
     * Page count parsed from the "total" Intent extra; the adapter's getCount returns it, and
     * total-1 is the last index, where the next button is hidden.
     */
    private int total;
    private TextView totalindex,presentindex,tv_topic;
    private String topic;
    /**
     * The listener reads this field on each trigger page, and a fresh instance is assigned to it
     * after every show.
     */
    private InterstitialAd interstitialAd;
    /**
     * Request reused when a failed interstitial is loaded again; it is rebuilt each time a new
     * interstitial is created.
     */
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_21__transmission_linesand_cables);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView)findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // Integer.parseInt throws NumberFormatException if the extra is absent or not numeric, so
        // the caller must pass "total" as a digit string such as "8".
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // Set here because onPageSelected does not run for the page first shown; with total 8 the
        // counter reads "1" and "/8".
        presentindex.setText("1");
        totalindex.setText("/" + total);


        ImageButton imgbtn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        imgbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Back to Home Page
                Intent GoHome = new Intent(Handa_21_TransmissionLinesandCables.this,MainActivity.class);
                // Finishing after the start keeps this topic from staying under MainActivity in
                // the back stack.
                startActivity(GoHome);
                finish();


            }
        });

        adRequest1 = new AdRequest.Builder().build();

        // Requested at creation so the first interstitial has time to load before the first
        // trigger page is reached.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.admob_app_id));


        AdView mAdView = (AdView) findViewById(R.id.adView);

        // The banner gets its own request, separate from the one reused for the interstitial.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves one position with a smooth scroll; onPageSelected hides this button on
                // position 0 and the next button on the last position.
                pager.setCurrentItem(pager.getCurrentItem()-1, true);

            }
        });
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem()+1, true);

            }
        });
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int value) {
                // value is the zero-based position; with total 8, back is hidden at value 0 and
                // next at value 7.
                if(value==0)btn_back.setVisibility(View.INVISIBLE);
                else btn_back.setVisibility(View.VISIBLE);

                if(value==total-1)btn_next.setVisibility(View.INVISIBLE);
                else btn_next.setVisibility(View.VISIBLE);

                // The counter is one-based, so value 2 displays "3" next to "/8".
                presentindex.setText(""+(value+1));
                totalindex.setText("/"+total);

                // Trigger positions are zero-based, so an interstitial is tried on displayed pages
                // 3, 6, 9, 12, 14, 17, 20, 24 and 26; a listed position at or above total cannot
                // be selected and so never fires.
                if (value==2||value==5||value==8||value==11||value==13||value==16||value==19||value==23||value==25) {

                    // show() is called only on a loaded ad. After it, a new InterstitialAd
                    // replaces the old one for the next trigger page.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("SampleIAd","IAd Shown");
                        adRequest1 = new AdRequest.Builder().build();

                        interstitialAd = new InterstitialAd(Handa_21_TransmissionLinesandCables.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    } else {
                        // No ad is shown on this page; a new load of the current instance starts
                        // only if no request for it is pending, so the next trigger page may find
                        // it ready.
                        Log.w("SampleIAd", "IAd NOT successfully Loaded");
                        if (!interstitialAd.isLoading()) {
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
        Intent BackHome = new Intent(Handa_21_TransmissionLinesandCables.this,MainActivity.class);
        // Back opens MainActivity instead of returning to whatever started this activity, then
        // finishes this one.
        startActivity(BackHome);
        finish();

    }
    /**
     * FragmentStatePagerAdapter calls getItem whenever it needs a fragment for a position,
     * including after it has dropped fragments far from the current page.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch(position)
            {
                // Each page gets the same title string; only the drawable differs from position to
                // position.
                case 0:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page268b);

                case 1:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page269);

                case 2:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page270);

                case 3:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page271);

                case 4:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page272);

                case 5:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page273);

                case 6:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page274);

                case 7:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page275);

                // Any position without a case, which includes every position from 8 upward when
                // total is above 8, shows the same image as position 0.
                default: return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page268b);

            }
        }

        @Override
        public int getCount() {
            // The number of pages comes from the Intent alone, not from the cases in getItem.
            return total;
        }
    }


}
