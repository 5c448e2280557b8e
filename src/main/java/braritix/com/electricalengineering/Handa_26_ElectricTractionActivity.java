/*
 * Presents a run of page images in a swipeable pager with a topic title, a "current/total" page
 * counter, a banner ad and an interstitial ad. onCreate reads the topic and the page count from
 * the launching Intent, wires the home, back and next buttons, and attaches an adapter whose count
 * is that page total. A page-change listener keeps button visibility and the counter in step with
 * the pager and, on set positions, shows the interstitial and starts loading the next one. Both
 * the home button and the back key open MainActivity and finish this screen.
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

public class Handa_26_ElectricTractionActivity extends AppCompatActivity {
    private ViewPager pager;
    private ImageButton btn_back, btn_next;
    private int currentPage;
    private String topic;
    /**
     * Page count taken from the "total" extra; it is the adapter's count and decides when the next
     * button hides.
     */
    private int total;
    private TextView totalindex,presentindex,tv_topic;
    /**
     * Replaced by a new instance after each show, so the listener always works through this field.
     */
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field so the listener can reuse it when it retries a load that has not finished.
     */
    AdRequest adRequest1;
    
    @Override
    protected void onCreate(Bundle savedInstancceState) {
        super.onCreate(savedInstancceState);
        setContentView(R.layout.activity_handa_26__electric_traction);
        totalindex = (TextView) findViewById(R.id.totalindex);
        presentindex = (TextView) findViewById(R.id.presentindex);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        topic = getIntent().getStringExtra("topic");
        tv_topic.setText(topic);
        // parseInt throws NumberFormatException if the extra is missing or not a decimal number,
        // so the launcher must pass a string such as "10".
        total = Integer.parseInt(getIntent().getStringExtra("total"));
        // The listener reacts only to later page changes, not to the first page, so the counter's
        // starting text is set here.
        presentindex.setText("1");
        totalindex.setText("/"+total);
        ImageButton homeBtn = (ImageButton) findViewById(R.id.Imbtn_home);
        homeBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Finishing after the start keeps this screen out of the back stack.
                Intent i = new Intent(Handa_26_ElectricTractionActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
        //  For Interstitial Add
        adRequest1 = new AdRequest.Builder().build();

        // Loading starts now so an ad can be ready by the time the user reaches the first trigger
        // position.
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
                // ViewPager keeps the requested index within 0..count-1, so a step past either end
                // leaves the page unchanged.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
            
        });
        
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        btn_next.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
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

                // The back button is hidden on the first page and the next button on the last
                // page. With total 10, next hides at position 9.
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
                
                // Positions are zero-based and the label is one-based, so position 4 shows "5"
                // beside "/10".
                presentindex.setText(""+(position+1));
                totalindex.setText("/"+total);
                
                // Trigger positions are zero-based, so the ad comes up on pages 3, 5, …, 17 and
                // 30. Position 29 is reached only when total is at least 30.
                if(position==2 || position==4 || position==6 || position==8 || position==10 || position==12 || position==14 || position==16 || position==29){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        Log.w("AppIAd", "IAd Shown");
                        // A shown interstitial is not reused, so a fresh instance is built and
                        // starts loading for the next trigger.
                        adRequest1 = new AdRequest.Builder().build();
                        interstitialAd = new InterstitialAd(Handa_26_ElectricTractionActivity.this);
                        interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                        interstitialAd.loadAd(adRequest1);
                    }else {
                        // The interstitial wasn't loaded yet.
                        Log.w("AppIAd", "IAd NOT successfully Loaded");
                        // A reload starts only when none is in progress, so requests on the same
                        // object do not overlap.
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
     * Builds page fragments on demand through getItem. Being a state adapter, it may destroy
     * fragments that are off screen and keep only their saved state.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter{
        public MyPagerAdapter(FragmentManager fm){
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0–9 map to ten images. Any higher position, reached when total is over 10,
            // gets the same image as position 0.
            switch (position){
                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page324b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page325);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page326);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page327);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page328);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page329);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page330);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page331);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page332);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page333);

                default:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page324b);
            }
        }

        @Override
        public int getCount() {
            // The page count comes from the Intent, not from how many cases getItem has.
            return total;
        }
    }

    @Override
    public void onBackPressed() {
        // Opens MainActivity and finishes this screen, rather than just going back to the previous
        // one.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
    
}
