/*
 * Vendor home screen showing the logged-in user's name, "city, state" line and profile image, all
 * read from stored preferences. It also routes to the menu, the bookings and the doctor list.
 * onCreate sets the layout, then updateToolBar wires the menu button and calls updateUI, which
 * creates a HomePresenter only to reach its preferences helper. relative_booking and
 * relative_doctors take a View, the signature needed for onClick handlers named in layout XML.
 */
package com.app.bopufit_vendor.home;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.utils.AllIntent;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity extends AppCompatActivity{
    TextView tv_home_name,tv_home_address;
    CircleImageView iv_home_image;
    HomePresenter homePresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_home);
        // Keeps the soft keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        updateToolBar();
    }

    private void updateToolBar() {

        ImageView iv_menu=findViewById(R.id.ib_menu);
        iv_menu.setVisibility(View.VISIBLE);
        iv_menu.setImageResource(R.mipmap.menu);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllIntent.gotoMenuActivity(HomeActivity.this);
                // Menu opens with left_in/right_out, and MenuActivity's back press plays the
                // reverse pair, right_in/left_out.
                overridePendingTransition(R.anim.left_in,R.anim.right_out);
            }
        });

        // updateUI runs from here, after setContentView, so every findViewById below finds the
        // inflated views.
        updateUI();
    }

    private void updateUI() {
        tv_home_name=findViewById(R.id.tv_home_name);
        tv_home_address=findViewById(R.id.tv_home_address);
        iv_home_image=findViewById(R.id.iv_home_image);

        homePresenter=new HomePresenter(this);
        tv_home_name.setText(homePresenter.getSsp().getUserNameLoginValue());
        tv_home_address.setText(homePresenter.getSsp().getCityValue()+", "+homePresenter.getSsp().getStateValue());
        // Glide loads the stored image value asynchronously into the circular view, so the text
        // fields appear before the picture.
        Glide.with(this).load(homePresenter.getSsp().getUserImageLoginValue()).into(iv_home_image);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void relative_booking(View view) {
        AllIntent.gotoMyBookingActivity(this);
    }

    public void relative_doctors(View view) {
        AllIntent.gotoDoctorListActivity(this);
    }
}
