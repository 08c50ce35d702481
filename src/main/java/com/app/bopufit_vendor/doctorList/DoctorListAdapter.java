/*
 * Binds each doctor model to a row showing a round photo and the doctor's name, and opens the
 * detail screen for the tapped row. Rows are inflated from department_row and reused by
 * RecyclerView, so onBindViewHolder sets the image, text and click listener again on every bind.
 */
package com.app.bopufit_vendor.doctorList;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.utils.AllIntent;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.CommonListViewHolder> {
    private Context mContext;
    /**
     * Held by reference; getItemCount reads its current size, so the row count follows the
     * caller's list.
     */
    private ArrayList<DoctorListModel> list;
    private Boolean expand = false;

    private ImagesAdapter mAdapter;

    public DoctorListAdapter(Context mContext, ArrayList<DoctorListModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public CommonListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.department_row, parent, false);
        return new CommonListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonListViewHolder holder, int position) {
        // Final so the listener keeps the model of this bind; a reused row gets a new listener
        // carrying its new model.
        final DoctorListModel model = list.get(position);

        // thumbnail(0.1f) shows a one-tenth size preview first while the full photo loads.
        Glide.with(mContext).load(model.getDoctor_image()).thumbnail(0.1f).into(holder.common_logo);
        holder.tv_dept_name.setText(model.getDoctor_name());

        holder.rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllIntent.gotoDoctorDetailsActivity(model, mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class CommonListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rl_parent;
        CircleImageView common_logo;
        TextView tv_dept_name;
        ImageView next_arrow;

        /**
         * Only the logo, parent layout and name view are looked up; rl_parent is the view that
         * takes the row click.
         */
        private CommonListViewHolder(@NonNull View v) {
            super(v);
            common_logo = v.findViewById(R.id.common_logo);
            rl_parent = v.findViewById(R.id.relative_parent);
            tv_dept_name = v.findViewById(R.id.tv_dept_name);

        }
    }
}
