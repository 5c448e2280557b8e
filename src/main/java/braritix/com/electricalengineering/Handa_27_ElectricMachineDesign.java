/*
 * Shows a sequence of page images in a swipeable pager with a topic heading, a "current/total"
 * counter, a banner ad and an interstitial ad. onCreate takes the topic and page count from the
 * launching Intent, hooks up the home, back and next buttons, and installs an adapter sized to
 * that count. The page-change listener then updates button visibility and the counter, and on
 * fixed positions it shows the interstitial and queues a new one. Leaving by the home button or
 * the back key always opens MainActivity and finishes this activity.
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

public class Handa_27_ElectricMachineDesign extends AppCompatActivity {
    private ViewPager pager;
    private ImageButton btn_back, btn_next;
    private int currentPage;
    private String topic;
    /**
     * Number of pages, parsed from the "total" extra; it sets the adapter count and the position
     * where next hides.
     */
    private int total;
    private TextView totalindex,presentindex,tv_topic;
    /**
     * Swapped for a new object each time an ad is shown, so callers must read the field rather
     * than keep a reference.
     */
    private InterstitialAd interstitialAd;
    /**
     * Reused by the listener for retry loads when the current interstitial is not ready.
     */
    AdRequest adRequest1;
    
    @Override
    protected void onCreate(Bundle savedInstancceState) {
        super.onCreate(savedInstancceState);
        setContentView(R.layout.activity_handa_27__electric_machine_design);
        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // A missing or non-numeric "total" extra makes parseInt throw NumberFormatException and
        // stops the activity from opening. A valid value looks like "27".
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The counter is initialised here because the page-change listener does not fire for the
        // first page.
        presentindex.setText("1");
        totalindex.setText("/"+total);
        ImageButton homeBtn = (ImageButton) findViewById(R.id.Imbtn_home);
        homeBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Finishing after starting MainActivity removes this screen from the back stack.
                Intent i = new Intent(Handa_27_ElectricMachineDesign.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });

        //  For Interstitial Add
        adRequest1 = new AdRequest.Builder().build();

        // Loading begins at creation so an ad has time to arrive before the user swipes to
        // position 2.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
        interstitialAd.loadAd(adRequest1);

        // For Banner Add
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        
        pager = (ViewPager) findViewById(R.id.pager);
        
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // ViewPager clamps the target to 0..count-1, so pressing back on page 0 does
                // nothing.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
            
        });
        
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Pressing next on the last page does nothing, because the index cannot go past
                // count-1.
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
            
        });
        
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Back is hidden at position 0 and next at position total-1. With total 27, next
                // hides at position 26.
                if(position == 0){
                    btn_back.setVisibility(View.INVISIBLE);
                }else{
                    btn_back.setVisibility(View.VISIBLE);
                }
                
                if(position == total-1){
                    btn_next.setVisibility(View.INVISIBLE);
                }
                else{
                    btn_next.setVisibility(View.VISIBLE);
                }
                
                // The zero-based position becomes a one-based label: position 26 shows "27"
                // followed by "/27".
                presentindex.setText(""+(position+1));
                totalindex.setText("/"+total);
                // These zero-based positions mean the ad appears on pages 3, 5, 7, 9, 11, 13, 15,
                // 17 and 30. Page 30 needs total to be at least 30.
                if(position==2 || position==4 || position==6 || position==8 || position==10 || position==12 || position==14 || position==16 || position==29){
                    // Only a loaded ad is shown. Otherwise the branch below just logs and retries,
                    // and the user sees no ad on that page.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");
                        // Each InterstitialAd shows once, so a new instance is created and starts
                        // loading straight away for the next trigger position.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_27_ElectricMachineDesign.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    }else {
                        // The interstitial wasn't loaded yet.
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // The retry runs only when no load is in progress, to avoid stacking
                        // requests on the same instance.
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

    /**
     * Supplies fragments for the pager as pages are needed. As a state adapter, it may drop
     * fragments that are off screen and rebuild them later from saved state.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter{
        public MyPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Cases 0–26 give 27 distinct images. Any position from 27 up, reached when total is
            // more than 27, falls to the default and shows the position-0 image. With total 30,
            // positions 27, 28 and 29 all repeat the first image.
            switch (position){
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page333b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page334);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page335);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page336);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page337);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page338);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page339);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page340);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page341);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page342);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page343);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page344);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page345);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page346);
                case 14:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page347);
                case 15:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page348);
                case 16:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page349);
                case 17:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page350);
                case 18:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page351);
                case 19:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page352);
                case 20:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page353);
                case 21:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page354);
                 case 22:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page355);
                case 23:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page356);
                case 24:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page357);
                case 25:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page358);
                case 26:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page359);


                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page333b);
            }
        }

        @Override
        public int getCount() {
            // The count follows the Intent's total, so it can be larger or smaller than the 27
            // cases above.
            return total;
        }
    }
    @Override
    public void onBackPressed() {
        // Replaces the default back action: it starts MainActivity and finishes this activity
        // instead of returning to the screen that opened it.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    
}
