// Stand-in for CeylonLabs' ImagePopup (com.ceylonlabs.imageviewpopup), which no Maven registry
// serves: an ImageView loaded with Picasso and shown in a Dialog on demand.
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImagePopup extends ImageView {

    private int windowHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int windowWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int backgroundColor = Color.BLACK;
    private boolean fullScreen;
    private boolean hideCloseIcon;
    private boolean imageOnClickClose;
    private Dialog dialog;

    public ImagePopup(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        setAdjustViewBounds(true);
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    /** Remembered as the popup dialog's background colour (the view itself stays unpainted). */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    /** This stand-in draws no close icon, so the flag is only kept. */
    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }

    public void initiatePopupWithPicasso(String imageUrl) {
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        Picasso.with(getContext()).load(imageUrl).into(this);
    }

    public void viewPopup() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Unlike the library, whose dialog shows a separate inner image view, this stub moves this
        // view itself into the dialog, so it leaves its place in the layout.
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }

        final Dialog popup = new Dialog(getContext());
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int width = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : windowWidth;
        int height = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : windowHeight;

        FrameLayout frame = new FrameLayout(getContext());
        frame.setBackgroundColor(backgroundColor);
        frame.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popup.setContentView(frame, new ViewGroup.LayoutParams(width, height));

        if (imageOnClickClose) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        } else {
            setOnClickListener(null);
            setClickable(false);
        }

        Window window = popup.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(backgroundColor));
            window.setLayout(width, height);
            if (fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog = popup;
        popup.show();
    }
}
