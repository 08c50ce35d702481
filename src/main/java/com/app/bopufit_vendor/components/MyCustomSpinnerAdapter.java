/*
 * Spinner adapter that draws both the closed item and the drop-down rows in one typeface loaded
 * from the app's assets. The cast in each getter requires the row resource's root to be a
 * TextView.
 */
package com.app.bopufit_vendor.components;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class MyCustomSpinnerAdapter extends ArrayAdapter {
    /**
     * getContext() works in this initialiser because the ArrayAdapter constructor runs first; the
     * font is loaded once per adapter.
     */
    private Typeface font = Typeface.createFromAsset(getContext().getAssets(), "lucida_sans_regular.ttf");

    public MyCustomSpinnerAdapter(Context context, int resource, List<String> categories) {
        super(context, resource, categories);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(font);

        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTypeface(font);

        return v;
    }


}
