/*
 * Presenter for the home screen that gives HomeActivity access to BasePresenter's shared helpers
 * and can ask the server for banner images. requestBannerImages checks connectivity, sends a POST
 * through the base JSON helper and shows the progress dialog. The helper answers through
 * getJSONResponseResult, which closes the dialog and dispatches on the request code.
 */
package com.app.bopufit_vendor.home;

import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.BasePresenter;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.Const;

public class HomePresenter extends BasePresenter {

    HomeActivity activity;
    public HomePresenter(HomeActivity activity) {
        super(activity);
        this.activity=activity;
    }

    public void requestBannerImages(){
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            // Sent with request code url_no_banner, but getJSONResponseResult only handles
            // url_no_search, so this response is dropped apart from closing the dialog.
            getJfns().makeHttpRequest("https://www.service-host.example/Vendor/banner", "POST", Const.ServiceCode.url_no_banner);
            getpDialog().show();
        } else {
            // Offline, no request is made and no dialog appears; the user only sees the
            // no-internet toast.
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJSONResponseResult(String serviceUrl, String jsonData, int requestType) {
        // The dialog is dismissed only if showing, so a reply that arrives after it was closed
        // does not touch it again.
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        switch (requestType) {
            case Const.ServiceCode.url_no_search:
                SharedMethods.isSuccess(jsonData,activity);
                break;
        }
    }


}
