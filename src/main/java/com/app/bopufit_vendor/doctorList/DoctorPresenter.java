/*
 * Fetches the logged-in vendor's doctors and feeds them to DoctorListActivity. requestDoctorList
 * posts the vendor id and shows a wait dialog; the base class's request helper later calls
 * getJSONResponseResult, which closes the dialog and, for the doctor-list code with a successful
 * result, turns each array entry into a DoctorListModel, refills the activity's list and has it
 * attach a new adapter.
 */
package com.app.bopufit_vendor.doctorList;

import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.BasePresenter;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.Const;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DoctorPresenter extends BasePresenter {

    DoctorListActivity activity;

    public DoctorPresenter(DoctorListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    void requestDoctorList() {
        // With no connection, only a toast is shown, and no request or dialog follows.
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> map = new HashMap<>();
            // The vendor id comes from the stored session held by getSsp().
            map.put("vendor_id", getSsp().getUserId());

            // Request code url_no_doctor_by_vendor_id tags this call, and getJSONResponseResult
            // only handles responses with that code.
            getJfns().makeHttpRequest("https://www.vendor-portal.example/Vendor/doctor_by_vendor_id", "POST", map,
                    false, Const.ServiceCode.url_no_doctor_by_vendor_id);
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void getJSONResponseResult(String requested_url, String result, int requestCode) {
        // Dismissed first on every response, including failures and other request codes.
        if (getpDialog().isShowing()){
            getpDialog().dismiss();
        }

        if (requestCode == Const.ServiceCode.url_no_doctor_by_vendor_id && SharedMethods.isSuccess(result,activity)) {
            responseDoctorList(result);
        }

    }

    private void responseDoctorList(String resp) {
        try {
            JSONArray jarray = SharedMethods.getDataArray(resp, activity);
            if (jarray != null) {
                // Cleared only once a non-null array arrives, so a response without data keeps the
                // previous list.
                activity.list.clear();
                for (int i = 0; i < jarray.length(); i++) {
                    JsonObject obj = getFromJson(jarray.getJSONObject(i));
                    // Gson maps each key onto the DoctorListModel field of the same name.
                    DoctorListModel model = new Gson().fromJson(obj, DoctorListModel.class);
                    activity.list.add(model);
                }
                activity.setAdapter();
            }
        } catch (Exception e) {
            // Any exception, such as a malformed entry, shows its message; entries already added
            // stay in the list, but setAdapter is not called.
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private JsonObject getFromJson(JSONObject jobj) {
        // Converts an org.json object into Gson's tree by round-tripping through its string form,
        // since Gson's fromJson here takes its own JsonObject type.
        String jobj_str = jobj.toString();
        JsonParser parser = new JsonParser();
        JsonObject newJsonObject = parser.parse(jobj_str).getAsJsonObject();

        return newJsonObject;
    }
}
