/*
 * Pages through the high-voltage topic as a series of full images in a ViewPager, with step
 * buttons, a one-based "n /total" counter and ads. onCreate parses the title and the page total
 * from the Intent and sets up the counter, the buttons, a banner and a first interstitial. It then
 * installs the adapter and a page listener that share the total and interstitialAd fields. On each
 * page change the listener updates the button visibility and the counter, and on certain positions
 * it shows the interstitial or asks it to load again. Home and back both lead to MainActivity and
 * close this activity.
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

public class Handa_23_HighVoltageEngineering extends AppCompatActivity {

    private ViewPager pager;
    private ImageButton btn_back,btn_next;
    private int currentPage;
    /**
     * Parsed from the Intent and used as getCount and as the last index check total-1.
     */
    private int total;
    private TextView totalindex,presentindex,tv_topic;
    private String topic;
    /**
     * Replaced after each show; the listener reads it through the enclosing activity, so it sees
     * the current instance.
     */
    private InterstitialAd interstitialAd;
    /**
     * Shared request reused for the retry load in the listener.
     */
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_23__high_voltage_engineering);

        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView)findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // Throws NumberFormatException when "total" is missing or not a number, so the launcher
        // must supply it as text such as "6".
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // Starts the counter at "1" because onPageSelected is not called for the page first shown.
        presentindex.setText("1");
        totalindex.setText("/" + total);


        ImageButton imgbtn_home = (ImageButton) findViewById(R.id.Imbtn_home);
        imgbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Back to Home Page
                Intent GoHome = new Intent(Handa_23_HighVoltageEngineering.this,MainActivity.class);
                startActivity(GoHome);
                // Finishing removes this screen once MainActivity is on top.
                finish();


            }
        });

        adRequest1 = new AdRequest.Builder().build();

        // Starts the first interstitial load at creation so it can be ready by position 2.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);


        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.admob_app_id));


        AdView mAdView = (AdView) findViewById(R.id.adView);

        // Banner ad request, kept apart from the interstitial's adRequest1.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps back one page; the listener hides this button at position 0.
                pager.setCurrentItem(pager.getCurrentItem()-1, true);

            }
        });
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Steps forward one page; the listener hides this button at position total-1.
                pager.setCurrentItem(pager.getCurrentItem()+1, true);

            }
        });
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int value) {
                // With total 6, back is hidden at position 0 and next at position 5.
                if(value==0)btn_back.setVisibility(View.INVISIBLE);
                else btn_back.setVisibility(View.VISIBLE);

                if(value==total-1)btn_next.setVisibility(View.INVISIBLE);
                else btn_next.setVisibility(View.VISIBLE);

                // Position 4 is shown as "5" beside "/6".
                presentindex.setText(""+(value+1));
                totalindex.setText("/"+total);


                // The trigger positions map to displayed pages 3, 5, 7, 9, 11, 13, 15, 17 and 30;
                // with total 6 only positions 2 and 4 are reachable.
                if (value==2||value==4||value==6||value==8||value==10||value==12||value==14||value==16||value==29) {

                    // Only a loaded ad is passed to show(). The object is then replaced by a new
                    // one.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("SampleIAd","IAd Shown");
                        adRequest1 = new AdRequest.Builder().build();

                        interstitialAd = new InterstitialAd(Handa_23_HighVoltageEngineering.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);

                    } else {
                        // The ad is not ready, so nothing is shown; a retry load starts only when
                        // no request for it is pending.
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
        Intent BackHome = new Intent(Handa_23_HighVoltageEngineering.this,MainActivity.class);
        // Back goes to MainActivity rather than the previous screen, then finishes this one.
        startActivity(BackHome);
        finish();

    }
    /**
     * getItem creates each page's fragment on demand from the position alone, and the pager length
     * comes from total.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch(position)
            {
                // Positions 0 to 5 map to six images in order, all with the same title string.
                case 0:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page291b);

                case 1:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page292);

                case 2:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page293);

                case 3:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page294);

                case 4:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page295);

                case 5:  return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page296);





                // Positions above 5 repeat the page291b image used at position 0.
                default: return FragmentViewPager.newInstance(
                        getString(R.string.title_section1),R.drawable.page291b);

            }
        }

        @Override
        public int getCount() {
            // Returns the Intent's total, so positions without a case fall to the default image.
            return total;
        }
    }


}
