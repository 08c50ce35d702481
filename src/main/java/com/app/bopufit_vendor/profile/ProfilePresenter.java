/*
 * Fetches the vendor profile from the server and fills ProfileActivity's fields with it.
 * requestUserProfileData posts the stored user id under code url_no_profile_data and shows a wait
 * dialog. getJSONResponseResult dismisses the dialog, ignores replies with any other code or that
 * SharedMethods.isSuccess rejects, and hands the rest to responseProfileDetails.
 */
package com.app.bopufit_vendor.profile;

import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.BasePresenter;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.Const;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfilePresenter extends BasePresenter {
    ProfileActivity activity;

    public ProfilePresenter(ProfileActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void requestUserProfileData() {
        // Without a connection only a toast appears; no dialog is shown and no request is made.
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put(Const.Params.user_id, getSsp().getUserId());
            // The last argument is the code that getJSONResponseResult compares, which is how this
            // reply is told apart from others reaching the same callback.
            getJfns().makeHttpRequest(Const.WebService.profile_data, "POST", hashMap, false, Const.ServiceCode.url_no_profile_data);
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJSONResponseResult(String serviceUrl, String result, int requestType) {
        // The dialog is dismissed before the code check, so a reply of any type closes it.
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        if (requestType == Const.ServiceCode.url_no_profile_data) {
            if (SharedMethods.isSuccess(result, activity)) {
                responseProfileDetails(result);
            }
        }
    }

    private void responseProfileDetails(String result) {
        try {
            JSONArray jsonArrayProfileData = SharedMethods.getDataArray(result, activity);
            if (jsonArrayProfileData != null) {
                // Each element overwrites the same four fields, so with several elements only the
                // last stays visible; an empty array leaves the fields unchanged.
                for (int i = 0; i < jsonArrayProfileData.length(); i++) {
                    JSONObject jsonObject = jsonArrayProfileData.getJSONObject(i);
                    activity.et_prof_userName.setText(jsonObject.getString("Name"));
                    activity.et_prof_mob.setText(jsonObject.getString("Contact"));
                    activity.et_prof_email.setText(jsonObject.getString("Email"));
                    activity.et_prof_adress.setText(jsonObject.getString("Address"));
                }
            }
        } catch (Exception e) {
            // Any failure, such as getString throwing when one of the four keys is missing, shows
            // the exception message; fields set before the failure keep their new text.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
