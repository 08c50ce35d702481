package com.app.bopufit_vendor.utils;

import java.util.ArrayList;

/**
 * Global mutable state shared between screens; nothing resets it automatically.
 */
public class AppData {
    public static ArrayList<TimeSlot> time_slot=new ArrayList<>();
    public static String day=null, opentime=null, closetime=null,depertId="",openTime="",closeTime="";
}
