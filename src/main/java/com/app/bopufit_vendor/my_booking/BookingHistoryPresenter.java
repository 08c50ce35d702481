/*
 * Sends the vendor's booking requests and turns the replies into updates on MyBookingActivity.
 * Each Request method checks connectivity, builds a form map that starts with the logged-in vendor
 * id, passes it to the helper from BasePresenter with a request code, and shows the progress
 * dialog. Replies arrive in getJSONResponseResult with that code: url_no_booking_detail rebuilds
 * the activity's list and adapter, while url_no_approve_booking_status and
 * url_no_booking_cancel_request confirm an accept or a cancel and leave for the home screen.
 */
package com.app.bopufit_vendor.my_booking;

import android.util.Log;
import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.BasePresenter;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.AllIntent;
import com.app.bopufit_vendor.utils.Const;
import com.app.bopufit_vendor.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingHistoryPresenter extends BasePresenter {

    MyBookingActivity activity;

    public BookingHistoryPresenter(MyBookingActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void RequestBookingDetails() {
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("vendor_id", getSsp().getUserId());
            // The activity's type selects which bookings the server returns, so it must be set
            // before this call, as every tab handler does.
            hm.put("type",activity.type);


            // Request code url_no_booking_detail sends the reply to responseHistory.
            getJfns().makeHttpRequest("https://www.booking-service.example/Vendor/booking_detail", "POST", hm, false, Const.ServiceCode.url_no_booking_detail);
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    void RequestBookingCancelation(String edittext,String booking_appointment_id) {
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("vendor_id", getSsp().getUserId());
            hm.put("booking_appointment_id",booking_appointment_id);
            hm.put("comment",edittext);


            // Request code url_no_booking_cancel_request marks this as a cancellation in
            // getJSONResponseResult.
            getJfns().makeHttpRequest("https://www.booking-service.example/Vendor/cancel_booking_status", "POST", hm, false, Const.ServiceCode.url_no_booking_cancel_request);
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    void RequestBookingAccepted(String booking_appointment_id,String queue, String time) {
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> hm = new HashMap<>();
            hm.put("vendor_id", getSsp().getUserId());
            hm.put("booking_appointment_id", booking_appointment_id);
            hm.put("queue_no", queue);
            hm.put("time", time);
            Log.e("HASHMAP",hm.toString());


            // Request code url_no_approve_booking_status marks this as an acceptance in
            // getJSONResponseResult.
            getJfns().makeHttpRequest("https://www.booking-service.example/Vendor/approve_booking_status", "POST", hm, false, Const.ServiceCode.url_no_approve_booking_status);
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    // requestType is the request code passed to makeHttpRequest
    @Override
    public void getJSONResponseResult(String serviceUrl, String jsonResponse, int requestType) {
        // The dialog is dismissed before the switch, so a reply with any code clears it.
        if (getpDialog().isShowing()) {
            getpDialog().dismiss();
        }

        switch (requestType) {


            case Const.ServiceCode.url_no_booking_detail:
                if (SharedMethods.isSuccess(jsonResponse, activity, activity.rv_history)) {
                    responseHistory(jsonResponse);
                }
                break;

            case Const.ServiceCode.url_no_approve_booking_status:
                if (SharedMethods.isSuccess(jsonResponse, activity)) {
                    Utils.showToast("Appointment has been Accepted Successfully", activity);
                    // After a successful accept the screen moves home instead of reloading the
                    // list.
                    AllIntent.gotoHomeActivity(activity);
                }
                break;


            case Const.ServiceCode.url_no_booking_cancel_request:
                if (SharedMethods.isSuccess(jsonResponse, activity)) {
                    Utils.showToast("Appointment has been Cancellled", activity);
                    AllIntent.gotoHomeActivity(activity);
                }
                break;

        }


    }

    private void responseHistory(String json) {
        try {


            JSONArray jsonArray = SharedMethods.getDataArray(json, activity, activity.rv_history);
            // A null array leaves the current list and adapter untouched.
            if (jsonArray != null) {
                // The list is cleared only after a usable array arrives, then refilled in server
                // order and handed to a new adapter through setAdapter.
                activity.list.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    // Each org.json object is parsed again as a Gson JsonObject so that Gson can
                    // map it onto BookingHistoryModel.
                    BookingHistoryModel bean = new Gson().fromJson(getFromJson(jsonArray.getJSONObject(i)), BookingHistoryModel.class);
                    // Tags each row with the tab that was requested, which the adapter reads to
                    // choose between History and live handling.
                    bean.setType(activity.type);
                    activity.list.add(bean);

                }
              activity.setAdapter();

            }
        } catch (Exception e) {
            // Any failure shows its message in a toast. Rows added before the failure stay in the
            // list, but setAdapter is not reached.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Goes through the string form because org.json and Gson use different object types.
     */
    private JsonObject getFromJson(JSONObject json) {
        String myJosn = json.toString();
        JsonParser parser = new JsonParser();
        JsonObject jObject = parser.parse(myJosn).getAsJsonObject();

        return jObject;
    }
}
