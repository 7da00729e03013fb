/*
 * Builds the ViewPager's pages, one per entry of imagePaths. Each page is inflated from the
 * full-screen layout. Picasso loads the picture into it in the background, and the name at the
 * same index is shown under it. The inflated page itself is the key object the pager keeps for
 * each position. That is why isViewFromObject compares by identity and destroyItem casts the
 * object back to a View to remove it.
 */
package com.pk.learnbodyparts.Adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pk.learnbodyparts.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One full-screen page per body part: its picture, loaded by Picasso from imagePaths, and its name
 * from names at the same position.
 */
public class FullScreenImageAdapter extends PagerAdapter {

    private Activity activity;
    private List<String> imagePaths;
    private List<String> names;

    public FullScreenImageAdapter(Activity activity, List<String> imagePaths, List<String> names) {
        this.activity = activity;
        this.imagePaths = imagePaths;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The page count comes from imagePaths alone, so names needs at least as many entries for
        // names.get in instantiateItem to succeed.
        return imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = LayoutInflater.from(activity).inflate(R.layout.layout_fullscreen_image, container, false);

        ImageView imgDisplay = page.findViewById(R.id.imgDisplay);
        TextView txtName = page.findViewById(R.id.txtName);

        Picasso.with(activity).load(imagePaths.get(position)).fit().into(imgDisplay);
        txtName.setText(names.get(position));

        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
