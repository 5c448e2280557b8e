/*
 * Builds the pages the topic pager shows. newInstance stores the title and drawable id in the
 * fragment's arguments bundle, and onCreateView reads them back to make a bare ImageView in code,
 * with no layout file.
 */
package braritix.com.electricalengineering;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * One page of a topic: its page image, fitted to the pager, with the title as its description.
 */
public class FragmentViewPager extends Fragment {

    /**
     * The values go in the arguments bundle rather than fields because Android restores a
     * recreated fragment through its no-argument constructor with the same arguments.
     */
    public static FragmentViewPager newInstance(String title, int image) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("image", image);
        FragmentViewPager fragment = new FragmentViewPager();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Requires creation through newInstance; a fragment made with the plain constructor has
        // null arguments here.
        image.setImageResource(getArguments().getInt("image"));
        image.setContentDescription(getArguments().getString("title"));
        return image;
    }
}
