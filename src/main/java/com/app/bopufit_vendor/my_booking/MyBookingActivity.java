/*
 * Lists the vendor's bookings under three tabs: Current, Upcoming and History. type holds the
 * selected tab and the presenter reads it when it builds the request, so each tab switch sets it
 * before calling RequestBookingDetails, and the presenter then fills list and calls setAdapter.
 * onCreate sets up the toolbar, which goes on to the tab images and the RecyclerView. The starting
 * tab comes from the type_key extra and defaults to Current.
 */
package com.app.bopufit_vendor.my_booking;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;

import java.util.ArrayList;

public class MyBookingActivity extends AppCompatActivity {

    ImageView iv_history;
    ImageView iv_upcoming;
    ImageView iv_current;
    RecyclerView rv_history;
    /**
     * Shared with every adapter and the presenter; it is cleared and refilled in place, never
     * replaced.
     */
    public ArrayList<BookingHistoryModel> list = new ArrayList<>();
    /**
     * Empty until setRecyclerView reads the intent; the values compared against it are History,
     * Upcoming and Current.
     */
    String type="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_history);

        updateToolBar();

    }


    private void updateToolBar() {
        ImageView back = findViewById(R.id.ib_back);
        TextView title = findViewById(R.id.common_title);
        title.setText(getString(R.string.history));
        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.drawable.arrow_back_white);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // setUI runs from here, so the tab images are looked up before setRecyclerView sets their
        // resources.
        setUI();
    }

    private void setUI() {

        iv_history = findViewById(R.id.iv_history);
        iv_upcoming = findViewById(R.id.iv_upcoming);
        iv_current = findViewById(R.id.iv_current);


        setRecyclerView();

    }


    /**
     * The list is cleared and the adapter set again first, which empties the screen while the new
     * tab's data loads.
     */
    public void historyClicked(View view) {
        list.clear();
        setAdapter();
        // bookingone marks the selected tab and bookingtwo marks the others.
        iv_history.setImageResource(R.mipmap.bookingone);
        iv_upcoming.setImageResource(R.mipmap.bookingtwo);
        iv_current.setImageResource(R.mipmap.bookingtwo);
        type="History";

        new BookingHistoryPresenter(this).RequestBookingDetails();


    }


    public void upcomingClicked(View view) {
        list.clear();
        setAdapter();
        iv_upcoming.setImageResource(R.mipmap.bookingone);
        iv_history.setImageResource(R.mipmap.bookingtwo);
        iv_current.setImageResource(R.mipmap.bookingtwo);
        type="Upcoming";

        new BookingHistoryPresenter(this).RequestBookingDetails();
    }


    public void currentBookingClicked(View view) {
        list.clear();
        setAdapter();
        iv_current.setImageResource(R.mipmap.bookingone);
        iv_upcoming.setImageResource(R.mipmap.bookingtwo);
        iv_history.setImageResource(R.mipmap.bookingtwo);
        type="Current";

        new BookingHistoryPresenter(this).RequestBookingDetails();

    }

    private void setRecyclerView() {
        rv_history = findViewById(R.id.rv_history);
        rv_history.setLayoutManager(new LinearLayoutManager(this.getApplicationContext()));

        try{
            Intent intent = getIntent();

            // A missing extra or a missing key leaves type empty, which leads to the Current
            // default below.
            if(intent.getExtras() != null){
                type = intent.getExtras().getString("type_key", "");
            }
        }catch (Exception e){
            System.out.println("Exception:"+ e);
        }

        // no tab passed in: default to current bookings
        if(type.equals("") || type.isEmpty()){
            type = "Current";
            iv_current.setImageResource(R.mipmap.bookingone);
            iv_upcoming.setImageResource(R.mipmap.bookingtwo);
            iv_history.setImageResource(R.mipmap.bookingtwo);

            new BookingHistoryPresenter(this).RequestBookingDetails();

        }else{
            // On start only Current and Upcoming load here; a type_key of History or any other
            // non-empty value sets no images and sends no request.
            if(type.equals("Current")){

                iv_upcoming.setImageResource(R.mipmap.bookingtwo);
                iv_history.setImageResource(R.mipmap.bookingtwo);
                iv_current.setImageResource(R.mipmap.bookingone);
                new BookingHistoryPresenter(this).RequestBookingDetails();

            }
            if(type.equals("Upcoming")){

                iv_upcoming.setImageResource(R.mipmap.bookingone);
                iv_history.setImageResource(R.mipmap.bookingtwo);
                iv_current.setImageResource(R.mipmap.bookingtwo);
                new BookingHistoryPresenter(this).RequestBookingDetails();
            }

        }




    }


    /**
     * Builds a new adapter over the same list on every call, so the RecyclerView binds all rows
     * again.
     */
    public void setAdapter() {
        BookingHistoryAdapter adapter = new BookingHistoryAdapter(list,this);
        rv_history.setAdapter(adapter);
    }

}
