/*
 * Shows one doctor's profile, read from the launching intent, with a banner of the vendor's
 * images. onCreate stores the model, then updateToolBar, setUIView and setBannerAdapter run in a
 * chain, so each view lookup follows setContentView and the static autoscroll_home is assigned
 * before BannerAdapter uses it. Tapping the round logo opens a full-screen popup of the same
 * doctor image, and AllTiming passes the model on to the weekly slot screen.
 */
package com.app.bopufit_vendor.doctorList;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.components.BannerAdapter;
import com.app.bopufit_vendor.utils.AllIntent;
import com.app.bopufit_vendor.utils.IntentController;
import com.bumptech.glide.Glide;
import com.ceylonlabs.imageviewpopup.ImagePopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class DoctorDetailsActivity extends AppCompatActivity {
    TextView tv_status, doc_name, doc_dept, doc_exp, doc_fees, doc_clinic, doc_ava, doc_spec;
    CircleImageView common_logo;
    LinearLayout ll_recycler;
    /**
     * Static so BannerAdapter can reach it; it holds this activity's view and is replaced by each
     * new instance, and stopped and let go when this activity is destroyed.
     */
    public static AutoScrollViewPager autoscroll_home;
    DoctorListModel doctorListModel;
    ArrayList<MoreImageModel> banner_image_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_details);
        // The cast expects the extra under this key to hold a DoctorListModel; every later method
        // reads doctorListModel without a null check.
        doctorListModel = (DoctorListModel) IntentController.receiveIntent(getIntent(), getString(R.string.doc_list_key));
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
        // Called from here so the toolbar is ready before the body is filled.
        setUIView();
    }

    private void setUIView() {
        // Assigned before setBannerAdapter runs, because BannerAdapter's instantiateItem calls
        // methods on this field.
        autoscroll_home = findViewById(R.id.autoscroll_home);
        // Replaces the empty list from the field initialiser with the model's own list reference.
        banner_image_list = doctorListModel.getVendor_banner();


        // Window is 900 by 800; with full screen, no close icon and close on image tap, the popup
        // is dismissed by tapping the picture.
        final ImagePopup imagePopup = new ImagePopup(this);
        imagePopup.setWindowHeight(900);
        imagePopup.setWindowWidth(800);
        imagePopup.setBackgroundColor(Color.WHITE);  // Optional
        imagePopup.setFullScreen(true); // Optional
        imagePopup.setHideCloseIcon(true);  // Optional
        imagePopup.setImageOnClickClose(true);  // Optional

        doc_name = findViewById(R.id.doc_name);
        doc_dept = findViewById(R.id.doc_dept);
        doc_exp = findViewById(R.id.doc_exp);
        doc_fees = findViewById(R.id.doc_fees);
        doc_clinic = findViewById(R.id.doc_clinic);
        doc_ava = findViewById(R.id.doc_ava);
        doc_spec = findViewById(R.id.doc_spec);
        tv_status = findViewById(R.id.tv_status);
        ll_recycler = findViewById(R.id.ll_recycler);
        common_logo = findViewById(R.id.common_logo);

        Glide.with(DoctorDetailsActivity.this).load(doctorListModel.getDoctor_image()).into(common_logo);
        // The popup loads the same URL through Picasso, while the logo above uses Glide.
        imagePopup.initiatePopupWithPicasso(doctorListModel.getDoctor_image());
        common_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imagePopup.viewPopup();
            }
        });


        doc_name.setText(doctorListModel.getDoctor_name());
        // For example, qualification "MBBS" and department "Cardiology" show as "MBBS -
        // Cardiology".
        doc_dept.setText(doctorListModel.getDoctor_qualification() + " - " + doctorListModel.getDepartment_name());
        // A stored value of "5" is shown as "5 Years".
        doc_exp.setText(doctorListModel.getPractice_experience()+" Years");
        doc_fees.setText(doctorListModel.getDoctor_fee());
        doc_clinic.setText(doctorListModel.getAddress());
        doc_ava.setText(doctorListModel.getAvailability());
        doc_spec.setText(doctorListModel.getDoctor_specialization());

        // Any non-empty text, such as "Mon-Fri", shows "Open Today"; only an empty string shows
        // "Close Today". The value must not be null here.
        if (!doctorListModel.getAvailability().equals("")) {
            tv_status.setText("Open Today");
        } else {
            tv_status.setText("Close Today");
        }

        setBannerAdapter();
    }

    public void setBannerAdapter() {
        // With no banner images no adapter is set, so BannerAdapter never starts the auto-scroll
        // and the pager stays empty.
        if (banner_image_list.size() > 0) {
            BannerAdapter adapter = new BannerAdapter(DoctorDetailsActivity.this, banner_image_list);
            autoscroll_home.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before clearing the static reference, so the destroyed screen's pager is
        // neither left scrolling nor kept reachable.
        autoscroll_home.stopAutoScroll();
        autoscroll_home = null;
        super.onDestroy();
    }

    public void AllTiming(View view) {
        AllIntent.gotoWeekwiseSlotActivity(doctorListModel, this);
    }
}
