/*
 * Side menu screen listing Home, Profile and Logout in a vertical RecyclerView. onCreate sets the
 * layout, then updateToolBar turns the back button into a close icon and calls updateUI, which
 * caches the application object and fills the list. Taps are resolved by position through
 * RecyclerTouchListener, not inside the adapter, so the position checks must match the order items
 * are added. Logout asks for confirmation, calls the application's preferences logoutFunction, and
 * moves to LoginActivity only when that returns true.
 */
package com.app.bopufit_vendor.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.app.bopufit_vendor.MyApplication;
import com.app.bopufit_vendor.R;
import com.app.bopufit_vendor.components.RecyclerTouchListener;
import com.app.bopufit_vendor.login.LoginActivity;
import com.app.bopufit_vendor.utils.AllIntent;

import java.util.ArrayList;

public class MenuActivity extends AppCompatActivity{

    private RecyclerView mRecyclerView;
    private MyApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        updateToolBar();
    }

    private void updateToolBar() {

        ImageView iv_menu=findViewById(R.id.ib_back);
        iv_menu.setVisibility(View.VISIBLE);
        iv_menu.setImageResource(R.mipmap.close);
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        updateUI();
    }

    private void updateUI() {
        // The application object is cached for the logout dialog. The cast throws
        // ClassCastException unless the app's application class is MyApplication.
        app = (MyApplication) getApplicationContext();
        mRecyclerView=findViewById(R.id.rv_menulist);
        setRecyclerView();
    }

    private void setRecyclerView() {

        // Insertion order defines positions 0, 1 and 2, which the click listener maps to Home,
        // Profile and Logout. Inserting an item here shifts every later action.
        final ArrayList<MenuModel> itemList=new ArrayList<>();
        itemList.add(new MenuModel(R.mipmap.home,getString(R.string.home)));
        itemList.add(new MenuModel(R.mipmap.name,getString(R.string.profile)));
        itemList.add(new MenuModel(R.mipmap.logout,getString(R.string.logout)));


        final LinearLayoutManager layoutManager
                = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        MenuAdapter menuAdapter = new MenuAdapter(this, itemList);
        mRecyclerView.setAdapter(menuAdapter);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position 0 is tested in its own if and positions 1 and 2 in an if/else chain.
                // Each position still triggers exactly one action, and any other position does
                // nothing.
                if (position==0){
                    AllIntent.gotoHomeActivity(MenuActivity.this);
                }
                if (position==1){
                    AllIntent.gotToProfileActivity(MenuActivity.this);
                } else if (position==2){
                    logoutPopUp();
                }
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        }));

    }

    ///////////// LOGOUT////////////
    private void logoutPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With setCancelable(false), back or an outside tap cannot close the dialog, so the user
        // must pick yes or no.
        builder.setTitle(getString(R.string.logout)).setMessage(getString(R.string.logout_text)).setCancelable(false);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Navigation happens only if logoutFunction returns true; on false the dialog
                // closes and the user stays on the menu.
                if (app.ssp.logoutFunction()) {
                    Intent intent = new Intent(MenuActivity.this, LoginActivity.class);
                    // LoginActivity is started as the new front with CLEAR_TOP, and finish()
                    // removes the menu so back does not return to it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Takes a View so it can serve as an onClick handler declared in the layout.
     */
    public void closeMenu(View view) {
        onBackPressed();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the slide-out pair overrides the default close animation.
        overridePendingTransition(R.anim.right_in,R.anim.left_out);
    }
}
