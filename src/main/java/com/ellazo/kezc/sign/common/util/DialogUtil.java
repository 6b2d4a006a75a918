/*
 * Builds and shows modal Material light dialogs for confirming exit, showing a message, offering
 * two choices and indicating progress. Every dialog is made non-cancelable with outside touches
 * ignored, so the Back key and taps elsewhere never close it: only a button does, or the caller in
 * the case of the progress dialog. Variants that take callbacks run them before dismissing, and a
 * null callback reduces a button to a plain dismiss.
 */
package com.ellazo.kezc.sign.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.stealien.const_;

public class DialogUtil {

    /**
     * Click hook for the message dialogs; each overload accepts null here, in which case the
     * button only dismisses.
     */
    public interface Callback {
        void onClicked();
    }


    //종료 묻는 다이얼로그
    public static void showCloseAppDialog(final Activity activity) {
        // Takes an Activity rather than a Context because the positive button finishes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog);
        builder.setMessage(const_.S2(5459));
        DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Closes the calling Activity; the negative button only dismisses and leaves it
                // running.
                activity.finish();
            }
        };
        builder.setPositiveButton(const_.S2(5460), positive);
        DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        builder.setNegativeButton(const_.S2(5461), negative);
        AlertDialog dialog = builder.create();
        // With both flags false, Back and outside taps are ignored, so the user must pick a
        // button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //단순 확인 다이얼로그
    public static void showMessageDialog(Context context, String message) {
        // Single-button variant whose button only dismisses, so the caller is never told when the
        // message was acknowledged.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog);
        builder.setMessage(message);
        DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        builder.setPositiveButton(const_.S2(5462), positive);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //단순 확인 다이얼로그(callback있는 버젼)
    public static void showMessageDialog(Context context, String message, final Callback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog);
        builder.setMessage(message);
        DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The callback runs before dismiss, so it executes while the dialog is still
                // showing; passing null makes this behave like the two-argument overload.
                if(null != callback) {
                    callback.onClicked();
                }
                dialogInterface.dismiss();
            }
        };
        builder.setPositiveButton(const_.S2(5463), positive);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //명시적으로 다이얼로그 닫히도록
    public static void showMessageDialog(Context context, String message, final Callback right, final Callback left) {
        // right is bound to the positive button and left to the negative one; either may be null
        // on its own.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Light_Dialog);
        builder.setMessage(message);
        DialogInterface.OnClickListener positive = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(null != right) {
                    right.onClicked();
                }
                dialogInterface.dismiss();
            }
        };
        builder.setPositiveButton(const_.S2(5464), positive);
        DialogInterface.OnClickListener negative = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if(null != left) {
                    left.onClicked();
                }
                dialogInterface.dismiss();
            }
        };
        builder.setNegativeButton(const_.S2(5465), negative);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    public static ProgressDialog showProgressDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context, android.R.style.Theme_Material_Light_Dialog);
        progressDialog.setMessage(const_.S2(5466));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // show() is called before the cancel flags are set; both setters still take effect on the
        // showing dialog, so Back and outside taps are ignored.
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Returned so the caller can dismiss it when the work ends, because the user has no way to
        // close it.
        return progressDialog;
    }
}
