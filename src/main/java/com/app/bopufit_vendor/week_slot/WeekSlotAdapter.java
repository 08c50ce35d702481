/*
 * Shows WeekSlotActivity's TimeSlot list. onCreateViewHolder inflates a week_slot_row, and the
 * ViewHolder looks up its three text views once. onBindViewHolder copies the day, the open time
 * and the close time of the slot at that position into those views. The list is kept by reference,
 * so changes made to it show only after a notify call or a new adapter.
 */
package com.app.bopufit_vendor.week_slot;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.utils.TimeSlot;

import java.util.ArrayList;

/**
 * One week_slot_row per day: the day, its open time and its close time.
 */
public class WeekSlotAdapter extends RecyclerView.Adapter<WeekSlotAdapter.ViewHolder> {
    private ArrayList<TimeSlot> list;

    public WeekSlotAdapter(ArrayList<TimeSlot> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.week_slot_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TimeSlot slot = list.get(position);
        holder.tv_day.setText(slot.getDay());
        holder.tv_open_time.setText(slot.getOpentime());
        holder.tv_close_time.setText(slot.getClosetime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_day, tv_open_time, tv_close_time;

        /**
         * The lookups run once per row view, not on every bind while scrolling.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tv_day = itemView.findViewById(R.id.tv_day);
            tv_open_time = itemView.findViewById(R.id.tv_open_time);
            tv_close_time = itemView.findViewById(R.id.tv_close_time);
        }
    }
}
