/*
 * Presents one topic as a pager of page images, with a banner ad, a page counter and step buttons
 * that hide at either end. The caller's intent gives the title and, as a string, the page count;
 * that number sets both the counter and the adapter's size. onCreate finds the views, begins
 * loading both ads, then sets the adapter and a page-change listener. On each new selection the
 * listener updates the button visibility and the counter, and on every third page it shows an
 * interstitial if one has loaded, or starts a reload. Leaving through the home button or the
 * device back button always lands on a new MainActivity with this screen finished.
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

public class Handa_17_TransformersActivity extends AppCompatActivity {

    private ViewPager pager;
    private int currentPage;
    private int total; //total number of pages
    private TextView totalindex, presentindex, tv_topic;
    private ImageButton btn_back, btn_next;
    private String topic;
    /**
     * Single field that onPageSelected swaps for a new instance after showing, so any check must
     * go through this field rather than a saved copy.
     */
    private InterstitialAd interstitialAd;

    /**
     * Field so a failed or missing load can be retried with the same request in onPageSelected.
     */
    AdRequest adRequest1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_handa_17__transformers);

        // object of textview for displaying page number
        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);

        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);

        // we pass total number of pages as string.
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // Needed because onPageSelected isn't triggered for the starting page, so nothing else
        // would set "1" here.
        presentindex.setText("1");
        totalindex.setText("/" + total);

        ImageButton Imbtn_home = (ImageButton) findViewById(R.id.Imbtn_home);

        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts MainActivity fresh and finishes this activity, so this screen doesn't
                // stay on the back stack.
                Intent intent = new Intent(Handa_17_TransformersActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

/**********************************************************************************************************************
 *                              Interstitial Ad Setup
 * ********************************************************************************************************************/

        adRequest1 = new AdRequest.Builder().build();
        // Loading early gives the interstitial time to be ready before the reader reaches the
        // first trigger page.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);

        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        // The banner uses its own request, unrelated to adRequest1.
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        pager = (ViewPager) findViewById(R.id.pager);
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Moves one step from the pager's current item, so button presses and swipes share
                // the pager's position as the only source of truth.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });

        // The listener below changes button visibility and counter text, so those views are found
        // before the adapter and listener are attached.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                          @Override
                                          public void onPageSelected(int position) {
                                              // Back is hidden at position 0 and next at position
                                              // total - 1; with total = 20, next disappears on
                                              // position 19.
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

                                              // Converts the zero-based position to a one-based
                                              // page number, e.g. position 19 with total 20 reads
                                              // "20" and "/20".
                                              presentindex.setText("" + (position + 1));
                                              totalindex.setText("/" + total);

                                              // Trigger positions are 2, 5, 8, 11, 14 and 17, i.e.
                                              // displayed pages 3, 6, 9, 12, 15 and 18; other
                                              // pages never touch the interstitial.
                                              if (position == 2 || position == 5 || position == 8 || position == 11 || position == 14 || position == 17) {
                                                  if (interstitialAd.isLoaded()) {
                                                      interstitialAd.show();
                                                      Log.w("DevIAd", "IAd Shown");
                                                      // Once shown, the interstitial is replaced by a
                                                      // newly created one and a new load begins, so later
                                                      // trigger pages can show another ad.
                                                      adRequest1 = new AdRequest.Builder().build();
                                                      interstitialAd = new InterstitialAd(Handa_17_TransformersActivity.this);
                                                      interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                                                      interstitialAd.loadAd(adRequest1);
                                                  } else {
                                                      Log.w("DevIAd", "IAd NOT successfully Loaded");
                                                      // When no ad is ready, a reload is requested only if
                                                      // none is already under way, so repeated trigger
                                                      // pages don't queue extra loads.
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
                                      }
        );
    }

    // when click on back navigation button on device, this activity will be finished
    @Override
    public void onBackPressed() {
        // Same result as the home button: a new MainActivity is started and this screen is
        // finished.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds each page's fragment on demand from its position; the number of pages comes from
     * total, not from the number of cases.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {

            // Positions 0 to 19 each map to their own page image in sequence; every fragment gets
            // the same section title string.
            switch (pos) {
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page169b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page170);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page171);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page172);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page173);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page174);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page175);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page176);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page177);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page178);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page179);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page180);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page181);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page182);
                case 14:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page183);
                case 15:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page184);
                case 16:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page185);
                case 17:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page186);
                case 18:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page187);
                case 19:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page188);
                // Positions beyond 19 reuse the first page's image, so a total above 20 shows that
                // image again for the extra pages.
                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page169b);
            }
        }

        @Override
        public int getCount() {

            // Returns the count parsed from the intent, which fixes the last index checked in
            // onPageSelected.
            return total;
        }


    }
}
