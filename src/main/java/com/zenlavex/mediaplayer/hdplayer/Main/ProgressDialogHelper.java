/*
 * Shows a progress dialog on the given Activity, using a layout that contains a cancel image which
 * closes the dialog when tapped. showProgress builds the dialog, shows it and stores it in
 * progressDialog. dismissProgress and the cancel image's click handler read that same field and
 * dismiss only a dialog that exists and is showing.
 */
package com.zenlavex.mediaplayer.hdplayer.Main;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.res.IdRes;
import app.res.Layout;

public class ProgressDialogHelper {

    public Activity activity;
    public AlertDialog progressDialog;
    public ImageView  cancelImage;

    public ProgressDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void setProgress(int progress) {
    }

    /**
     * A new view is inflated and a new click listener is attached on every call, so cancelImage
     * always refers to the latest dialog's image.
     */
    public void showProgress() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(Layout.dialog_progress, null);
        builder.setView(dialogView);
        cancelImage = dialogView.findViewById(IdRes.cancelprogress);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (progressDialog != null && progressDialog.isShowing()){
                    progressDialog.dismiss();
                    // Disabling the image stops repeated taps from firing again while the
                    // dismissed dialog goes away.
                    cancelImage.setClickable(false);
                }
            }
        });

        // When the Activity is finishing, nothing is created or shown, and progressDialog keeps
        // whatever it held before, possibly null.
        if (!activity.isFinishing()) {
            progressDialog = builder.create();
            progressDialog.show();

            // Back presses and outside touches cannot close the dialog, so only the cancel image
            // or dismissProgress can close it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        }
    }

    public void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
