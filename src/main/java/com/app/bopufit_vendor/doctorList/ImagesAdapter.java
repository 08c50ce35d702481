/*
 * Shows a list of image models as rows inflated from image_row, loading each URL into the row's
 * image with Glide. The constructor takes a DoctorDetailsActivity, but binding uses the row view's
 * own context for Glide.
 */
package com.app.bopufit_vendor.doctorList;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.bopufit_vendor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImagesAdapter extends RecyclerView.Adapter<ImagesAdapter.ViewHolder> {
    private DoctorDetailsActivity mContext;
    /**
     * Kept by reference; the item count tracks this list's current size.
     */
    private ArrayList<MoreImageModel> allList;

    public ImagesAdapter(DoctorDetailsActivity mContext, ArrayList<MoreImageModel> allList) {
        this.mContext = mContext;
        this.allList = allList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MoreImageModel model = allList.get(position);
        // Glide is bound to the row view's context, so the load follows that context's lifecycle.
        Glide.with(holder.grid_image.getContext()).load(model.getMore_image()).into(holder.grid_image);

    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView grid_image;

        ViewHolder(View v) {
            super(v);
            grid_image = v.findViewById(R.id.grid_image);
        }
    }
}
