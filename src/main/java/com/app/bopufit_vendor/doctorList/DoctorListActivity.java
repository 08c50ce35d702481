/*
 * Lists the vendor's doctors. onCreate runs updateToolBar, which calls setRecyclerView; that sets
 * the layout manager and asks a DoctorPresenter to fetch the list. The presenter later fills the
 * package-visible list field and calls setAdapter, so an adapter is attached only after data
 * arrives.
 */
package com.app.bopufit_vendor.doctorList;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.utils.AllIntent;

import java.util.ArrayList;

public class DoctorListActivity extends AppCompatActivity {
    TextView tv_dept;
    RecyclerView rv_doctor_list;
    /**
     * Cleared and filled by DoctorPresenter, not here; each adapter is built over this same list
     * object.
     */
    ArrayList<DoctorListModel> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_list);
        updateToolBar();
    }

    private void updateToolBar() {
        ImageView ib_back = findViewById(R.id.ib_back);
        TextView common_title = findViewById(R.id.common_title);

        common_title.setText(getString(R.string.doc));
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
        rv_doctor_list = findViewById(R.id.rv_doctor_list);
        // The layout manager is set before the request, so setAdapter only has to attach an
        // adapter.
        rv_doctor_list.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        DoctorPresenter presenter = new DoctorPresenter(this);
        presenter.requestDoctorList();

    }

    void setAdapter() {
        // A new adapter is built on each call, so each successful response rebuilds the whole list
        // view.
        DoctorListAdapter mAdapter = new DoctorListAdapter(this, list);
        rv_doctor_list.setAdapter(mAdapter);
    }

    public void addDoctorClicked(View view) {
        AllIntent.gotoAddDoctorActivity(this);
    }

}
