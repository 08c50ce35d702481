/*
 * onCreate reads the doctor model from the intent. updateToolBar then titles the screen with the
 * doctor's name and calls setRecyclerView, which sets the layout manager and asks a new
 * WeekSlotPresenter for the slots. The presenter's answer arrives later, refills list in place and
 * calls setAdapter, so the RecyclerView has no adapter until then.
 */
package com.app.bopufit_vendor.week_slot;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.doctorList.DoctorListModel;
import com.app.bopufit_vendor.utils.IntentController;
import com.app.bopufit_vendor.utils.TimeSlot;

import java.util.ArrayList;

/**
 * Shows the open and close time of each day that the doctor passed under slot_list_key works at
 * this vendor; WeekSlotPresenter fills list and calls setAdapter.
 */
public class WeekSlotActivity extends AppCompatActivity {
    /**
     * These fields are package-private because WeekSlotPresenter reads doctorListModel and fills
     * list directly.
     */
    DoctorListModel doctorListModel;
    RecyclerView rv_week_slot;
    ArrayList<TimeSlot> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_slot);
        // A missing extra leaves this null, and updateToolBar then fails on getDoctor_name. It
        // must be set before setRecyclerView runs, since the presenter reads the doctor id from
        // it.
        doctorListModel = (DoctorListModel) IntentController.receiveIntent(getIntent(), getString(R.string.slot_list_key));
        updateToolBar();
    }

    private void updateToolBar() {
        ImageView ib_back = findViewById(R.id.ib_back);
        TextView common_title = findViewById(R.id.common_title);

        common_title.setText(doctorListModel.getDoctor_name());
        ib_back.setVisibility(View.VISIBLE);
        ib_back.setImageResource(R.drawable.arrow_back_white);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setRecyclerView();
    }

    private void setRecyclerView() {
        rv_week_slot = findViewById(R.id.rv_week_slot);
        rv_week_slot.setLayoutManager(new LinearLayoutManager(this));
        new WeekSlotPresenter(this).requestWeekSlots();
    }

    /**
     * Called by the presenter after each successful reply. Each call wraps the same list in a new
     * adapter.
     */
    void setAdapter() {
        rv_week_slot.setAdapter(new WeekSlotAdapter(list));
    }
}
