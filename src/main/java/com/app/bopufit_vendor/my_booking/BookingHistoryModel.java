/*
 * Holds the data for one booking as listed on the booking screen. Gson fills the private fields by
 * name from each server JSON object, so field names, including their capitalisation, decide which
 * response keys they receive. type is overwritten by the presenter after parsing, and the adapter
 * reads the status, type and comment fields to decide what a row shows.
 */
package com.app.bopufit_vendor.my_booking;

public class BookingHistoryModel {

    private String ID;

    private String booking_appointment_id;

    private String PatienceName;

    private String PatienceAge;

    private String PatienceNumber;

    private String DoctorName;

    private String VendorName;

    private String appointment_on;

    private String SlotTime;

    /**
     * Two getter and setter pairs below read and write this same field. The adapter uses the pair
     * with the lower-case b and compares the value with Pending, Approved and Cancel.
     */
    private  String booking_vendor_status;

    /**
     * The adapter compares this with Approved and Cancel by calling equals on it, so every
     * non-History row needs a non-null value here.
     */
    private String booking_customer_status;

    /**
     * Whatever Gson reads into this is replaced by the presenter with the tab that was requested,
     * History, Upcoming or Current, and that value picks the adapter's branch.
     */
    private  String type;

    private  String time;

    /**
     * Stored as text and shown after "Queue_no. " in rows approved by both sides.
     */
    private  String queue_no;


    /**
     * For this field and vendor_comment below, an empty string means no comment, and the adapter
     * then sets no tap handler on the status. The adapter calls equals on them only for the side
     * that cancelled.
     */
    private String customer_comment;

    private String vendor_comment;

    public String getVendor_comment() {
        return vendor_comment;
    }

    public void setVendor_comment(String vendor_comment) {
        this.vendor_comment = vendor_comment;
    }

    public String getCustomer_comment() {
        return customer_comment;
    }

    public void setCustomer_comment(String customer_comment) {
        this.customer_comment = customer_comment;
    }

    public String getBooking_vendor_status() {
        return booking_vendor_status;
    }

    public void setBooking_vendor_status(String booking_vendor_status) {
        this.booking_vendor_status = booking_vendor_status;
    }



    public String getQueue_no() {
        return queue_no;
    }

    public void setQueue_no(String queue_no) {
        this.queue_no = queue_no;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPatienceNumber() {
        return PatienceNumber;
    }

    public void setPatienceNumber(String patienceNumber) {
        PatienceNumber = patienceNumber;
    }


    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBooking_appointment_id() {
        return booking_appointment_id;
    }

    public void setBooking_appointment_id(String booking_appointment_id) {
        this.booking_appointment_id = booking_appointment_id;
    }

    public String getPatienceName() {
        return PatienceName;
    }

    public void setPatienceName(String patienceName) {
        PatienceName = patienceName;
    }

    public String getPatienceAge() {
        return PatienceAge;
    }

    public void setPatienceAge(String patienceAge) {
        PatienceAge = patienceAge;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getVendorName() {
        return VendorName;
    }

    public void setVendorName(String vendorName) {
        VendorName = vendorName;
    }

    public String getAppointment_on() {
        return appointment_on;
    }

    public void setAppointment_on(String appointment_on) {
        this.appointment_on = appointment_on;
    }

    public String getSlotTime() {
        return SlotTime;
    }

    public void setSlotTime(String slotTime) {
        SlotTime = slotTime;
    }

    public String getbooking_vendor_status() {
        return booking_vendor_status;
    }

    public void setbooking_vendor_status(String booking_vendor_status) {
        this.booking_vendor_status = booking_vendor_status;
    }

    public String getBooking_customer_status() {
        return booking_customer_status;
    }

    public void setBooking_customer_status(String booking_customer_status) {
        this.booking_customer_status = booking_customer_status;
    }
}
