/*
 * Pages a list of image models into an auto-scrolling banner, inflating one row per page and
 * loading its image with Glide. Each page it builds also configures and starts the pager held in
 * DoctorDetailsActivity.autoscroll_home, so that static field must be set before this adapter is
 * attached, as DoctorDetailsActivity.setBannerAdapter does. Tapping a page passes that page's
 * model to Serializer.serialize.
 */
package com.app.bopufit_vendor.components;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.doctorList.DoctorDetailsActivity;
import com.app.bopufit_vendor.doctorList.MoreImageModel;
import com.app.bopufit_vendor.utils.Serializer;
import com.bumptech.glide.Glide;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import java.io.IOException;
import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {

    LayoutInflater mLayoutInflater;
    Context context;
    /**
     * Held by reference, not copied; getCount reads its current size, so the page count follows
     * the caller's list.
     */
    ArrayList<MoreImageModel> offAdAll;

    public BannerAdapter(Context context, ArrayList<MoreImageModel> offAdAll) {
        this.context = context;
        this.offAdAll = offAdAll;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return offAdAll.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.offer_ad_row, null);
        final MoreImageModel image_url = offAdAll.get(position);
        ImageView imageView = itemView.findViewById(R.id.home_ad_image);
        // thumbnail(0.5f) shows a half-size version first while the full image loads.
        Glide.with(context).load(image_url.getMore_image()).thumbnail(0.5f).into(imageView);
        Log.e("imageView", String.valueOf(imageView));

        // Runs on every page creation, not once: the first move comes after 2000 ms, then every
        // 5000 ms, with cycling on and direction RIGHT.
        DoctorDetailsActivity.autoscroll_home.startAutoScroll(2000);
        DoctorDetailsActivity.autoscroll_home.setInterval(5000);
        DoctorDetailsActivity.autoscroll_home.setCycle(true);
        DoctorDetailsActivity.autoscroll_home.setDirection(AutoScrollViewPager.RIGHT);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // An IOException is printed and not rethrown, so the tap ends there.
                    Serializer.serialize(image_url);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view returned by instantiateItem, and the cast expects the
        // offer_ad_row root to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their own view, which is why instantiateItem returns itemView as the
        // key.
        return view == object;
    }


}
