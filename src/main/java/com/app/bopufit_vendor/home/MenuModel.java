package com.app.bopufit_vendor.home;

/**
 * One menu row: its icon resource and its label.
 */
public class MenuModel {
    private final int image;
    private final String name;

    public MenuModel(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
