/*
 * Gives each presenter its own progress dialog, JSONFunctions client and preferences wrapper, all
 * built from the constructor's context. It registers itself as the JSONFunctions listener, so
 * subclasses receive replies by overriding getJSONResponseResult; this default ignores them.
 */
package com.app.bopufit_vendor.baseclasses;

import android.content.Context;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.parse.JSONFunctions;
import com.app.bopufit_vendor.utils.SettingSharedPreferences;

import dmax.dialog.SpotsDialog;

public class BasePresenter implements JSONFunctions.OnJSONResponseListener {

    private SpotsDialog pDialog;
    private JSONFunctions jfns;
    private SettingSharedPreferences ssp;

    public BasePresenter(Context context) {
        jfns = new JSONFunctions(this);
        pDialog = new SpotsDialog(context, R.style.CustomPD);
        ssp = new SettingSharedPreferences(context);
    }

    public JSONFunctions getJfns() {
        return jfns;
    }

    /**
     * Sets the dialog non-cancelable on every access, so Back cannot close the spinner while a
     * request runs.
     */
    public SpotsDialog getpDialog() {
        pDialog.setCancelable(false);
        return pDialog;
    }

    public SettingSharedPreferences getSsp() {
        return ssp;
    }


    @Override
    public void getJSONResponseResult(String serviceUrl, String jsonResponse, int requestType) {

    }
}
