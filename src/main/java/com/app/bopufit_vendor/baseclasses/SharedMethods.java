/*
 * Static helpers shared by screens. The main group reads the server's reply format: an integer
 * "result" where 1 means success, a "message" text, and a "Data" or "vendor_banner" array. Other
 * helpers encode bitmaps for upload, open SearchFragment over a container, and validate names and
 * emails. Failures are shown to the user as toasts inside the helpers, so callers only branch on
 * the boolean or null return. The RecyclerView variants also switch the list background between
 * transparent and a no-data image to show whether there is content.
 */
package com.app.bopufit_vendor.baseclasses;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.my_booking.MyBookingActivity;
import com.app.bopufit_vendor.shared.SearchFragment;
import com.app.bopufit_vendor.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedMethods {

    /**
     * Returns true only when result is 1. A null reply shows a generic toast, and any other result
     * shows the server message. Malformed JSON or a missing key shows the parse error and gives
     * false. For example, {"result":0,"message":"Invalid"} shows "Invalid" and returns false.
     */
    public static boolean isSuccess(String resp, Context context) {
        if (resp != null) {
            try {
                Log.d(context.getClass().getSimpleName(), "responsee: " + resp.toString());
                JSONObject jobj = new JSONObject(resp);
                int status = jobj.getInt("result");
                if (status == 1) {
                    return true;
                } else {
                    String msg = jobj.getString("message");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "No response from server. Please try again", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Variant for the booking screen. On a non-1 result or no reply it also empties the
     * activity's list through clearRecyclerView and shows the no-data image.
     */
    public static boolean isSuccess(String resp, MyBookingActivity context, RecyclerView recyclerView) {
        // Resets the background first, so a no-data image from an earlier reply does not stay
        // behind new results.
        if (recyclerView != null)
            recyclerView.setBackgroundResource(android.R.color.transparent);
        if (resp != null) {
            try {
                JSONObject jobj = new JSONObject(resp);
                int status = jobj.getInt("result");
                if (status == 1) {
                    return true;
                } else {
                    String msg = jobj.getString("message");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    clearRecyclerView(context, recyclerView);
                    recyclerView.setBackgroundResource(R.mipmap.no_data);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "No response from server. Please try again", Toast.LENGTH_SHORT).show();
            clearRecyclerView(context, recyclerView);
            recyclerView.setBackgroundResource(R.mipmap.no_data);
        }
        return false;
    }

    /**
     * Returns the non-empty Data array on success, and null when the reply is null, result is not
     * 1 or parsing fails before the array is read. When result is 1 but Data is empty, it shows
     * the message and still returns that empty array. For example,
     * {"result":1,"Data":[],"message":"None"} shows "None" and returns [].
     */
    public static JSONArray getDataArray(String res, Activity activity) {
        JSONArray jsonArray = null;
        if (res != null) {
            try {

                Log.d(activity.getClass().getSimpleName(), "response: " + res);
                JSONObject jobj = new JSONObject(res);
                int status = jobj.getInt("result");
                if (status == 1) {
                    jsonArray = jobj.getJSONArray("Data");
                    if (jsonArray.length() > 0) {
                        return jsonArray;
                    } else {
                        // If message is missing here, the exception is caught, but jsonArray
                        // already holds the empty array, which is returned.
                        String msg = jobj.getString("message");
                        Utils.showErrorToast(msg, activity);
                    }
                } else {
                    String msg = jobj.getString("message");
                    Utils.showErrorToast(msg, activity);

                }
            } catch (JSONException e) {
                Utils.showErrorToast("Error 1 : " + e.getMessage(), activity);
            }
        } else {
            Utils.showErrorToast("No response from server. Please try again", activity);
        }

        return jsonArray;
    }

    /**
     * Same rules as getDataArray, but reads the "vendor_banner" array instead of "Data".
     */
    public static JSONArray getBannerArray(String res, Activity activity) {
        JSONArray jsonArray = null;
        if (res != null) {
            try {
                Log.d(activity.getClass().getSimpleName(), "response: " + res);
                JSONObject jobj = new JSONObject(res);
                int status = jobj.getInt("result");
                if (status == 1) {
                    jsonArray = jobj.getJSONArray("vendor_banner");
                    if (jsonArray.length() > 0) {
                        return jsonArray;
                    } else {
                        String msg = jobj.getString("message");
                        Utils.showErrorToast(msg, activity);
                    }
                } else {
                    String msg = jobj.getString("message");
                    Utils.showErrorToast(msg, activity);

                }
            } catch (JSONException e) {
                Utils.showErrorToast("Error 1 : " + e.getMessage(), activity);
            }
        } else {
            Utils.showErrorToast("No response from server. Please try again", activity);
        }

        return jsonArray;
    }

    /**
     * RecyclerView variant. An empty Data array shows the no-data image without a toast and
     * returns the empty array. A non-1 result shows the image and toasts the message.
     */
    public static JSONArray getDataArray(String resp, Activity context, RecyclerView mRecyclerView) {
        if (mRecyclerView != null)
            mRecyclerView.setBackgroundResource(android.R.color.transparent);
        JSONArray jsonArray = null;
        if (resp != null) {
            try {

                JSONObject jobj = new JSONObject(resp);
                int status = jobj.getInt("result");
                if (status == 1) {
                    jsonArray = jobj.getJSONArray("Data");
                    if (jsonArray.length() > 0) {
                        return jsonArray;
                    } else {
                        mRecyclerView.setBackgroundResource(R.mipmap.no_data);

                    }
                } else {
                    mRecyclerView.setBackgroundResource(R.mipmap.no_data);
                    Toast.makeText(context, "" + jobj.getString("message"), Toast.LENGTH_SHORT).show();

                }
            } catch (JSONException e) {
                Toast.makeText(context, "" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(context, "No response from server. Please try again", Toast.LENGTH_SHORT).show();
            mRecyclerView.removeAllViews();
            mRecyclerView.setBackgroundResource(R.mipmap.no_data);
        }

        return jsonArray;
    }

    /**
     * Compresses to JPEG and returns it as Base64 text, or "" if encoding throws.
     */
    public static String encodeImageBitmap(Bitmap bitmap) {
        String imageval = "";
        try {
            ByteArrayOutputStream img = new ByteArrayOutputStream();
            // Quality 10 of 100 trades image detail for a much smaller upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, img);
            byte[] imagebytes = img.toByteArray();

            // Base64.DEFAULT inserts line breaks in the output.
            imageval = Base64.encodeToString(imagebytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.d("HomeActivity", "encodeImage: " + e.getMessage());
        }

        return imageval;

    }


    /**
     * Replaces the container with a SearchFragment that receives the list and title in its
     * arguments. It uses the framework FragmentManager, not the support one. An empty list only
     * shows "No data found", and a null list throws into the catch, which toasts the exception
     * message.
     */
    public static void openSearch(Activity activity, ArrayList<String> name_list, int contentLayout, String title) {
        try {
            if (name_list.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("name_list", name_list);
                bundle.putString("title", title);
                Fragment searchFragment = new SearchFragment();
                searchFragment.setArguments(bundle);
                android.app.FragmentManager manager = activity.getFragmentManager();
                android.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(contentLayout, searchFragment);
                // The back stack entry lets Back remove the search and restore the previous
                // content.
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the method above, but also passes image_list; its length is not checked against
     * name_list.
     */
    public static void openSearch(Activity activity, ArrayList<String> name_list, ArrayList<String> image_list, int contentLayout, String title) {
        try {
            if (name_list.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("name_list", name_list);
                bundle.putString("title", title);
                bundle.putStringArrayList("image_list", image_list);
                Fragment searchFragment = new SearchFragment();
                searchFragment.setArguments(bundle);
                android.app.FragmentManager manager = activity.getFragmentManager();
                android.app.FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(contentLayout, searchFragment);
                transaction.addToBackStack(null);
                transaction.commit();
            } else {
                Toast.makeText(activity, "No data found", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Accepts one or more letters from any script, spaces, periods, apostrophes and hyphens. The
     * anchors make find() test the whole string. "O'Neil-Smith" passes, while "John3" and "" fail.
     */
    public static boolean validateName(String name) {
        Pattern varPattern = Pattern.compile("^[\\p{L} .'-]+$", Pattern.CASE_INSENSITIVE);
        return varPattern.matcher(name).find();
    }

    public static boolean validateEmail(String email) {
        Pattern varPattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);
        return varPattern.matcher(email).matches();
    }

    /**
     * Empties the booking activity's list and rebinds its adapter, so old rows disappear after a
     * failed reply.
     */
    private static void clearRecyclerView(MyBookingActivity context, RecyclerView recyclerView) {
        context.list.clear();
        context.setAdapter();
    }
}
