/*
 * Shows each booking in the activity's list as a row, and for bookings that still wait on the
 * vendor it opens bottom sheets that collect what is needed to accept or cancel them.
 * onBindViewHolder formats the appointment date, then picks what the row shows from the item's
 * type and its vendor and customer status strings. Accept and cancel submissions go to a new
 * BookingHistoryPresenter built on the same MyBookingActivity, which sends the request and handles
 * the reply. The list is shared with the activity by reference, so the row count follows whatever
 * the activity holds when the RecyclerView asks.
 */
package com.app.bopufit_vendor.my_booking;

import android.app.TimePickerDialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class BookingHistoryAdapter extends RecyclerView.Adapter<BookingHistoryAdapter.CommonListViewHolder> {

    /**
     * The same ArrayList instance the activity fills and clears; it is not copied here, so changes
     * made there change what this adapter reports.
     */
    private ArrayList<BookingHistoryModel> list;
    MyBookingActivity activity;
    private Boolean expand = false;

    public BookingHistoryAdapter(ArrayList<BookingHistoryModel> list, MyBookingActivity activity) {
        this.list = list;
        this.activity = activity;
    }



    /**
     * Keeps references to the row's views, looked up once per inflated row so that binding does
     * not search the layout again.
     */
    public class CommonListViewHolder extends RecyclerView.ViewHolder {
        TextView  his_date, his_patient_name, his_book_id, booking_accept,
                his_cancel, his_doc_name, his_mob, his_slot, his_queue_no, his_status;

        LinearLayout ll_status, ll_booking, ll_time_slot;

        private CommonListViewHolder(@NonNull View itemView) {
            super(itemView);

            his_date = itemView.findViewById(R.id.his_date);
            his_patient_name = itemView.findViewById(R.id.his_patient_name);
            his_book_id = itemView.findViewById(R.id.his_book_id);
            his_doc_name = itemView.findViewById(R.id.his_doc_name);
            his_status = itemView.findViewById(R.id.his_status);
            his_slot = itemView.findViewById(R.id.his_slot);
            ll_status = itemView.findViewById(R.id.ll_status);
            ll_booking = itemView.findViewById(R.id.ll_booking);
            his_cancel = itemView.findViewById(R.id.his_cancel);
            his_mob = itemView.findViewById(R.id.his_mob);
            booking_accept = itemView.findViewById(R.id.booking_accept);
            ll_time_slot = itemView.findViewById(R.id.ll_time_slot);
            his_queue_no = itemView.findViewById(R.id.his_queue_no);

        }
    }



    @NonNull
    @Override
    public CommonListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false);
        return new CommonListViewHolder(listItem);

    }



    @Override
    public void onBindViewHolder(@NonNull final CommonListViewHolder holder, final int position) {
        final BookingHistoryModel bean = list.get(position);

        // one-element holders so the time picker listener can update them
        int mHour[] = new int[1];
        int mMinute[] = new int[1];


        // Server dates are parsed as yyyy-MM-dd and shown as the two-digit day, a short month
        // name, a comma and the year, followed by "/ " and the slot time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM,yyyy");
        // All five setters share one try block. If the date fails to parse, the exception also
        // skips the name, id, doctor and phone setters, so those views keep the text they already
        // held.
        try {

            holder.his_date.setText(sdf1.format(sdf.parse(bean.getAppointment_on()))+"/ "+bean.getSlotTime());
            holder.his_patient_name.setText(bean.getPatienceName());
            holder.his_book_id.setText("Booking Id:"+bean.getBooking_appointment_id());
            holder.his_doc_name.setText(bean.getDoctorName());
            holder.his_mob.setText(bean.getPatienceNumber());

        } catch (ParseException e) {
            e.printStackTrace();
        }



        // A recycled row may still show an earlier booking's bars and comment listener, so they
        // are reset before this booking's own are set.
        holder.ll_status.setVisibility(View.GONE);
        holder.ll_booking.setVisibility(View.GONE);
        holder.ll_time_slot.setVisibility(View.GONE);
        holder.his_status.setOnClickListener(null);

        // History rows only show the vendor status, and none of the accept, cancel or comment
        // handling below applies to them.
        if(bean.getType().equals("History")){
            holder.ll_status.setVisibility(View.VISIBLE);
            holder.his_status.setText(bean.getbooking_vendor_status());
        }
        else {

            // Only a booking the customer has approved and the vendor has not yet answered gets
            // the accept and cancel controls.
            if ((bean.getbooking_vendor_status().equals("Pending")) && (bean.getBooking_customer_status().equals("Approved"))) {

                holder.ll_booking.setVisibility(View.VISIBLE);

                // Every tap inflates a new sheet with new listeners, so nothing carries over
                // between openings except the mHour and mMinute arrays of this binding.
                holder.booking_accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final View sheetView = activity.getLayoutInflater().inflate(R.layout.accept_bottom_sheet, null);

                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(holder.his_cancel.getContext());
                        mBottomSheetDialog.setContentView(sheetView);
                        ImageView closeIcon = mBottomSheetDialog.findViewById(R.id.iv_close);
                        final EditText queue_number = mBottomSheetDialog.findViewById(R.id.et_queue_number);
                        final TextView time_slot = mBottomSheetDialog.findViewById(R.id.et_time_slot);
                        Button button = mBottomSheetDialog.findViewById(R.id.accept_dialog_submit);

                        time_slot.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker opens at the current time. The values go through the
                                // one-element arrays because this listener writes them after
                                // onBindViewHolder has returned.
                                final Calendar c = Calendar.getInstance();
                                mHour[0] = c.get(Calendar.HOUR_OF_DAY);
                                mMinute[0] = c.get(Calendar.MINUTE);

                                // The final false argument selects the 12-hour picker mode.
                                TimePickerDialog timePickerDialog = new TimePickerDialog(activity,
                                        new TimePickerDialog.OnTimeSetListener() {
                                            @Override
                                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                                  int minute) {
                                                // The chosen hour and minute are set on today's date
                                                // only to feed the formatter. Picking 2:05 PM gives
                                                // hourOfDay 14 and shows "02:05 PM", and this text
                                                // is what RequestBookingAccepted later sends as
                                                // time.
                                                Calendar cal = Calendar.getInstance();
                                                cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                                cal.set(Calendar.MINUTE, minute);
                                                SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                                                time_slot.setText(sdf.format(cal.getTime()));
                                            }
                                        }, mHour[0], mMinute[0], false);
                                timePickerDialog.show();
                            }
                        });


                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The queue number is checked before the time slot, so with both
                                // empty only the queue-number toast appears. The sheet is not
                                // dismissed here; on a successful reply the presenter moves to the
                                // home screen.
                                if(queue_number.getText().toString().isEmpty()){
                                    Utils.showToast("Enter Queue Number",activity);
                                }
                                else if(time_slot.getText().toString().isEmpty()){
                                    Utils.showToast("Select Time Slot",activity);
                                }
                                else {
                                    // Arguments go in the order id, queue, time to match
                                    // RequestBookingAccepted's parameters.
                                    new   BookingHistoryPresenter(activity).RequestBookingAccepted(bean.getBooking_appointment_id(),queue_number.getText().toString().trim(),time_slot.getText().toString().trim());
                                }
                            }
                        });
                      
                        closeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                            }
                        });

                        mBottomSheetDialog.show();
                    }
                });

                // Cancel reuses bottom_sheet_layout with its remarks box editable. The remarks are
                // required and go to RequestBookingCancelation, which takes the comment first and
                // the booking id second.
                holder.his_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);

                        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(holder.his_cancel.getContext());
                        mBottomSheetDialog.setContentView(sheetView);
                        ImageView closeIcon = mBottomSheetDialog.findViewById(R.id.iv_close);
                        final EditText tv_remarks = mBottomSheetDialog.findViewById(R.id.tv_remarks);
                        final Button btn_dialog_submit = mBottomSheetDialog.findViewById(R.id.btn_dialog_submit);


                        btn_dialog_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(tv_remarks.getText().toString().isEmpty()){
                                    Utils.showToast("Enter Remarks",activity);
                                }
                                else {
                                    new   BookingHistoryPresenter(activity).RequestBookingCancelation(tv_remarks.getText().toString().trim(),bean.getBooking_appointment_id());
                                }
                            }
                        });

                        closeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mBottomSheetDialog.dismiss();
                            }
                        });

                        mBottomSheetDialog.show();
                    }
                });


            }

            // A customer cancellation hides the accept and cancel bar and replaces the status
            // text; for example "Cancel" plus " By User" reads "Cancel By User".
            if (bean.getBooking_customer_status().equals("Cancel")) {
                holder.ll_status.setVisibility(View.VISIBLE);
                holder.ll_booking.setVisibility(View.GONE);
                holder.his_status.setText(bean.getBooking_customer_status()+" By User");

                // Only a non-empty comment makes the status tappable; with an empty comment no
                // listener is set in this block.
                if(!bean.getCustomer_comment().equals("")){
                    holder.his_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);

                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(holder.his_cancel.getContext());
                            mBottomSheetDialog.setContentView(sheetView);
                            ImageView closeIcon = mBottomSheetDialog.findViewById(R.id.iv_close);
                            final EditText tv_remarks = mBottomSheetDialog.findViewById(R.id.tv_remarks);
                            final Button btn_dialog_submit = mBottomSheetDialog.findViewById(R.id.btn_dialog_submit);

                            // read-only view of the customer's comment
                            btn_dialog_submit.setVisibility(View.GONE);
                            tv_remarks.setEnabled(false);

                            tv_remarks.setText(bean.getCustomer_comment());


                            closeIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBottomSheetDialog.dismiss();
                                }
                            });


                            mBottomSheetDialog.show();
                        }
                    });

                }



            }


            // This is checked after the customer case, so when both sides are Cancel the text ends
            // up as "Cancel By Partner", and the partner comment listener replaces the customer
            // one if both comments are non-empty.
            if (bean.getbooking_vendor_status().equals("Cancel")) {
                holder.ll_status.setVisibility(View.VISIBLE);
                holder.ll_booking.setVisibility(View.GONE);
                holder.his_status.setText(bean.getbooking_vendor_status()+" By Partner");

                if(!bean.getVendor_comment().equals("")){
                    holder.his_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final View sheetView = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);

                            final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(holder.his_cancel.getContext());
                            mBottomSheetDialog.setContentView(sheetView);
                            ImageView closeIcon = mBottomSheetDialog.findViewById(R.id.iv_close);
                            final EditText tv_remarks = mBottomSheetDialog.findViewById(R.id.tv_remarks);
                            final Button btn_dialog_submit = mBottomSheetDialog.findViewById(R.id.btn_dialog_submit);

                            // read-only view of the partner's comment
                            btn_dialog_submit.setVisibility(View.GONE);
                            tv_remarks.setEnabled(false);

                            tv_remarks.setText(bean.getVendor_comment());


                            closeIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBottomSheetDialog.dismiss();
                                }
                            });


                            mBottomSheetDialog.show();
                        }
                    });

                }



            }



            // A booking approved by both sides shows the slot and queue row; if getQueue_no
            // returns 7, the queue text reads "Queue_no. 7".
            if ((bean.getbooking_vendor_status().equals("Approved")) && (bean.getBooking_customer_status().equals("Approved"))) {

                holder.ll_status.setVisibility(View.VISIBLE);
                holder.ll_time_slot.setVisibility(View.VISIBLE);
                holder.ll_booking.setVisibility(View.GONE);
                holder.his_status.setText(bean.getbooking_vendor_status());
                holder.his_slot.setText(bean.getSlotTime());
                holder.his_queue_no.setText("Queue_no. "+bean.getQueue_no());
            }


        }


    }


    @Override
    public int getItemCount() {
        // Reads the shared list's size at call time, so clearing the list in the activity and
        // setting a new adapter gives an empty screen.
        return list.size();
    }

}
