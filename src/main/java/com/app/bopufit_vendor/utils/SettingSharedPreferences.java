/*
 * Wraps the app's SharedPreferences files for the session: the constructor opens the login,
 * location, vendor and access-token files and keeps an editor for each. saveLoginPreferences and
 * savePinCodeNum copy values from Const's static fields into the login file. The getters read them
 * back with null as the default, and logoutFunction clears that file.
 */
package com.app.bopufit_vendor.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingSharedPreferences {
    private SharedPreferences.Editor vendorEditor;
    private Context context;
    private SharedPreferences walletPaymentAmount, categoryId, vendorPref,shipmentPref;
    private SharedPreferences.Editor walletPaymentAmountEditor, categoryIdEditor,shipmentEditor;
    private SharedPreferences userloginPreferences, locationPref, accessTokenPref, cartItemPref, otpPref, res_statusPref;
    private SharedPreferences.Editor userEditorLogin, locationEditor, editorAccessToken, cartItemEditor, otp_editor, res_statusEditor;

    @SuppressLint("CommitPrefEdits")
    public SettingSharedPreferences(Context context) {
        this.context = context;
        userloginPreferences = context.getSharedPreferences("User Login", Context.MODE_PRIVATE);
        userEditorLogin = userloginPreferences.edit();
        locationPref = context.getSharedPreferences("Location", Context.MODE_PRIVATE);
        locationEditor = locationPref.edit();
        vendorPref = context.getSharedPreferences("vendor", Context.MODE_PRIVATE);
        vendorEditor = vendorPref.edit();
        accessTokenPref = context.getSharedPreferences("Access token", Context.MODE_PRIVATE);
        editorAccessToken = accessTokenPref.edit();
    }

    public void saveRefreshedToken(String value) {
        // commit() writes synchronously, so the token is stored before this returns.
        editorAccessToken.putString("fcmtoken", value).commit();
    }

    public String getRefreshedToken() {
        return accessTokenPref.getString("fcmtoken", null);
    }

    /*All login functionality start here */

    public void saveLoginPreferences() {
        // Each key is committed on its own, six synchronous writes, using whatever Const holds at
        // call time.
        userEditorLogin.putString("user_id", Const.userId).commit();
        userEditorLogin.putString("name", Const.name).commit();
        userEditorLogin.putString("email", Const.email).commit();
        userEditorLogin.putString("contact", Const.contact_no).commit();
        userEditorLogin.putString("state", Const.state_name).commit();
        userEditorLogin.putString("city", Const.city_name).commit();
    }

    public void savePinCodeNum() {
        // Pin data goes into the login file, so logoutFunction removes it as well.
        userEditorLogin.putString("pin_id", Const.pinId).commit();
        userEditorLogin.putString("pin_num", Const.pinNum).commit();
    }

    public String getUserId() {
        // Null means no id was ever saved or logout cleared the file.
        return userloginPreferences.getString("user_id", null);
    }

    public String getUserNameLoginValue() {
        return userloginPreferences.getString("name", null);
    }

    public String getUserEmailLoginValue() {
        return userloginPreferences.getString("email", null);
    }

    public String getStateValue() {
        return userloginPreferences.getString("state", null);
    }

    public String getCityValue() {
        return userloginPreferences.getString("city", null);
    }

    public String getUserPhoneLoginValue() {
        return userloginPreferences.getString("contact", null);
    }

    public String getUserImageLoginValue() {
        // No method in this class writes "image", so this returns null unless another writer
        // stores it.
        return userloginPreferences.getString("image", null);
    }

    public boolean logoutFunction() {
        // Clears every key in the login file, pin data included; returns true once user_id is
        // gone.
        userEditorLogin.clear().commit();
        return getUserId() == null;
    }

}
