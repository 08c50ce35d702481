/*
 * App-wide constants: fixed texts, request codes, parameter and reply field names, and web
 * endpoints, plus a few non-final statics used as shared mutable state. A ServiceCode number
 * travels with each request so a presenter's getJSONResponseResult can tell which reply it got.
 * Params names the POST fields and reply keys, and WebService holds the URLs those requests go to.
 * The login fields near the top are read by SettingSharedPreferences.saveLoginPreferences when it
 * stores a session.
 */
package com.app.bopufit_vendor.utils;

import java.util.ArrayList;

public final class Const {

    public final static String MESSAGE_CODE_PREFIX = "message_code_";
    public final static String ERROR_CODE_PREFIX = "error_code_";
    public final static String STRING = "string";
    public final static String USER_AGENT = "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6";
    public final static String REFERRER = "http://www.google.com";
    public final static String SUCCESS = "success";
    public final static String LINK = "https://play.google.com/store/apps/details?id=com.app.bopufit_vendor&hl=en";
    public final static String CURRENT_VERSION = "Current Version";
    public final static String PLACE_HOLDER = "http://via.placeholder.com/350x150";
    /**
     * These statics are not final and start out holding their own key names. If
     * saveLoginPreferences runs before userId is reassigned, the stored user id is the text
     * "userId", and getUserId returns that instead of null.
     */
    public static String MESSAGE = "message";
    public static String Image ="Image";
    public static String userId = "userId";
    public static String name = "name";
    public static String email = "email";
    public static String contact_no = "contact_no";
    public static String cityId = "city_id";
    public static String pinId = "pin_id";
    /**
     * cityName and city_name both hold "city_name"; saveLoginPreferences reads only city_name.
     */
    public static String cityName = "city_name";
    public static String pinNum = "pin_num";
    public static String state_name ="state_name";
    public static String city_name="city_name";
    /**
     * One list shared across the whole process; entries added stay until removed.
     */
    public static ArrayList<String> banner_image_list = new ArrayList<String>();

    /**
     * Request codes: each goes out with a request and is compared when the reply returns, so codes
     * handled by the same callback must differ. ProfilePresenter uses 8 for profile data.
     */
    public final class ServiceCode {
        public final static int url_no_login = 1;
        public final static int url_no_doctor_by_vendor_id = 2;
        public final static int url_no_booking_detail = 3;
        public final static int url_no_banner = 4;
        public final static int url_no_department = 5;
        public final static int url_no_approve_booking_status = 6;
        public final static int url_no_doctor_request = 7;
        public final static int url_no_profile_data = 8;
        public final static int url_no_slot_by_doctor_id_day_wise = 9;
        public final static int url_doc_name = 10;
        public final static int url_assign_doc = 11;
        public static final int url_no_booking_cancel_request = 12;
        public static final int url_no_change_password = 13;
        public static final int url_no_booking_appointment = 14;
        public static final int url_no_booking_history = 15;
        public static final int url_no_forgotPassword = 16;
        public static final int url_no_state_wise_city = 17;
        public static final int url_no_doctor_by_vendor_id_department_wise = 18;
        public static final int url_no_contact = 19;
        public static final int url_no_term_condition = 20;
        public static final int url_no_search = 21;
        public static final int url_no_doctor_by_doctor_id =22 ;
    }

    /**
     * Names of catalogue fields such as service, category group and price.
     */
    public final class Key {

        public static final String SUB_SERVICE_NAME = "subServiceName";
        public static final String MAIN_SERVICE_NAME = "mainServiceName";
        public static final String MAIN_SERVICE_IMG = "mainServiceImageUrl";
        public static final String CAT_GROUP_NAME = "categoryGroupName";
        public static final String CAT_GROUP_ID = "categoryGroupId";
        public static final String CAT_GROUP_IMG = "categoryGroupImageUrl";
        public static final String SHORT_DESC = "shortDesc";
        public static final String LONG_DESC = "longDesc";
        public static final String ID = "id";
        public static final String PRICE_RANGE = "priceRange";
        public static final String PRICE_CONDITION = "priceCondition";
        public static final String PRICE_INFO = "priceInfo";
    }

    /**
     * POST parameter and reply field names; each must match the server's name exactly, case
     * included, so Username sends "username".
     */
    public final class Params {

        /**
         * Holds the same text as Array.DATA.
         */
        public final static String Data = "Data";
        public final static String email = "email";
        public final static String age = "age";
        public final static String type = "type";
        public final static String Image = "Image";
        public final static String comment = "comment";
        public final static String doctor_image = "doctor_image";
        public final static String profile_pic = "profile_pic";
        public final static String token = "token";
        public final static String name = "name";
        public final static String count = "count";
        public final static String contact = "contact";
        public final static String time = "time";
        public final static String city_name = "city_name";
        public final static String vendor_id = "vendor_id";
        public final static String user_id = "user_id";
        public final static String department_id = "department_id";
        public final static String doctor_id = "doctor_id";
        public final static String slot_id = "slot_id";
        public final static String appointment_on = "appointment_on";
        public final static String practice_certificate = "practice_certificate";
        public final static String booking_appointment_id = "booking_appointment_id";
        public final static String fees = "fees";
        public final static String queue_no = "queue_no";
        public final static String MESSAGE = "message";
        public final static String search_key = "search_key";
        public final static String state_name = "state_name";
        public final static String result = "result";
        public final static String doctor_qualification = "doctor_qualification";
        public final static String experience = "experience";
        public final static String doctor_by_doctor_id = "doctor_by_doctor_id";
        public final static String Username = "username";
        public final static String PASSWORD = "password";
    }

    public final static String otp = "otp";

    /**
     * Endpoints that presenters request, each paired with a ServiceCode, such as profile_data with
     * url_no_profile_data (8).
     */
    public final class WebService {

        public final static String LOGIN = "https://www.vendorapp.example/Vendor/login";
        public final static String doctor_by_vendor_id = "https://www.vendorapp.example/Vendor/doctor_by_vendor_id";
        public final static String booking_detail = "https://www.vendorapp.example/Vendor/booking_detail";
        public final static String banner = "https://www.vendorapp.example/Vendor/banner";
        public final static String department = "https://www.vendorapp.example/Vendor/department";
        public final static String approve_booking_status = "https://www.vendorapp.example/Vendor/approve_booking_status";
        public final static String doctor_request = "https://www.vendorapp.example/Vendor/doctor_request";
        public final static String profile_data = "https://www.vendorapp.example/Vendor/profile_data";
        public final static String slot_by_doctor_id_day_wise = "https://www.vendorapp.example/Vendor/slot_by_doctor_id_day_wise";
        public final static String doctorName = "https://www.vendorapp.example/Vendor/doctor_by_department";
        public final static String assign_doc = "https://www.vendorapp.example/Vendor/assign_doctor";
        public  static final String booking_cancel_request = "https://www.vendorapp.example/Vendor/cancel_booking_status";
    }

    public final class Array {
        public static final String DATA = "Data";


    }

    /**
     * Mutable statics: Cart is a name string and DeliveryCharges starts at 20; either can be
     * reassigned at runtime.
     */
    public static String Cart="cart";
    public static int DeliveryCharges=20;
}
