/*
 * Presenter for the add-doctor form. It sends four kinds of POST request through the inherited
 * JSONFunctions, tagging each with a Const.ServiceCode request type: url_no_department for
 * departments, url_no_doctor_request for a doctor request, url_doc_name for doctors by department
 * and url_assign_doc for assigning a doctor. Request bodies are read
 * straight from the activity's public fields (text inputs, dept_id, doctor_id, slotlists,
 * doctor_image, doctor_certificate), so those fields must be filled before the matching request method is called.
 * Replies come back to getJSONResponseResult, which dismisses the shared progress dialog and
 * dispatches on that integer. The codes sent by the request methods and the cases in the switch
 * must stay in step.
 */
package com.app.bopufit_vendor.add_doctor;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.BasePresenter;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.doctorList.DoctorListActivity;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.AllIntent;
import com.app.bopufit_vendor.utils.Const;
import com.app.bopufit_vendor.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddDoctorFormPresenter extends BasePresenter {

    AddDoctorFormActivity activity;

    /**
     * The base constructor builds this presenter's own dialog, JSON client and preferences from
     * the activity context.
     */
    public AddDoctorFormPresenter(AddDoctorFormActivity activity) {
        super(activity);
       this.activity=activity;
    }

    /**
     * Requests the department list with no body, tagged url_no_department.
     */
    void RequestDeptList(){
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            // Skips showing the dialog when the activity is already finishing, so it is not
            // attached to a window that is going away.
            if (!activity.isFinishing())
                getpDialog().show();
            getJfns().makeHttpRequest("https://www.clinic-vendor.example/Vendor/department", "POST", Const.ServiceCode.url_no_department);
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the new-doctor form as request type url_no_doctor_request. The vendor_id comes from
     * stored preferences, and department_id comes from the selection kept in activity.dept_id.
     */
    void requestDocProfileUpload() {
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> map = new HashMap<>();
            map.put("name",activity.et_doctor_name.getText().toString().trim());
            map.put("contact",activity.et_doctor_mob.getText().toString().trim());
            map.put("vendor_id",getSsp().getUserId());
            map.put("email",activity.et_doctor_email.getText().toString().trim());
            map.put("fees",activity.et_doctor_fee.getText().toString().trim());
            map.put("department_id",activity.dept_id);
            map.put("experience",activity.et_doctor_exp.getText().toString().trim());
            map.put("doctor_qualification",activity.et_doctor_qualification.getText().toString().trim());
            map.put("doctor_image",activity.doctor_image);
            map.put("practice_certificate",activity.doctor_certificate);
            getJfns().makeHttpRequest("https://www.clinic-vendor.example/Vendor/doctor_request", "POST",map, false, Const.ServiceCode.url_no_doctor_request);
            // The dialog is shown after the request is started; the reply handler dismisses it
            // only if it is showing.
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dismisses the dialog before dispatching, so it closes even for request types no case
     * handles.
     */
    @Override
    public void getJSONResponseResult(String serviceUrl, String jsonResponse, int requestType) {
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        switch (requestType) {
            case Const.ServiceCode.url_no_department:
                if (SharedMethods.isSuccess(jsonResponse, activity)) {
                    responseDepartmentList(jsonResponse);
                }
                break;
            case Const.ServiceCode.url_no_doctor_request:
                if (SharedMethods.isSuccess(jsonResponse, activity)) {
                    Utils.showToastInCenter("We have received your request and our team will get back to you shortly",activity);
                    AllIntent.gotoHomeActivity(activity);
                }
                break;
            case Const.ServiceCode.url_doc_name:
                if (SharedMethods.isSuccess(jsonResponse, activity)) {
                    responseDoctorList(jsonResponse);
                }
                break;
            // No isSuccess check here, because responseAssignDoctorList reads the result code and
            // shows the message itself.
            case Const.ServiceCode.url_assign_doc:
                responseAssignDoctorList(jsonResponse);
                break;
        }
    }

    /**
     * Because case url_no_department calls this only after isSuccess has seen result 1, the else
     * branch is not reached from there. A JSONException is only printed, and showDepartmentList is
     * then never called.
     */
    private void responseDepartmentList(String jsonResponse) {
        try{
            JSONObject jobj = new JSONObject(jsonResponse);
            ArrayList<DepartmentModel> list = new ArrayList<>();
            int status = jobj.getInt("result");
            if (status == 1) {
                JSONArray result = jobj.getJSONArray("Data");
                for (int i = 0; i < result.length(); i++) {
                    // Each org.json element is turned into a Gson tree before being mapped, so the
                    // JSON keys must match DepartmentModel's field names.
                    list.add(new Gson().fromJson(getFromJson(result.getJSONObject(i)), DepartmentModel.class));
                }
                activity.showDepartmentList(list);
            } else {
                String msg = jobj.getString("message");
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                activity.showDepartmentList(list);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Bridges org.json to Gson by writing the object to a string and parsing it again.
     */
    private JsonObject getFromJson(JSONObject object) {
        String obj = object.toString();
        JsonParser parser = new JsonParser();
        JsonObject json = parser.parse(obj).getAsJsonObject();
        return json;
    }

    /**
     * Asks for the doctors of one department, tagged url_doc_name. Neither this method nor
     * responseDoctorList clears the activity's lists, so each call appends to what earlier calls
     * added.
     */
    public void doctorNameListService(String department_id) {
        if(JSONFunctions.isInternetOn(activity))
        {
            HashMap<String,String> map=new HashMap<>();
            map.put("department_id",department_id);
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
            getJfns().makeHttpRequest("https://www.clinic-vendor.example/Vendor/doctor_by_department", "POST", map, false, Const.ServiceCode.url_doc_name);
        } else {
            Toast.makeText(activity,activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * getDataArray has already shown a toast when it returns null. An empty array just skips the
     * loop.
     */
    private void responseDoctorList(String jsonResponse) {
        Log.d("xyz", "responseDoctorList: " + jsonResponse);
        try {
            JSONArray dataArray = SharedMethods.getDataArray(jsonResponse, activity);
            if (dataArray == null) return;
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject item = dataArray.getJSONObject(i);
                // An entry is added only when all three keys are present, which keeps the name,
                // image and id lists aligned by index. For example, an item with doctor_id and
                // doctor_name but no doctor_image is skipped entirely.
                if (item.has("doctor_id") && item.has("doctor_name") && item.has("doctor_image")) {
                    activity.doctor_name_list.add(item.getString("doctor_name"));
                    activity.doctor_image_list.add(item.getString("doctor_image"));
                    activity.doctor_id_list.add(item.getString("doctor_id"));
                }

            }
        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Assigns the chosen doctor to the department, tagged url_assign_doc. The slot value sent is the
     * string form of activity.slotlists.
     */
    public void assignDoctorService() {
        if(JSONFunctions.isInternetOn(activity))
        {
            HashMap<String,String> map=new HashMap<>();
            map.put("department_id",activity.dept_id);
            map.put("doctor_id",activity.doctor_id);
            map.put("slot",activity.slotlists.toString());
            map.put("vendor_id",getSsp().getUserId());
            getpDialog().show();
            getpDialog().setMessage("Please wait......");
            getJfns().makeHttpRequest("https://www.clinic-vendor.example/Vendor/assign_doctor", "POST", map, false, Const.ServiceCode.url_assign_doc);
        } else {
            Toast.makeText(activity,activity.getString(R.string.no_internet), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On result 1 it shows the message, opens DoctorListActivity and finishes the form. On any
     * other result it only shows the message. Parse errors are shown as a long toast.
     */
    private void responseAssignDoctorList(String jsonResponse) {
        System.out.println("Inside getLoginResponse method:"+jsonResponse);
        try{
            JSONObject jobj = new JSONObject(jsonResponse);
            int status = jobj.getInt("result");
            String msg = jobj.getString("message");
            if (status == 1) {
                Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
                Intent i=new Intent(activity, DoctorListActivity.class);
                activity.startActivity(i);
                activity.finish();

            } else {
                Toast.makeText(activity,msg,Toast.LENGTH_SHORT).show();
            }
        }catch (JSONException e){
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
