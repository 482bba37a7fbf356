/*
 * Backs a ViewPager with one ImageView per entry of the list it was given. Each entry is loaded
 * through Glide, and the view is removed when the pager drops that page.
 */
package com.garradex.aleo.HelperClass;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garradex.aleo.GlideApp;
import com.garradex.aleo.R;

import java.util.ArrayList;

/**
 * One page per image path or URL. A tap on a page reports that image to the click listener.
 */
public class SlidingImageAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<String> images;
    /**
     * May stay null, and taps are then ignored; it can be set after pages exist because it is read
     * at tap time.
     */
    private ImageClickListner clickListner;

    public SlidingImageAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    public void setClickListner(ImageClickListner clickListner) {
        this.clickListner = clickListner;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Final so that the listener below reports the entry this page was built for.
        final String url = images.get(position);
        // Inflated without attaching, so the view is added exactly once, below, and returned as
        // the page's key object.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.sliding_image, container, false);
        GlideApp.with(context).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListner != null) {
                    clickListner.imageItemClicked(url);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page's key object is the ImageView itself, so an identity comparison is enough.
        return view == object;
    }

    public interface ImageClickListner {
        void imageItemClicked(String imageUrl);
    }
}
