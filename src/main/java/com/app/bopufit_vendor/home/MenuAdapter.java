/*
 * Binds a list of MenuModel entries to rows inflated from home_row, each showing an icon and a
 * label. The list is kept by reference from the constructor, so its size and order drive
 * getItemCount and onBindViewHolder. Clicks are handled outside the adapter by MenuActivity's
 * touch listener.
 */
package com.app.bopufit_vendor.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;

import java.util.ArrayList;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {

    private ArrayList<MenuModel> allList;
    private Context mContext;

    public MenuAdapter(Context mContext, ArrayList<MenuModel> allList) {
        this.mContext = mContext;
        this.allList = allList;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuModel menuModel = allList.get(position);

        // getImage supplies a drawable resource id, set directly on the row's image view.
        holder.grid_image.setImageResource(menuModel.getImage());
        holder.grid_name.setText(menuModel.getName());

    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, and attaching here
        // would add it twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
         TextView grid_name;
        ImageView grid_image;
        /**
         * Child views are looked up once per holder and reused as rows are recycled, instead of on
         * every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            grid_name = itemView.findViewById(R.id.grid_name);
            grid_image = itemView.findViewById(R.id.grid_image);
        }
    }
}
