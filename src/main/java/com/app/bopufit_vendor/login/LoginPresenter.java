/*
 * Sends the vendor login request and turns a successful reply into stored session data. login
 * posts the email, the password and the stored messaging token through the base JSON helper and
 * shows the progress dialog. The helper answers via getJSONResponseResult, which closes the dialog
 * and, for the login request code, runs SharedMethods.isSuccess before getLoginResponse parses the
 * body. Parsed user fields go into static Const fields, are saved by saveLoginPreferences, and
 * only then does the app move to HomeActivity.
 */
package com.app.bopufit_vendor.login;

import android.util.Log;
import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.BasePresenter;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.AllIntent;
import com.app.bopufit_vendor.utils.Const;
import com.app.bopufit_vendor.utils.Utils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    LoginActivity activity;
    public LoginPresenter(LoginActivity activity) {
        super(activity);
        this.activity=activity;
    }

    /**
     * The value sent under "email" is whatever LoginActivity read from its username field.
     */
    void login(final String email, final String password) {
        if (JSONFunctions.isInternetOn(activity)) {
            getpDialog().setTitle("Please wait...");
            HashMap<String, String> nameValuePairs = new HashMap<String, String>();
            nameValuePairs.put("email",email);
            nameValuePairs.put("password",password);
            // The token is the one MyFirebaseInstanceIdService saved through saveRefreshedToken in
            // SettingSharedPreferences.
            nameValuePairs.put("token",getSsp().getRefreshedToken());
            Log.e("token",getSsp().getRefreshedToken());
            // Request code url_no_login ties this call to its branch in getJSONResponseResult.
            getJfns().makeHttpRequest("https://www.service-host.example/Vendor/login", "POST", nameValuePairs, false, Const.ServiceCode.url_no_login);
            getpDialog().show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void getJSONResponseResult(String serviceUrl, String jsonData, int requestType) {
        if (getpDialog().isShowing())
            getpDialog().dismiss();
        switch (requestType) {
            case Const.ServiceCode.url_no_login:
                // The body is parsed only when isSuccess returns true, so a failure reply never
                // reaches getLoginResponse.
                if (SharedMethods.isSuccess(jsonData,activity))
                    getLoginResponse(jsonData);
                break;
        }
    }

    private void getLoginResponse(String jsonData){
        try {
            JSONObject jb= new JSONObject(jsonData);
            JSONArray data=jb.getJSONArray("Data");
            // Only the first element of "Data" is used. An empty array shows the reply's "message"
            // as a toast and stays on the login screen.
            if (data.length()>0){
                JSONObject main = data.getJSONObject(0);
                Const.userId = main.getString("user_id");
                Const.name = main.getString("name");
                Const.email = main.getString("email");
                Const.contact_no = main.getString("contact");
                Const.state_name = main.getString("state_name");
                Const.city_name = main.getString("city_name");
                // saveLoginPreferences takes no arguments, so it must run after all six Const
                // fields are assigned above.
                getSsp().saveLoginPreferences();
                AllIntent.gotoHomeActivity(activity);
            }
            else{
                Utils.showToast(jb.getString("message"),activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
