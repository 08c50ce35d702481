package com.app.bopufit_vendor.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Global mutable state shared between screens; nothing resets it automatically.
 */
public class AppData {
    public static ArrayList<TimeSlot> time_slot=new ArrayList<>();
    public static String day=null, opentime=null, closetime=null,depertId="",openTime="",closeTime="";
    private static final List<String> WEEK = Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday");

    /**
     * Where a slot of the given weekday (0 Monday to 6 Sunday) goes in time_slot to keep it in
     * weekday order: after every stored slot of an earlier day.
     */
    public static int slotIndex(int weekday) {
        int index = 0;
        while (index < time_slot.size() && WEEK.indexOf(time_slot.get(index).getDay()) < weekday) index++;
        return index;
    }
}
