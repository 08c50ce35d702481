package com.app.bopufit_vendor.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Global mutable state shared between screens; only the add-doctor form clears time_slot, when a
 * department is chosen.
 */
public class AppData {
    public static ArrayList<TimeSlot> time_slot=new ArrayList<>();
    public static String day=null, opentime=null, closetime=null,depertId="",openTime="",closeTime="";
    private static final List<String> WEEK = Arrays.asList("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday");

    /**
     * Puts a slot of the given weekday (0 Monday to 6 Sunday) in time_slot in place of any stored
     * slot of that day, after every stored slot of an earlier day, so the list keeps weekday order.
     */
    public static void putSlot(int weekday, TimeSlot slot) {
        for (int i = time_slot.size() - 1; i >= 0; i--) {
            if (time_slot.get(i).getDay().equals(slot.getDay())) time_slot.remove(i);
        }
        int index = 0;
        while (index < time_slot.size() && WEEK.indexOf(time_slot.get(index).getDay()) < weekday) index++;
        time_slot.add(index, slot);
    }
}
