/*
 * Screen that shows the signed-in vendor's profile: onCreate hides the soft keyboard, then
 * updateToolBar sets the title and back arrow and calls initUI, which binds the four EditText
 * fields and asks ProfilePresenter to load the data. The presenter later writes the returned name,
 * contact, email and address straight into those package-visible fields, so they must be bound
 * before any reply arrives.
 */
package com.app.bopufit_vendor.profile;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;

public class ProfileActivity extends AppCompatActivity {
    EditText et_prof_userName, et_prof_mob, et_prof_email, et_prof_adress;
    ProfilePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Keeps the keyboard closed when the screen opens, even though the screen holds editable
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        updateToolBar();
    }

    private void updateToolBar() {
        ImageView backButton = findViewById(R.id.ib_back);
        TextView title = findViewById(R.id.common_title);
        title.setText(getString(R.string.profile));
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.arrow_back_white);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar arrow behaves like the system back key.
                onBackPressed();
            }
        });
        initUI();
    }

    private void initUI() {
        et_prof_userName = findViewById(R.id.et_prof_userName);
        et_prof_mob = findViewById(R.id.et_prof_mob);
        et_prof_email = findViewById(R.id.et_prof_email);
        et_prof_adress = findViewById(R.id.et_prof_address);
        presenter = new ProfilePresenter(this);
        // The reply handler writes into the four fields bound just above, so this request must
        // come after them.
        new ProfilePresenter(this).requestUserProfileData();
    }
}
