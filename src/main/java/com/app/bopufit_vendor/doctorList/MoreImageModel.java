/*
 * Serializable holder for one image URL, filled by Gson from a more_image key and loaded by the
 * banner and image adapters.
 */
package com.app.bopufit_vendor.doctorList;

import java.io.Serializable;

public class MoreImageModel implements Serializable{
    private String more_image;

    public String getMore_image() {
        return more_image;
    }

    public void setMore_image(String more_image) {
        this.more_image = more_image;
    }
}
