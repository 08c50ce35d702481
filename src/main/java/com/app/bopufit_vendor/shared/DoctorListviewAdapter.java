/*
 * List adapter that shows one row per doctor, pairing an image URL with a name at the same index;
 * getView builds each row from row_doctor_image and lets Glide load the picture.
 */
package com.app.bopufit_vendor.shared;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.bopufit_vendor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class DoctorListviewAdapter extends ArrayAdapter<String> {
    private ArrayList<String> list_image=new ArrayList<>();
    private ArrayList<String> list_name=new ArrayList<>();
    private final Context context;

    public DoctorListviewAdapter(ArrayList<String> list_image, Context context, ArrayList<String> list_name){
        // The base adapter counts the names list, so list_image needs at least as many entries or
        // getView throws IndexOutOfBoundsException.
        super(context,R.layout.row_doctor_image,list_name);
        this.list_image = list_image;
        this.context = context;
        this.list_name = list_name;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is never reused.
        View singleRow=(LayoutInflater.from(parent.getContext())).inflate(R.layout.row_doctor_image,null,true);
        ImageView iv_icon=singleRow.findViewById(R.id.img);
        TextView tv_doc_name=singleRow.findViewById(R.id.tv_name);
        // A null URL skips Glide, leaving the ImageView as the layout defines it.
        if(list_image.get(position)!= null) {
            Glide.with(context).load(list_image.get(position)).into(iv_icon);
        }
        tv_doc_name.setText(list_name.get(position));
        return singleRow;
    }

}
