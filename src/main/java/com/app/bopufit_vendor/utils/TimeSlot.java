package com.app.bopufit_vendor.utils;

/**
 * One weekday's opening hours, as the add-doctor form collects them and the week slot screen
 * shows them.
 */
public class TimeSlot {
    private final String day, opentime, closetime;

    public TimeSlot(String day, String opentime, String closetime) {
        this.day = day;
        this.opentime = opentime;
        this.closetime = closetime;
    }

    public String getDay() {
        return day;
    }

    public String getOpentime() {
        return opentime;
    }

    public String getClosetime() {
        return closetime;
    }

    @Override
    public String toString() {
        return day + " " + opentime + "-" + closetime;
    }
}
