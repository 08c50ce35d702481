/*
 * Drives a form with a department spinner, a doctor picked from a search list, a photo, a
 * certificate and an open and close time for each weekday. On create, the views are bound, a
 * presenter is made and asked for departments, and showDepartmentList fills the spinner. Each
 * spinner selection passes the department id to the presenter's doctorNameListService and clears
 * the doctor and time choices. For each day, the open picker stores a start hour and minute, and
 * the close picker checks the close time against them and writes a TimeSlot into the static
 * AppData.time_slot list. Images pass through a permission check, ImagePickerActivity and
 * onActivityResult, and end as Base64 text. AddDoctorClicked turns AppData.time_slot into the JSON
 * array slotlists and then calls assignDoctorService.
 */
package com.app.bopufit_vendor.add_doctor;

import android.Manifest;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.baseclasses.SharedMethods;
import com.app.bopufit_vendor.components.MyCustomSpinnerAdapter;
import com.app.bopufit_vendor.shared.SearchEventListener;
import com.app.bopufit_vendor.utils.AppData;
import com.app.bopufit_vendor.utils.ImagePickerActivity;
import com.app.bopufit_vendor.utils.TimeSlot;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements SearchEventListener so that the search opened by onDoctorNameClicked reports the
 * picked name and its position back through searchEvent. The weekday slots live in
 * AppData.time_slot, a static list reached through the class name rather than owned by this
 * activity. The spinner handler clears it, and AddDoctorClicked reads it.
 */
public class AddDoctorFormActivity extends AppCompatActivity implements SearchEventListener {
    /**
     * A TextView, not an EditText. Only searchEvent fills it, with the picked doctor's name, and
     * the department handler empties it. validateEveryField refuses the form while it is empty.
     */
    TextView et_doctor_name;
    EditText et_doctor_fee;
    EditText et_doctor_qualification;
    EditText et_doctor_mob;
    EditText et_doctor_email;
    EditText et_doctor_exp;
    Spinner spinner_dept;
    ImageView iv_doctor_image;
    ImageView iv_doctor_certificate;
    /**
     * Id of the DepartmentModel whose name matched the spinner's selected text. The handler also
     * copies it into AppData.depertId.
     */
    String dept_id;
    ArrayList<DepartmentModel> departmentList;
    /**
     * Taken from doctor_id_list at the position the search reports. It is emptied on every
     * department change, so it holds an id only after a doctor has been picked for the current
     * department.
     */
    String doctor_id;
    /**
     * Base64 text of the photo, set by setImage. It is null until a photo is picked, and a later
     * pick for the same view replaces it.
     */
    String doctor_image;
    /**
     * Base64 text of the certificate image, set by setImage in the same way as doctor_image but
     * only for the certificate label.
     */
    String doctor_certificate;
    /**
     * Spinner items, in the same order as departmentList. The selection handler maps a selected
     * name back to its DepartmentModel by string equality, not by position.
     */
    private ArrayList<String> dept_string_list;
    /**
     * Fourteen labels, one open and one close label per weekday. A close picker builds its
     * TimeSlot from its own day's open label text, so each day's open label feeds only that day's
     * slot.
     */
    TextView tv_mon_open_time, tv_mon_close_time,tv_tues_open, tv_tues_close,tv_wed_open, tv_wed_close,tv_thurs_open, tv_thurs_close,tv_fri_open, tv_fri_close,tv_sat_open, tv_sat_close,tv_sun_open, tv_sun_close;
    /**
     * Hidden when the form is bound and again on every department change. searchEvent shows it
     * only after it has set a doctor id.
     */
    ConstraintLayout cons;
   /**
    * Replaced by a fresh empty array at the start of each AddDoctorClicked, then filled with one
    * object per stored slot.
    */
   JSONArray slotlists = new JSONArray();
  /**
   * Holds the last slot object built in the AddDoctorClicked loop. Each pass makes a new one
   * before filling it.
   */
  JSONObject jsonlist1;

  /**
   * One of three parallel lists. The search shows names and images, and searchEvent takes the id
   * at the same position, so all three must be filled in the same order. The department handler
   * clears them together.
   */
  ArrayList<String> doctor_name_list = new ArrayList<>();
  ArrayList<String> doctor_image_list = new ArrayList<>();
  ArrayList<String> doctor_id_list = new ArrayList<>();
  /**
   * Id of the view that opened the search. searchEvent acts only when this is et_doctor_name.
   */
  int selected_view_id;


    //variable for image
    public static final int REQUEST_IMAGE = 100;
    /**
     * Base64 text of the last picked image, either the photo or the certificate. Whichever is
     * picked later overwrites this; setImage copies it to doctor_image or doctor_certificate.
     */
    String encodedImage;
    String picturePath = null;
    /**
     * Which image label started the current pick. captureImages sets it, and setImage reads it
     * once the picker's result arrives, to choose between photo and certificate.
     */
    int onClickedImageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_details);
        // Must run before clicklistener, because it binds the fourteen day labels (and, through
        // updateUI, the other fields) that clicklistener attaches listeners to. In the reverse
        // order the setOnClickListener calls would hit null views and throw.
        updateToolBar();
        clicklistener();
    }

    /**
     * Start hour and minute for each day, written by that day's open picker and 0 until then. A
     * close handler opens its picker only when its day's hour is nonzero, then compares the chosen
     * close time against both values.
     */
    int mon_start_hour, mon_start_min,tue_start_hour, tue_start_min,wed_start_hour, wed_start_min,thur_start_hour, thur_start_min,fri_start_hour, fri_start_min, sat_start_hour, sat_start_min, sun_start_hour, sun_start_min;
    /**
     * The dialog most recently built by any handler. Each click replaces it, and it is used only
     * to show the dialog just created.
     */
    TimePickerDialog picker;
    /**
     * Scratch values shared by all seven days. An open pick writes opentime and a close pick
     * writes day and closetime, then resets all three to ""; the stored slot reads its open time
     * from that day's own label, so picking several open times first does not mix the days up.
     */
    String day = "";
    String opentime = "";
    String closetime = "";
    boolean isOpenTimeSelected = false;

    /**
     * Attaches fourteen listeners, an open and a close handler for each weekday. An open handler
     * only records its time. A close handler validates against the same day's start and, on
     * success, writes the slot. A day therefore enters AppData.time_slot only once its close time
     * has been picked.
     */
    private void clicklistener() {
        tv_mon_open_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                // The picker opens at the device's current hour and minute, and the final true
                // argument makes it a 24-hour dialog.
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // The Monday close check compares against these two ints, not the
                                // label text. Picking a new open time after the close changes only
                                // these fields and the label; the stored Monday slot keeps its
                                // earlier open time until a close time is picked again.
                                mon_start_hour = hourOfDay;
                                mon_start_min = minute;
                                // %02d pads each part to two digits, so hour 9 and minute 5 become
                                // 09:05. The close labels use the same format, and the stored slot
                                // copies the label text as it stands.
                                tv_mon_open_time.setText(""+String.format("%02d:%02d", hourOfDay, minute));

                                opentime = tv_mon_open_time.getText().toString();

                            }
                        }, mHour, mMinute, true);
                picker.show();

            }

        });

        tv_mon_close_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // Needs a nonzero Monday start hour. Until the Monday open picker has run the field is
            // 0, so the user gets the prompt in the else branch instead of a dialog.
            if (mon_start_hour != 0) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Accepts a later hour, or the same hour with a minute that is not
                                // earlier. With a 09:30 start, 10:00 takes the outer else branch,
                                // 09:45 and 09:30 pass the minute check, 09:15 fails it and 08:50
                                // fails the hour test. A close equal to the start is therefore
                                // stored. A rejected pick changes nothing, so any earlier close
                                // label and slot stay.
                                if (mon_start_hour <= hourOfDay) {
                                    if (mon_start_hour == hourOfDay) {
                                        if (mon_start_min > minute) {
                                            Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                        } else {
                                            tv_mon_close_time.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                            day = "Monday";
                                            closetime = tv_mon_close_time.getText().toString();
                                            // Each day's slot takes its open time from that
                                            // day's own label, replaces any earlier slot of the
                                            // same day and goes after the slots of the days
                                            // before it (AppData.putSlot), so the list stays in
                                            // weekday order.
                                            AppData.putSlot(0,new TimeSlot(day,tv_mon_open_time.getText().toString(),closetime)) ;
                                            // Prints the whole shared slot list after each store,
                                            // so the log shows every day stored so far, not just
                                            // Monday.
                                            Log.d("slot", "slot"+AppData.time_slot);
                                            day = "";
                                            opentime = "";
                                            closetime = "";
                                        }
                                    } else {
                                        // Reached when the close hour is strictly later than the
                                        // start hour, where the minutes no longer matter. For
                                        // example, with a 09:50 start a 10:05 close is stored. It
                                        // writes the same slot as the equal-hour branch.
                                        tv_mon_close_time.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                        day = "Monday";
                                        closetime = tv_mon_close_time.getText().toString();
                                        AppData.putSlot(0,new TimeSlot(day,tv_mon_open_time.getText().toString(),closetime)) ;
                                        Log.d("slot", "slot"+AppData.time_slot);
                                        day = "";
                                        opentime = "";
                                        closetime = "";

                                    }
                                } else {
                                    // The close hour is earlier than the start hour, for example
                                    // 08:00 against 09:30. Nothing is stored or shown in the close
                                    // label.
                                    Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }, mHour, mMinute, true);
                picker.show();
            }else {
                // Shown whenever the Monday start hour is still 0. No dialog opens and the close
                // label stays as it was.
                Toast.makeText(AddDoctorFormActivity.this, "Please Choose Open Time", Toast.LENGTH_SHORT).show();
            }
            }

        });

        tv_tues_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // These fields gate and check only the Tuesday close. Each day has
                                // its own pair, so a Monday open time does not enable the Tuesday
                                // close.
                                tue_start_hour = hourOfDay;
                                tue_start_min = minute;
                                tv_tues_open.setText(""+ String.format("%02d:%02d", hourOfDay, minute));

                                opentime = tv_tues_open.getText().toString();

                            }
                        }, mHour, mMinute, true);
                picker.show();

            }

        });

        tv_tues_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same gate as Monday, applied to the Tuesday start hour.
                if (tue_start_hour != 0) {
                    // Get Current Time
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    picker = new TimePickerDialog(AddDoctorFormActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    // Tuesday example: with a 14:00 start, a 13:59 close fails
                                    // here, 14:00 passes the minute check below, and 15:10 goes
                                    // straight to the outer else branch.
                                    if (tue_start_hour <= hourOfDay) {
                                        if (tue_start_hour == hourOfDay) {
                                            if (tue_start_min > minute) {
                                                Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                            } else {
                                                tv_tues_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                                day = "Tuesday";
                                                closetime = tv_tues_close.getText().toString();
                                                // Tuesday goes after the slots of the days before it.
                                                AppData.putSlot(1,new TimeSlot(day,tv_tues_open.getText().toString(),closetime)) ;
                                                Log.d("slot", "slot"+AppData.time_slot);
                                                day = "";
                                                opentime = "";
                                                closetime = "";

                                            }
                                        } else {
                                            tv_tues_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                            day = "Tuesday";
                                            closetime = tv_tues_close.getText().toString();
                                            // Strictly later Tuesday hour, stored at index 1 from
                                            // the Tuesday open label and the new close text.
                                            AppData.putSlot(1,new TimeSlot(day,tv_tues_open.getText().toString(),closetime)) ;
                                            Log.d("slot", "slot"+AppData.time_slot);
                                            day = "";
                                            opentime = "";
                                            closetime = "";

                                        }
                                    } else {
                                        Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }, mHour, mMinute, true);
                    picker.show();
                }else {
                    Toast.makeText(AddDoctorFormActivity.this, "Please Choose Open Time", Toast.LENGTH_SHORT).show();
                }
            }

        });

        tv_wed_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Written only for the Wednesday close check. The shared opentime
                                // field set below is not what the stored slot uses.
                                wed_start_hour = hourOfDay;
                                wed_start_min = minute;
                                tv_wed_open.setText(""+ String.format("%02d:%02d", hourOfDay, minute));

                                opentime = tv_wed_open.getText().toString();

                            }
                        }, mHour, mMinute, true);
                picker.show();

            }

        });

        tv_wed_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a Wednesday open pick that left a nonzero hour before the close dialog
                // is offered.
                if (wed_start_hour != 0) {
                    // Get Current Time
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    picker = new TimePickerDialog(AddDoctorFormActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    // Wednesday uses the same hour-then-minute comparison. For
                                    // example, with a 12:20 start, 12:20 is stored, 12:10 is
                                    // refused, and 11:59 is refused by the hour test.
                                    if (wed_start_hour <= hourOfDay) {
                                        if (wed_start_hour == hourOfDay) {
                                            if (wed_start_min > minute) {
                                                Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                            } else {
                                                tv_wed_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                                day = "Wednesday";
                                                closetime = tv_wed_close.getText().toString();
                                                // Wednesday goes after the slots of the days before it.
                                                AppData.putSlot(2,new TimeSlot(day,tv_wed_open.getText().toString(),closetime)) ;
                                                Log.d("slot", "slot"+AppData.time_slot);
                                                day = "";
                                                opentime = "";
                                                closetime = "";

                                            }
                                        } else {
                                            tv_wed_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                            day = "Wednesday";
                                            closetime = tv_wed_close.getText().toString();
                                            // Strictly later Wednesday hour, stored at index 2
                                            // with the Wednesday open label's text.
                                            AppData.putSlot(2,new TimeSlot(day,tv_wed_open.getText().toString(),closetime)) ;
                                            Log.d("slot", "slot"+AppData.time_slot);
                                            day = "";
                                            opentime = "";
                                            closetime = "";

                                        }
                                    } else {
                                        Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }, mHour, mMinute, true);
                    picker.show();
                }else {
                    Toast.makeText(AddDoctorFormActivity.this, "Please Choose Open Time", Toast.LENGTH_SHORT).show();
                }
            }

        });

        tv_thurs_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Start values for Thursday only. The close picker below reads
                                // them when its dialog returns, not when it opens.
                                thur_start_hour = hourOfDay;
                                thur_start_min = minute;
                                tv_thurs_open.setText(""+ String.format("%02d:%02d", hourOfDay, minute));

                                opentime = tv_thurs_open.getText().toString();

                            }
                        }, mHour, mMinute, true);
                picker.show();

            }

        });

        tv_thurs_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Thursday close dialog opens only after a Thursday open pick has set a nonzero
                // hour.
                if (thur_start_hour != 0) {
                    // Get Current Time
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    picker = new TimePickerDialog(AddDoctorFormActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    // Thursday rule: a later hour always passes, and the same hour
                                    // passes only if the close minute is at least the start
                                    // minute.
                                    if (thur_start_hour <= hourOfDay) {
                                        if (thur_start_hour == hourOfDay) {
                                            if (thur_start_min > minute) {
                                                Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                            } else {
                                                tv_thurs_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                                day = "Thursday";
                                                closetime = tv_thurs_close.getText().toString();
                                                // Thursday goes after the slots of the days before it.
                                                AppData.putSlot(3,new TimeSlot(day,tv_thurs_open.getText().toString(),closetime)) ;
                                                Log.d("slot", "slot"+AppData.time_slot);
                                                day = "";
                                                opentime = "";
                                                closetime = "";

                                            }
                                        } else {
                                            tv_thurs_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                            day = "Thursday";
                                            closetime = tv_thurs_close.getText().toString();
                                            // Strictly later Thursday hour, stored at index 3 with
                                            // the Thursday open label's text.
                                            AppData.putSlot(3,new TimeSlot(day,tv_thurs_open.getText().toString(),closetime)) ;
                                            Log.d("slot", "slot"+AppData.time_slot);
                                            day = "";
                                            opentime = "";
                                            closetime = "";

                                        }
                                    } else {
                                        Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }, mHour, mMinute, true);
                    picker.show();
                }else {
                    Toast.makeText(AddDoctorFormActivity.this, "Please Choose Open Time", Toast.LENGTH_SHORT).show();
                }
            }

        });

        tv_fri_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Friday start values, read only by the Friday close handler.
                                fri_start_hour = hourOfDay;
                                fri_start_min = minute;
                                tv_fri_open.setText(""+ String.format("%02d:%02d", hourOfDay, minute));

                                opentime = tv_fri_open.getText().toString();

                            }
                        }, mHour, mMinute, true);
                picker.show();

            }

        });

        tv_fri_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same nonzero-hour gate, here for Friday. Without it the comparison below would
                // run against the initial 0 values.
                if (fri_start_hour != 0) {
                    // Get Current Time
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    picker = new TimePickerDialog(AddDoctorFormActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    // Friday example: a 16:45 start refuses 16:30 and accepts
                                    // 16:45 and 17:00.
                                    if (fri_start_hour <= hourOfDay) {
                                        if (fri_start_hour == hourOfDay) {
                                            if (fri_start_min > minute) {
                                                Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                            } else {
                                                tv_fri_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                                day = "Friday";
                                                closetime = tv_fri_close.getText().toString();
                                                // Friday goes after the slots of the days before it.
                                                AppData.putSlot(4,new TimeSlot(day,tv_fri_open.getText().toString(),closetime)) ;
                                                Log.d("slot", "slot"+AppData.time_slot);
                                                day = "";
                                                opentime = "";
                                                closetime = "";

                                            }
                                        } else {
                                            tv_fri_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                            day = "Friday";
                                            closetime = tv_fri_close.getText().toString();
                                            // Strictly later Friday hour, stored at index 4 with
                                            // the Friday open label's text.
                                            AppData.putSlot(4,new TimeSlot(day,tv_fri_open.getText().toString(),closetime)) ;
                                            Log.d("slot", "slot"+AppData.time_slot);
                                            day = "";
                                            opentime = "";
                                            closetime = "";

                                        }
                                    } else {
                                        Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }, mHour, mMinute, true);
                    picker.show();
                }else {
                    Toast.makeText(AddDoctorFormActivity.this, "Please Choose Open Time", Toast.LENGTH_SHORT).show();
                }
            }

        });

        tv_sat_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Saturday start values, read only by the Saturday close handler.
                                sat_start_hour = hourOfDay;
                                sat_start_min = minute;
                                tv_sat_open.setText(""+ String.format("%02d:%02d", hourOfDay, minute));

                                opentime = tv_sat_open.getText().toString();

                            }
                        }, mHour, mMinute, true);
                picker.show();

            }

        });

        tv_sat_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saturday close dialog opens only once a Saturday open pick has set a nonzero
                // hour.
                if (sat_start_hour != 0) {
                    // Get Current Time
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    picker = new TimePickerDialog(AddDoctorFormActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    // Saturday uses the same two-level check. The hour decides
                                    // first, and the minutes decide only on a tie.
                                    if (sat_start_hour <= hourOfDay) {
                                        if (sat_start_hour == hourOfDay) {
                                            if (sat_start_min > minute) {
                                                Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                            } else {
                                                tv_sat_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                                day = "Saturday";
                                                closetime = tv_sat_close.getText().toString();
                                                // Saturday goes after the slots of the days before it.
                                                AppData.putSlot(5,new TimeSlot(day,tv_sat_open.getText().toString(),closetime)) ;
                                                Log.d("slot", "slot"+AppData.time_slot);
                                                day = "";
                                                opentime = "";
                                                closetime = "";

                                            }
                                        } else {
                                            tv_sat_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                            day = "Saturday";
                                            closetime = tv_sat_close.getText().toString();
                                            // Strictly later Saturday hour, stored at index 5 with
                                            // the Saturday open label's text.
                                            AppData.putSlot(5,new TimeSlot(day,tv_sat_open.getText().toString(),closetime)) ;
                                            Log.d("slot", "slot"+AppData.time_slot);
                                            day = "";
                                            opentime = "";
                                            closetime = "";

                                        }
                                    } else {
                                        Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }, mHour, mMinute, true);
                    picker.show();
                }else {
                    Toast.makeText(AddDoctorFormActivity.this, "Please Choose Open Time", Toast.LENGTH_SHORT).show();
                }
            }

        });

        tv_sun_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Get Current Time
                final Calendar c = Calendar.getInstance();
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                // Launch Time Picker Dialog
                picker = new TimePickerDialog(AddDoctorFormActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {
                                // Sunday start values, read only by the Sunday close handler.
                                sun_start_hour = hourOfDay;
                                sun_start_min = minute;
                                tv_sun_open.setText(""+ String.format("%02d:%02d", hourOfDay, minute));

                                opentime = tv_sun_open.getText().toString();

                            }
                        }, mHour, mMinute, true);
                picker.show();

            }

        });

        tv_sun_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last of the seven gates, on the Sunday start hour.
                if (sun_start_hour != 0) {
                    // Get Current Time
                    final Calendar c = Calendar.getInstance();
                    int mHour = c.get(Calendar.HOUR_OF_DAY);
                    int mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    picker = new TimePickerDialog(AddDoctorFormActivity.this,
                            new TimePickerDialog.OnTimeSetListener() {

                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute) {
                                    // Sunday example: with a 10:00 start, 09:59 fails the hour
                                    // test and 10:00 passes the minute check.
                                    if (sun_start_hour <= hourOfDay) {
                                        if (sun_start_hour == hourOfDay) {
                                            if (sun_start_min > minute) {
                                                Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                            } else {
                                                tv_sun_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                                day = "Sunday";
                                                closetime = tv_sun_close.getText().toString();
                                                // Sunday goes after the slots of the days before it.
                                                AppData.putSlot(6,new TimeSlot(day,tv_sun_open.getText().toString(),closetime)) ;
                                                Log.d("slot", "slot"+AppData.time_slot);
                                                day = "";
                                                opentime = "";
                                                closetime = "";

                                            }
                                        } else {
                                            tv_sun_close.setText(""+String.format("%02d:%02d", hourOfDay, minute));
                                            day = "Sunday";
                                            closetime = tv_sun_close.getText().toString();
                                            // Index 6 is the last of the positions passed to
                                            // AppData.putSlot, which run from 0 for Monday to 6
                                            // for Sunday.
                                            AppData.putSlot(6,new TimeSlot(day,tv_sun_open.getText().toString(),closetime)) ;
                                            Log.d("slot", "slot"+AppData.time_slot);
                                            day = "";
                                            opentime = "";
                                            closetime = "";

                                        }
                                    } else {
                                        Toast.makeText(AddDoctorFormActivity.this, "End time should be greater than sarttime", Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }, mHour, mMinute, true);
                    picker.show();
                }else {
                    Toast.makeText(AddDoctorFormActivity.this, "Please Choose Open Time", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }


    /**
     * Besides the toolbar, binds cons and all fourteen day labels, then calls updateUI. When it
     * returns, every view that clicklistener and the spinner handler touch is bound.
     */
    private void updateToolBar() {
        ImageView backIcon = findViewById(R.id.ib_back);
        ImageView appIcon = findViewById(R.id.ib_appicon);
        TextView titleText = findViewById(R.id.tv_tooltitle);

        cons = findViewById(R.id.cons);
        // Stays hidden until searchEvent sets a doctor.
        cons.setVisibility(View.GONE);
        tv_mon_open_time = findViewById(R.id.tv_mon_open_time);
        tv_tues_open = findViewById(R.id.tv_tues_open);
        tv_wed_open = findViewById(R.id.tv_wed_open);
        tv_thurs_open = findViewById(R.id.tv_thurs_open);
        tv_fri_open= findViewById(R.id.tv_fri_open);
        tv_sat_open = findViewById(R.id.tv_sat_open);
        tv_sun_open = findViewById(R.id.tv_sun_open);


        tv_mon_close_time = findViewById(R.id.tv_mon_close_time);
        tv_tues_close = findViewById(R.id.tv_tues_close);
        tv_wed_close = findViewById(R.id.tv_wed_close);
        tv_thurs_close = findViewById(R.id.tv_thurs_close);
        tv_fri_close= findViewById(R.id.tv_fri_close);
        tv_sat_close = findViewById(R.id.tv_sat_close);
        tv_sun_close = findViewById(R.id.tv_sun_close);


        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.add_doctor));
        appIcon.setVisibility(View.GONE);
        backIcon.setVisibility(View.VISIBLE);

        // The back icon is drawn with the close image and simply calls onBackPressed, so leaving
        // keeps whatever AppData.time_slot holds.
        backIcon.setImageResource(R.mipmap.close);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Called last, so the department request in updateUI goes out after the day labels and
        // cons exist. The spinner handler, which runs once departments arrive through
        // showDepartmentList, writes to them.
        updateUI();
    }

    /**
     * Binds the doctor fields and image views, starts with empty department lists, creates the
     * presenter and asks it for departments. The request is the last step, after every field the
     * later handlers use has been set.
     */
    private void updateUI() {
        et_doctor_name = findViewById(R.id.et_doctor_name);
        et_doctor_fee = findViewById(R.id.et_doctor_fee);
        et_doctor_qualification = findViewById(R.id.et_doctor_qualification);
        et_doctor_exp = findViewById(R.id.et_doctor_exp);
        et_doctor_email = findViewById(R.id.et_doctor_email);
        et_doctor_mob = findViewById(R.id.et_doctor_mob);

        iv_doctor_image = findViewById(R.id.iv_doctor_image);
        iv_doctor_certificate = findViewById(R.id.iv_doctor_certificate);
        spinner_dept = findViewById(R.id.spinner_dept);
        // Both lists must exist before showDepartmentList runs, because it appends names to
        // dept_string_list.
        departmentList = new ArrayList<>();
        dept_string_list = new ArrayList<>();
        // The presenter receives this activity. The spinner handler later uses this same instance
        // for doctorNameListService.
        presenter = new AddDoctorFormPresenter(this);
        presenter.RequestDeptList();

    }

    /**
     * Set in updateUI and used by the spinner handler. AddDoctorClicked builds a separate new
     * instance for assignDoctorService instead of using this one.
     */
    AddDoctorFormPresenter presenter;
    /**
     * Validates the name, requires at least one stored slot, then converts AppData.time_slot in
     * list order into slotlists before calling assignDoctorService. For example, a Monday slot of
     * 09:00 to 17:00 becomes {"day":"Monday","start_time":"09:00","end_time":"17:00"}.
     */
    public void AddDoctorClicked(View view) {
        // Reset on every click, so pressing the button twice does not append the same slots a
        // second time.
        slotlists =  new JSONArray(new ArrayList());
        if(validateEveryField()){
            // An empty slot list shows a toast and sends nothing. Apart from the name, no field is
            // checked before this point.
            if(AppData.time_slot.size()!=0){

                for(int i = 0;i<AppData.time_slot.size();i++){

                    try
                    {
                        // A new object for each slot. JSONArray.put stores the object itself, so
                        // reusing one object would make every entry show the last slot.
                        jsonlist1 = new JSONObject();
                        jsonlist1.put("day", AppData.time_slot.get(i).getDay());
                        jsonlist1.put("start_time", AppData.time_slot.get(i).getOpentime());
                        jsonlist1.put("end_time", AppData.time_slot.get(i).getClosetime());

                        slotlists.put(jsonlist1);
                        Log.d("dhhd", "flower"+slotlists);
                    }
                    catch (JSONException e) {
                        // A slot whose put throws is left out, because slotlists.put runs only
                        // after all three puts succeed. The loop then goes on to the next slot.
                        e.printStackTrace();
                    }
                }
                // Reached only with a doctor name set and at least one slot. slotlists stays on
                // the field after the call.
                new AddDoctorFormPresenter(this).assignDoctorService();
            }else {
                Toast.makeText(this, "Please Select Time Slot", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Checks only the doctor name label. On failure it shows the field-empty error on that label
     * and returns false; otherwise it returns true.
     */
    private boolean validateEveryField() {
        if (et_doctor_name.getText().toString().isEmpty())
        {
            et_doctor_name.setError("Doctor Name : " + getString(R.string.field_empty));
            return false;
        }
        else {

            return true;
        }

    }

    /**
     * Replaces departmentList with the given list but appends to dept_string_list. Names keep the
     * list's order, and a second call would add the new names after the ones already there.
     */
    public void showDepartmentList(ArrayList<DepartmentModel> departmentList) {
        this.departmentList = departmentList;
        for (DepartmentModel sm : this.departmentList) {
            dept_string_list.add(sm.getDepartmentName());
        }
        setSlotTimeAdapter();
    }

    /**
     * Gives the department names to the spinner and installs the selection handler that links a
     * chosen name to its department.
     */
    private void setSlotTimeAdapter() {

        // Creating adapter for spinner
        MyCustomSpinnerAdapter spinneradapter = new MyCustomSpinnerAdapter(this, android.R.layout.simple_spinner_dropdown_item, dept_string_list);
        // attaching data adapter to spinner
        spinner_dept.setAdapter(spinneradapter);

        spinner_dept.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Compares the selected text with every DepartmentModel name. If two entries share
                // a name, the body runs for each match, the presenter is called twice, and the
                // last match sets dept_id.
                for (DepartmentModel sm : departmentList) {
                    if (parent.getItemAtPosition(position).toString().equals(sm.getDepartmentName())) {
                        dept_id = sm.getID();
                        AppData.depertId = dept_id;
                        // Passes the matched id. The AppData.depertId copy on the line above is
                        // set before this call.
                        presenter.doctorNameListService(dept_id);
                        // Changing the department (or its first selection when the form
                        // opens) clears the chosen doctor, the doctor lists, every day label and
                        // AppData.time_slot. It does not clear the start hour and minute fields.
                        doctor_id_list.clear();
                        doctor_name_list.clear();
                        doctor_image_list.clear();
                        AppData.time_slot.clear();
                        cons.setVisibility(View.GONE);
                        tv_mon_open_time.setText("");
                        tv_mon_close_time.setText("");
                        tv_tues_open.setText("");
                        tv_tues_close.setText("");
                        tv_wed_open.setText("");
                        tv_wed_close.setText("");
                        tv_thurs_open.setText("");
                        tv_thurs_close.setText("");
                        tv_fri_open.setText("");
                        tv_fri_close.setText("");
                        tv_sat_open.setText("");
                        tv_sat_close.setText("");
                        tv_sun_open.setText("");
                        tv_sun_close.setText("");
                        et_doctor_name.setText("");
                        doctor_id = "";



                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }



    /**
     * Shared entry point for both image labels. It records which view was tapped, then asks for
     * storage and camera permissions before any picker is shown.
     */
    public void captureImages(View view) {
        onClickedImageId = 0;
        onClickedImageId =  view.getId();
        // onClickedImageId is already set here, so the result path knows the target even though
        // the permission check and picker come first.
        requestPermission();
    }

    /**
     * The picker options appear only when all three permissions are granted. Any other outcome
     * ends the flow and leaves both images unchanged.
     */
    private void requestPermission() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // check if all permissions are granted
                if (report.areAllPermissionsGranted()) {
                    showImagePickerOptions();
                }
                // check for permanent denial of any permission
                if (report.isAnyPermissionPermanentlyDenied()) {
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Lets the system permission request go on without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).
                onSameThread().check();
    }


    /**
     * Handles only REQUEST_IMAGE with RESULT_OK. The picked image arrives as a Uri under the path
     * extra, is loaded as a full Bitmap and passed to setImage. A cancelled pick leaves the
     * previous image and text in place.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getParcelableExtra("path");
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                setImage(bitmap, picturePath);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Shows the bitmap in the ImageView that matches the tapped label, then encodes it. The text
     * passes through the shared encodedImage field, so encoding must come before the copy into
     * doctor_image or doctor_certificate.
     */
    private void setImage(Bitmap photo, String picturePath) {
        // Matches the view ids that started the capture. Any other id leaves both images and
        // their encoded text unchanged.
        if (onClickedImageId == R.id.tv_doctor_image) {
            iv_doctor_image.setImageBitmap(photo);
            // Writes encodedImage, which the next line copies. Swapping the two lines would store
            // the text of the previous pick.
            bitmapToBase64(photo);
            doctor_image = encodedImage;
        } else if (onClickedImageId == R.id.tv_doctor_certificate) {
            iv_doctor_certificate.setImageBitmap(photo);
            bitmapToBase64(photo);
            doctor_certificate = encodedImage;
        }

    }



    /**
     * Routes the user's choice to the camera or gallery launcher. Both launchers start
     * ImagePickerActivity under REQUEST_IMAGE, so both come back through onActivityResult.
     */
    private void showImagePickerOptions() {
        ImagePickerActivity.showImagePickerOptions(this, new ImagePickerActivity.PickerOptionListener() {
            @Override
            public void onTakeCameraSelected() {
                launchCameraIntent();
            }

            @Override
            public void onChooseGallerySelected() {
                launchGalleryIntent();
            }
        });
    }


    /**
     * Option 0 with a locked 1:1 aspect ratio and the bitmap capped at 1000 by 1000, so a camera
     * photo reaches setImage at most that size.
     */
    private void launchCameraIntent() {
        Intent intent = new Intent(AddDoctorFormActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 0);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Option 1 with the same 1:1 ratio. It sets no max width or height extras, so gallery images
     * keep whatever size the picker returns.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(AddDoctorFormActivity.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", 1);

        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Encodes as PNG, for which Android ignores the quality value of 100. Base64.DEFAULT adds a
     * line break every 76 characters. Base64 grows the data by four characters for every three
     * bytes, so 30,000 PNG bytes become 40,000 characters before the breaks.
     */
    private void bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Records the tapped view's id and opens the search with the current doctor lists. Because a
     * department change clears them, the search shows whatever the lists hold at the moment it
     * opens.
     */
    public void onDoctorNameClicked(View view) {
        selected_view_id =  view.getId();
        SharedMethods.openSearch(this, doctor_name_list, doctor_image_list, R.id.relativelayout, "Select Doctor");
    }


    /**
     * Callback from the search that onDoctorNameClicked opened. It acts only when that search came
     * from et_doctor_name, and it reveals cons once a doctor id is set.
     */
    @Override
    public void searchEvent(String name, int position) {
        // The chosen name is shown as-is, and the matching id is taken by position.
        if(selected_view_id == R.id.et_doctor_name){
            et_doctor_name.setText(name);
            // position must be a valid index into doctor_id_list, and it is not checked here. The
            // id is right only if this list is in the same order as the names given to the search.
            doctor_id = doctor_id_list.get(position);
            cons.setVisibility(View.VISIBLE);

        }

    }
}
