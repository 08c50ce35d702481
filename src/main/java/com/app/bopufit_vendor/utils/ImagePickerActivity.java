/*
 * Shows no layout of its own. onCreate at once starts the camera or the gallery for a result.
 * onActivityResult decodes the returned image, passes it through resize, writes it as a JPEG to
 * the cache directory and finishes. cameraFile is set in onCreate and read back in
 * onActivityResult, so the camera path depends on both running on the same instance.
 * showImagePickerOptions is a separate static helper: it only asks the user which source to use
 * and reports the choice to a PickerOptionListener.
 */
package com.app.bopufit_vendor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.app.bopufit_vendor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a picture with the camera (image_picker_option 0) or picks one from the gallery (1), crops
 * it to aspect_ratio_x : aspect_ratio_Y when lock_aspect_ratio is set, shrinks it to fit
 * max_width x max_height when set_bitmap_max_width_height is set, saves it in the app's cache and
 * returns RESULT_OK with the file's Uri under "path"; a cancelled pick returns RESULT_CANCELED.
 */
public class ImagePickerActivity extends AppCompatActivity {

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    private static final int REQUEST_IMAGE_CAPTURE = 0;
    private static final int REQUEST_GALLERY_IMAGE = 1;
    private File cameraFile;

    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        String[] options = {context.getString(R.string.lbl_take_camera_picture), context.getString(R.string.lbl_choose_from_gallery)};
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.lbl_set_photo))
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into options, so 0 is the camera entry and any other
                        // index is the gallery.
                        if (which == 0) {
                            listener.onTakeCameraSelected();
                        } else {
                            listener.onChooseGallerySelected();
                        }
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra reads as -1, so every value other than 0, including none, opens the
        // gallery.
        if (getIntent().getIntExtra("image_picker_option", -1) == 0) {
            // The timestamp gives each capture its own file in the cache directory.
            cameraFile = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            // The camera app can only write through a content Uri. getUriForFile needs a
            // FileProvider with the authority "<package>.provider" that covers the cache
            // directory, and the write grant lets the camera use it.
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preset to cancelled, so every path that does not reach the success setResult, whether a
        // non-OK result or an IOException, reports RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        if (resultCode == RESULT_OK) {
            try {
                // For the camera, the image is read back from the file named in EXTRA_OUTPUT,
                // since the returned data need not carry it. For the gallery, data.getData() is
                // the picked item.
                Uri source = requestCode == REQUEST_IMAGE_CAPTURE ? Uri.fromFile(cameraFile) : data.getData();
                InputStream in = getContentResolver().openInputStream(source);
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                // decodeStream returns null for bytes that are not an image. Throwing here sends
                // that case through the catch, so the result stays cancelled.
                if (bitmap == null) throw new IOException("Not an image: " + source);
                File picked = new File(getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
                FileOutputStream out = new FileOutputStream(picked);
                resize(bitmap).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                // "path" holds a file Uri of the new picked_ copy, not of the camera file.
                setResult(RESULT_OK, new Intent().putExtra("path", Uri.fromFile(picked)));
            } catch (IOException e) {
                AppLog.handleException("ImagePicker", e);
            }
        }
        finish();
    }

    /**
     * Crops first, then shrinks. Worked example: a 3000x4000 image with lock at 16:9 gives
     * cropWidth min(3000, 4000*16/9 = 7111) = 3000 and cropHeight 3000*9/16 = 1687 in integer
     * arithmetic, taken from offset (0, 1156). With max 1000x1000, scale is min(0.333, 0.593),
     * giving 1000x562.
     */
    private Bitmap resize(Bitmap bitmap) {
        Intent intent = getIntent();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (intent.getBooleanExtra("lock_aspect_ratio", false)) {
            // The keys are read exactly as aspect_ratio_x and aspect_ratio_Y. Both must be
            // positive, since a zero ratioY or ratioX divides by zero below.
            int ratioX = intent.getIntExtra("aspect_ratio_x", 1), ratioY = intent.getIntExtra("aspect_ratio_Y", 1);
            int cropWidth = Math.min(width, height * ratioX / ratioY);
            int cropHeight = cropWidth * ratioY / ratioX;
            bitmap = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
            width = cropWidth;
            height = cropHeight;
        }
        // The defaults are the current size, so missing limits never trigger scaling. Because of
        // the > test, images are only ever shrunk, never enlarged.
        int maxWidth = intent.getIntExtra("max_width", width), maxHeight = intent.getIntExtra("max_height", height);
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false) && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
        }
        return bitmap;
    }
}
