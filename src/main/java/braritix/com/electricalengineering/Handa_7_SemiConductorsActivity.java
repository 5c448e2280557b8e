/*
 * Shows a topic as a swipeable series of full-page images in a ViewPager whose page count comes
 * from the launching Intent's "total" extra. onCreate reads the title and count, wires the home,
 * back and next buttons, starts a banner ad and preloads an interstitial, then installs the
 * adapter and a page listener. The listener keeps the page counter and button visibility in step
 * with the pager and shows the interstitial on certain pages, replacing it with a freshly loading
 * one. Home and the system back key both start MainActivity and finish this screen.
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

public class Handa_7_SemiConductorsActivity extends AppCompatActivity {
    ViewPager pager;
    /**
     * total sizes the adapter and marks the last page for the next button; currentPage is not read
     * in this class.
     */
    private int currentPage,total;
    private TextView totalindex,presentindex,tv_topic;
    private String topic;
    private ImageButton btn_back,btn_next;
    /**
     * Replaced with a new instance after each show, so the listener must read this field each time
     * rather than keep its own reference.
     */
    private InterstitialAd interstitialAd;
    AdRequest adRequest1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handa_7__semi_conductors);
        totalindex=(TextView)findViewById(R.id.totalindex) ;
        presentindex=(TextView)findViewById(R.id.presentindex);
        tv_topic=(TextView)findViewById(R.id.tv_topic);
        Intent i = getIntent();
        topic = i.getStringExtra("topic");
        tv_topic.setText(topic);
        // The "total" extra must be a decimal string; a missing or non-numeric value makes
        // parseInt throw and onCreate fails.
        total = Integer.parseInt(i.getStringExtra("total"));
        // The pager opens on position 0, so the counter starts at "1"; the listener rewrites it on
        // each page change.
        presentindex.setText("1");
        totalindex.setText("/" + total);
        ImageButton btn=(ImageButton)findViewById(R.id.Imbtn_home);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting MainActivity and then finishing means this screen is not left on the
                // back stack.
                Intent i = new Intent(Handa_7_SemiConductorsActivity.this,MainActivity.class);
                startActivity(i);
                Handa_7_SemiConductorsActivity.this.finish();
            }
        });
    // Loading starts here so an ad can be ready by the first trigger page; adRequest1 is kept in a
    // field so a failed load can be retried with it.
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
            // ViewPager clamps the requested item to the valid range, so stepping below 0 or past
            // the last page has no effect.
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
    // getCount reads total, so total must already be parsed when the adapter is attached here.
    pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));


    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Back is hidden on the first page and next on the last (position total - 1); with
            // total 14, position 13 hides next.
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

            // Positions are zero-based, so position 4 shows "5" next to "/14".
            presentindex.setText("" + (position + 1));
            totalindex.setText("/" + total);
            // Show an interstitial on selected pages, then prepare the next one
            if ((position == 2) ||(position==5) ||(position==8) ||(position==11) || (position==15) || (position==20) || (position==25))
            {
                // Trigger positions 2, 5, 8, 11, 15, 20 and 25 are displayed pages 3, 6, 9, 12,
                // 16, 21 and 26; each is reached only when total is larger than that position. If
                // no ad has finished loading, the page turn passes without one.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    Log.w("DemoIAd","IAd Shown");
                    // A shown interstitial is not reused: a new instance with a fresh request
                    // replaces it so the next trigger page has one loading.
                    adRequest1 = new AdRequest.Builder().build();
                    interstitialAd=new InterstitialAd(Handa_7_SemiConductorsActivity.this);
                    interstitialAd.setAdUnitId(getString(R.string.interstitialadunitid));
                    interstitialAd.loadAd(adRequest1);
                }
                else
                {
                    Log.w("DemoIAd","IAd NOT successfully Loaded");
                    // Retry only when no load is in flight, so passing several trigger pages
                    // quickly does not stack requests.
                    if (!interstitialAd.isLoading()) {
                        interstitialAd.loadAd(adRequest1);
                    }

                }

            }

        }

        // Only selection matters here; scroll progress and scroll state are ignored.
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
        // Back goes to a newly started MainActivity instead of simply closing this screen.
        Intent i=new Intent(Handa_7_SemiConductorsActivity.this,MainActivity.class);
        startActivity(i);
        Handa_7_SemiConductorsActivity.this.finish();
    }

    /**
     * FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of the
     * rest, so getItem can be called again for a page already seen.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count is whatever the Intent supplied, not the number of cases getItem
            // lists.
            return total;
        }
        @Override
        public Fragment getItem(int pos) {
            // Positions 0 to 13 each map to one drawable under the same section title.
            switch(pos) {

                case 0:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1),R.drawable.page55b);
                case 1:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page56);
                case 2:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page57);
                case 3:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page58);
                case 4:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page59);
                case 5:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page60);
                case 6:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page61);
                case 7:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page62);
                case 8:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page63);
                case 9:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page64);
                case 10:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page65);
                case 11:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page66);
                case 12:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page67);
                case 13:
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page68);
                default:
                    // Any position past 13 shows the position-0 image again, so a total above 14
                    // repeats that page.
                    return FragmentViewPager.newInstance(getString(R.string.title_section1), R.drawable.page55b);
            }
        }
}
}
