/*
 * Checks and requests the external storage read and write permissions. hasStoragePermission
 * decides whether anything is needed. ensureStorageAccess either reports the permissions as held
 * or starts a request, either directly or after a confirmation dialog whose OK button rechecks and
 * then requests. Both request paths ask for write and read together under request code 123, so the
 * grant result arrives through the activity's permission callback.
 */
package org.dranevik.mixingstation.android.lib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import lorviDex.ui.ActivityUtils;

public final class StoragePermissions {
    private final Context context;

    public StoragePermissions(final Context context) {
        this.context = context;
    }

    /**
     * Returns true only when both permissions are already held. Every other path returns false at
     * once, because the request or dialog finishes later.
     */
    public final boolean ensureStorageAccess(final Activity activity) {
        if (hasStoragePermission()) {
            return true;
        }
        // When the activity says a rationale should be shown, the request goes out straight away;
        // otherwise the dialog is shown first.
        if (activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestStoragePermissions(activity);
        } else {
            final Dialog dialog = new AlertDialog.Builder(context)
                    .setMessage("Access to the external storage is required in order to save the app settings")
                    .setPositiveButton("OK", (dialogInterface, i) -> onRationaleConfirmed(activity, dialogInterface, i))
                    .setNegativeButton("Cancel", null)
                    .create();
            final Window window = dialog.getWindow();
            // Show the dialog unfocusable so it takes over the host's system UI flags instead of resetting them
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            // After show, the host activity's system UI visibility is copied onto the dialog's
            // decor view. The host is looked up from the stored context, not from the activity
            // argument.
            final Activity hostActivity = ActivityUtils.getActivity(context);
            window.getDecorView().setSystemUiVisibility(hostActivity.getWindow().getDecorView().getSystemUiVisibility());
            window.clearFlags(8);
        }
        return false;
    }

    private void onRationaleConfirmed(final Activity activity, final DialogInterface dialogInterface, final int i) {
        // Rechecks first, because the permission may have been granted while the dialog was open.
        if (!hasStoragePermission()) {
            final Activity host = activity;

            requestStoragePermissions(host);
        }
    }

    public final boolean hasStoragePermission() {
        // Runtime checks apply only from Marshmallow up to SDK 29 (Q). Pre-Marshmallow platforms
        // and SDK 30 and above return true without checking, while on SDK 28 both permissions must
        // be granted.
        if (!AppPlatform.isPreMarshmallow && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    private static void requestStoragePermissions(final Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
    }
}
