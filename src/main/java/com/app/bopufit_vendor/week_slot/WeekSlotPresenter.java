/*
 * requestWeekSlots posts the doctor's id and the logged-in vendor's id and shows the progress
 * dialog. The reply comes back through getJSONResponseResult, which closes the dialog, turns each
 * entry of the data array into a TimeSlot in the activity's list, and calls setAdapter. Without a
 * connection, only a toast is shown and nothing is sent.
 */
package com.app.bopufit_vendor.week_slot;

import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.BasePresenter;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.Const;
import com.app.bopufit_vendor.utils.TimeSlot;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the doctor's slot for each day at the logged-in vendor and fills WeekSlotActivity's list.
 */
public class WeekSlotPresenter extends BasePresenter {

    WeekSlotActivity activity;

    public WeekSlotPresenter(WeekSlotActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void requestWeekSlots() {
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> map = new HashMap<>();
            map.put(Const.Params.doctor_id, activity.doctorListModel.getDoctor_id());
            map.put(Const.Params.vendor_id, getSsp().getUserId());
            getJfns().makeHttpRequest(Const.WebService.slot_by_doctor_id_day_wise, "POST", map, false,
                    Const.ServiceCode.url_no_slot_by_doctor_id_day_wise);
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getJSONResponseResult(String serviceUrl, String jsonResponse, int requestType) {
        // Dismissed whatever the outcome, including a failed request with a null body.
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        // The request code lets the shared callback ignore replies meant for other requests.
        if (requestType == Const.ServiceCode.url_no_slot_by_doctor_id_day_wise && SharedMethods.isSuccess(jsonResponse, activity)) {
            try {
                JSONArray data = SharedMethods.getDataArray(jsonResponse, activity);
                // A null data array leaves both the list and the adapter as they were.
                if (data != null) {
                    // Cleared before refilling, so a repeated reply does not duplicate rows.
                    activity.list.clear();
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject slot = data.getJSONObject(i);
                        // A missing day, start_time or end_time key throws JSONException. The rows
                        // read so far stay in list, setAdapter is skipped, and the message is
                        // shown as a long toast.
                        activity.list.add(new TimeSlot(slot.getString("day"), slot.getString("start_time"), slot.getString("end_time")));
                    }
                    activity.setAdapter();
                }
            } catch (JSONException e) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
