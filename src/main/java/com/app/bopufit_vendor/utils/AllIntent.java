/*
 * Static helpers that open the app's screens so callers need not build intents. Login, home and
 * add-doctor start their screen with CLEAR_TOP and NEW_TASK and then finish the caller. Menu,
 * profile and my-booking use the same flags but leave the caller open. Doctor list starts with no
 * flags, while doctor details and week slot pass a DoctorListModel through
 * IntentController.sendIntent under a key taken from string resources.
 */
package com.app.bopufit_vendor.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.add_doctor.AddDoctorFormActivity;
import com.app.bopufit_vendor.doctorList.DoctorDetailsActivity;
import com.app.bopufit_vendor.doctorList.DoctorListActivity;
import com.app.bopufit_vendor.doctorList.DoctorListModel;
import com.app.bopufit_vendor.home.HomeActivity;
import com.app.bopufit_vendor.home.MenuActivity;
import com.app.bopufit_vendor.login.LoginActivity;
import com.app.bopufit_vendor.my_booking.MyBookingActivity;
import com.app.bopufit_vendor.profile.ProfileActivity;
import com.app.bopufit_vendor.utils.IntentController.CustomHashMap;
import com.app.bopufit_vendor.week_slot.WeekSlotActivity;

public class AllIntent {
    /*Intent to redirect to logIn screen*/
    public static void gotToLoginActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TOP removes screens above an existing login instance, and finish() also closes the
        // caller, so back does not return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /*Intent to redirect to home screen*/
    public static void gotoHomeActivity(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The caller is not finished here, so it stays in the back stack unless CLEAR_TOP removes it.
     */
    public static void gotoMenuActivity(Activity activity) {
        Intent intent = new Intent(activity, MenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public static void gotToProfileActivity(Activity activity) {
        Intent intent = new Intent(activity, ProfileActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
    public static void gotoDoctorListActivity(Context context){
        Intent mIntent=new Intent(context,DoctorListActivity.class);
        context.startActivity(mIntent);
    }
    public static void gotoDoctorDetailsActivity(DoctorListModel doctorListModel,Context context){

        // The extra's key is the string resource doc_list_key, so the details screen must read it
        // with the same resource to get the model back.
        CustomHashMap customHashMap=new CustomHashMap().put(context.getString(R.string.doc_list_key),doctorListModel);
        IntentController.sendIntent(context, DoctorDetailsActivity.class,customHashMap);
    }
    public static void gotoWeekwiseSlotActivity(DoctorListModel doctorListModel, Context context){
        // Same pattern as the details screen, but the key is slot_list_key.
        CustomHashMap customHashMap=new CustomHashMap().put(context.getString(R.string.slot_list_key),doctorListModel);
        IntentController.sendIntent(context, WeekSlotActivity.class,customHashMap);
    }

    public static void gotoMyBookingActivity(Activity context){
        Intent mIntent=new Intent(context,MyBookingActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    public static void gotoAddDoctorActivity(Activity context){

        Intent mIntent=new Intent(context,AddDoctorFormActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
        // The caller is finished after the form starts, as the login and home helpers do.
        context.finish();
    }
}
