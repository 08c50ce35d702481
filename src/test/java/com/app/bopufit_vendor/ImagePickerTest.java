/*
 * Tests the doctor's photo and certificate, which pass through the storage and camera permissions,
 * a camera-or-gallery dialog and the image picker. NATIVE graphics mode makes Robolectric run real
 * bitmap code, so the sizes of the images written and decoded are real. Tests that expect the
 * dialog grant the permissions first. choose() taps a label, picks option 0 for camera or 1 for
 * gallery, and returns the picker. The test answers the picker's camera or gallery request, and
 * returnTo() hands the picker's result back to the form and decodes the image it names. The test
 * that leaves the permissions ungranted answers the permission request with a denial instead.
 */
package com.app.bopufit_vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.app.bopufit_vendor.add_doctor.AddDoctorFormActivity;
import com.app.bopufit_vendor.utils.ImagePickerActivity;
import com.karumi.dexter.DexterActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 14: the doctor's photo and certificate, through the permissions and the image picker. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest extends BaseTest {

    /**
     * Granted only in the tests that expect the chooser; the denial test leaves them out, so the
     * permission request is shown.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /** Taps the label, picks the option in the dialog and returns the picker the form starts. */
    private ImagePickerActivity choose(AddDoctorFormActivity form, int label, int option) {
        form.findViewById(label).performClick();
        // Selects the chosen item in the dialog that the label tap opened.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        return next(ImagePickerActivity.class);
    }

    private static void writeImage(File file, int width, int height) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank PNG of the given size; only its dimensions matter to the assertions.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Hands the picker's answer back to the form, as the system does when the picker finishes,
     * and returns the picked image that the answer names.
     */
    private Bitmap returnTo(AddDoctorFormActivity form, Activity picker) throws IOException {
        Intent result = shadowOf(picker).getResultIntent();
        // Hands the picker's result to the form whether or not it carries an intent. A cancelled
        // pick has no result intent, so null is returned once the form has seen it.
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), result);
        if (result == null) return null;
        // The picked image is named by the Uri in the result's "path" extra and read back through
        // the content resolver.
        try (InputStream in = app.getContentResolver().openInputStream(result.getParcelableExtra("path"))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Drawable shown(AddDoctorFormActivity form, int id) {
        return ((ImageView) form.findViewById(id)).getDrawable();
    }

    @Test
    public void cameraPhotoIsCroppedCappedAndShown() throws IOException {
        shadowOf(app).grantPermissions(PERMISSIONS);
        AddDoctorFormActivity form = addDoctorForm();
        ImagePickerActivity picker = choose(form, R.id.tv_doctor_image, 0);
        Intent capture = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Writes the camera shot into the cache directory under the output Uri's last path
        // segment, so the file behind the Uri the picker handed to the camera exists before the
        // picker reads it.
        writeImage(new File(app.getCacheDir(), output.getLastPathSegment()), 1600, 1200);
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Bitmap photo = returnTo(form, picker);
        // A 1600 by 1200 shot comes back as 1000 by 1000: cropped square and no larger than 1000
        // on a side.
        assertEquals(1000, photo.getWidth());
        assertEquals(1000, photo.getHeight());
        // Only the view for the chosen label gets the image; the certificate view stays empty.
        assertNotNull(shown(form, R.id.iv_doctor_image));
        assertNull(shown(form, R.id.iv_doctor_certificate));
    }

    @Test
    public void galleryCertificateIsCroppedAndACancelChangesNothing() throws IOException {
        shadowOf(app).grantPermissions(PERMISSIONS);
        AddDoctorFormActivity form = addDoctorForm();
        ImagePickerActivity picker = choose(form, R.id.tv_doctor_certificate, 1);
        Intent pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancelled gallery pick is passed on as RESULT_CANCELED, and the certificate view stays
        // empty.
        shadowOf(picker).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(returnTo(form, picker));
        assertNull(shown(form, R.id.iv_doctor_certificate));

        picker = choose(form, R.id.tv_doctor_certificate, 1);
        pick = shadowOf(picker).getNextStartedActivityForResult().intent;
        File image = new File(app.getCacheDir(), "gallery.png");
        writeImage(image, 600, 800);
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Bitmap certificate = returnTo(form, picker);
        // A 600 by 800 image is cropped to 600 by 600. It is already below the cap, so it is not
        // scaled up.
        assertEquals(600, certificate.getWidth());
        assertEquals(600, certificate.getHeight());
        assertNotNull(shown(form, R.id.iv_doctor_certificate));
        assertNull(shown(form, R.id.iv_doctor_image));
    }

    @Test
    public void deniedPermissionOpensNothing() {
        AddDoctorFormActivity form = addDoctorForm();
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.tv_doctor_image).performClick();
        // Without granted permissions, the tap starts Dexter's activity to ask for them. The test
        // builds that activity from the started intent and answers each requested permission with
        // a denial.
        Activity dexter = Robolectric.buildActivity(DexterActivity.class, started(DexterActivity.class)).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();
        // The latest dialog is the same as before the tap, so no camera-or-gallery dialog was
        // shown after the denial.
        assertSame("no camera-or-gallery dialog", before, ShadowDialog.getLatestDialog());
    }
}
