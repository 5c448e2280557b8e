/*
 * Steps through the diodes topic as page images in a ViewPager sized by the Intent's "total"
 * extra. onCreate fills the title and counter, wires home, back and next, loads a banner ad and an
 * interstitial, then attaches the adapter and a listener. The listener keeps the counter and the
 * back and next buttons in step with the current page and, on fixed positions, shows a ready
 * interstitial and starts loading its replacement. Home and the back key both start MainActivity
 * and close this screen.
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

public class Handa_9_DiodsActivity extends AppCompatActivity {
    ViewPager pager;
    /**
     * total is the page count for the adapter and the last-page test; currentPage is not read in
     * this class.
     */
    private int currentPage,total;
    private TextView totalindex,presentindex,tv_topic;
    private String topic;
    private ImageButton btn_back,btn_next;
    /**
     * Reassigned after each display, so code reaching the interstitial must go through this field.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_9__diods);
        totalindex=(TextView)findViewById(R.id.totalindex) ;
        presentindex=(TextView)findViewById(R.id.presentindex);
        tv_topic=(TextView)findViewById(R.id.tv_topic);
        Intent i = getIntent();
        topic = i.getStringExtra("topic");
        tv_topic.setText(topic);
        // A missing or non-numeric "total" extra makes parseInt throw here.
        total = Integer.parseInt(i.getStringExtra("total"));
        // The first page is position 0, so "1" is correct until a selection changes it.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        ImageButton btn=(ImageButton)findViewById(R.id.Imbtn_home);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started and this screen finished, so it does not remain
                // underneath.
                Intent i = new Intent(Handa_9_DiodsActivity.this, MainActivity.class);
                startActivity(i);
                Handa_9_DiodsActivity.this.finish();
            }
        });

        // Starts the interstitial loading early so it can be ready at position 2; adRequest1 is
        // kept for retries.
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
                // Targets outside 0 to total - 1 are clamped by ViewPager, so extra taps do
                // nothing.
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
        // Must come after total is parsed, since getCount returns it.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));


        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With total 6, back hides on position 0 and next on position 5.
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

                // Shows the one-based page number, e.g. position 2 displays "3".
                presentindex.setText("" + (position + 1));
                totalindex.setText("/" + total);
                // Show an interstitial on selected pages, then prepare the next one
                if ((position == 2) ||(position==5) ||(position==8) ||(position==11) || (position==14) || (position==17))
                {
                    // Triggers at positions 2, 5, 8, 11, 14 and 17 (pages 3, 6, 9, 12, 15, 18),
                    // each only when total is higher than that position. If loading has not
                    // finished, no ad is shown.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("DemoIAd","IAd Shown");
                        // A displayed interstitial is spent, so a new instance with a new request
                        // starts loading for the next trigger.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd=new InterstitialAd(Handa_9_DiodsActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    }
                    else
                        {
                        Log.w("DemoIAd","IAd NOT successfully Loaded");
                        // Reload only when idle, so repeated triggers do not send overlapping
                        // requests.
                        if (!interstitialAd.isLoading()) {
                            interstitialAd.loadAd(adRequest1);
                        }
                          }
                }

            }

            // Only page selection is handled; these callbacks are required but left empty.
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
        // Back launches MainActivity and finishes, matching the home button.
        Intent i=new Intent(Handa_9_DiodsActivity.this, MainActivity.class);
        startActivity(i);
        Handa_9_DiodsActivity.this.finish();
    }

    /**
     * Fragments for distant pages may be destroyed and recreated through getItem as the user
     * swipes.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count comes from the Intent rather than from the cases listed below.
            return total;
        }

        @Override
        public Fragment getItem(int pos) {
            // Positions 0 to 5 map to one drawable each under the same title.
            switch (pos) {

                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page77b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page78);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page79);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page80);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page81);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page82);
                default:
                    // Positions past 5 fall back to the position-0 image, repeating it when total
                    // exceeds 6.
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page77b);
            }

        }
    }
}
