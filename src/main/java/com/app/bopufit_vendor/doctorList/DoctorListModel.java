/*
 * Holds one doctor record as Gson builds it from the vendor's doctor list response, and is
 * Serializable so it can be passed in an intent to the detail and slot screens. Gson's default
 * naming matches JSON keys to these field names exactly as written, so renaming a field, including
 * the capitalised ID and MoreImage, stops that key from being read.
 */
package com.app.bopufit_vendor.doctorList;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorListModel implements Serializable {

    /**
     * Every value, including fee, experience and pincode, is kept as a string; a key missing from
     * the JSON leaves its field null.
     */
    private String availability,ID, doctor_id, vendor_id, doctor_name, doctor_contact, doctor_email, doctor_fee, department_name;
    private String practice_experience, online_booking, doctor_status, vendor_name, address, city_name;
    private String state_name, pincode, doctor_image, vendor_image,  doctor_specialization,doctor_qualification;

    /**
     * Both lists hold MoreImageModel items; either stays null when the response omits its key.
     */
    private ArrayList<MoreImageModel> MoreImage;
    private ArrayList<MoreImageModel> vendor_banner;

    public String getDoctor_specialization() {
        return doctor_specialization;
    }

    public void setDoctor_specialization(String doctor_specialization) {
        this.doctor_specialization = doctor_specialization;
    }

    /**
     * Returns the stored list itself; DoctorDetailsActivity keeps this reference and shows it in
     * the banner only when it is non-empty.
     */
    public ArrayList<MoreImageModel> getVendor_banner() {
        return vendor_banner;
    }

    public void setVendor_banner(ArrayList<MoreImageModel> vendor_banner) {
        this.vendor_banner = vendor_banner;
    }

    /**
     * DoctorDetailsActivity treats an empty value as closed today and any other value as open, and
     * calls equals on it, so it must not be null there.
     */
    public String getAvailability() {
        return availability;
    }

    public void setAvailability(String availability) {
        this.availability = availability;
    }

    public String getDoctor_qualification() {
        return doctor_qualification;
    }

    public void setDoctor_qualification(String doctor_qualification) {
        this.doctor_qualification = doctor_qualification;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    /**
     * Gson fills this from a key spelled MoreImage, matching the field name, not the getter.
     */
    public ArrayList<MoreImageModel> getMoreImage() {
        return MoreImage;
    }

    public void setMoreImage(ArrayList<MoreImageModel> moreImage) {
        MoreImage = moreImage;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    /**
     * Shown both as the detail screen's title and in the list row.
     */
    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDoctor_contact() {
        return doctor_contact;
    }

    public void setDoctor_contact(String doctor_contact) {
        this.doctor_contact = doctor_contact;
    }

    public String getDoctor_email() {
        return doctor_email;
    }

    public void setDoctor_email(String doctor_email) {
        this.doctor_email = doctor_email;
    }

    /**
     * Displayed unchanged on the detail screen, with no number or currency formatting.
     */
    public String getDoctor_fee() {
        return doctor_fee;
    }

    public void setDoctor_fee(String doctor_fee) {
        this.doctor_fee = doctor_fee;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    /**
     * Shown with " Years" appended, so "7" becomes "7 Years".
     */
    public String getPractice_experience() {
        return practice_experience;
    }

    public void setPractice_experience(String practice_experience) {
        this.practice_experience = practice_experience;
    }

    public String getOnline_booking() {
        return online_booking;
    }

    public void setOnline_booking(String online_booking) {
        this.online_booking = online_booking;
    }

    public String getDoctor_status() {
        return doctor_status;
    }

    public void setDoctor_status(String doctor_status) {
        this.doctor_status = doctor_status;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    /**
     * Loaded by Glide in the list row and on the detail screen, where the popup also loads it.
     */
    public String getDoctor_image() {
        return doctor_image;
    }

    public void setDoctor_image(String doctor_image) {
        this.doctor_image = doctor_image;
    }

    public String getVendor_image() {
        return vendor_image;
    }

    public void setVendor_image(String vendor_image) {
        this.vendor_image = vendor_image;
    }
}
