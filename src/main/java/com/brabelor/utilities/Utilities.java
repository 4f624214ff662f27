/*
 * Groups UI and device helpers around one Context. It shows a single reusable alert dialog and one
 * progress dialog, shows short centred toasts, and checks network, external storage presence and
 * free space. The dialogs live in fields, so each show call first hides the progress dialog and
 * then reuses or replaces the previous alert. Most methods catch every Exception, print it and
 * fall back to false or to doing nothing. showProgressDialog overwrites mContext, which changes
 * the context later used by showFinishingDialog and showNetworkErrotToast.
 */
package com.brabelor.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.view.Gravity;
import android.widget.Toast;

import java.io.File;

public class Utilities {
	/**
	 * Shared by showAlertDialog, showDialog and showFinishingDialog; it is built once and then
	 * reused with a new message and button.
	 */
	AlertDialog alertDialog;
	/**
	 * Set by the constructor and replaced by showProgressDialog; the finishing dialog and the
	 * network toast are built from it.
	 */
	Context mContext;
	/**
	 * Null until showProgressDialog first runs.
	 */
	ProgressDialog pgdialog;

	public Utilities(Context mContext) {
		super();
		this.mContext = mContext;
	}

	/**
	 * Hide progress dialog.
	 */
	public void hideProgressDialog() {
		try {
			// If showProgressDialog has never run, pgdialog is null; the NullPointerException is
			// caught and printed, so the call does nothing.
			if (pgdialog.isShowing())
				pgdialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the free space available on SD card.
	 * 
	 * @return the boolean
	 */
	public boolean isFreeSpaceAvailableOnSDCard() {
		boolean freeSpace = false;
		try {
			StatFs stats = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());
			// Multiplying as doubles keeps a large block count times block size from overflowing
			// int.
			double sdAvailSize = (double) stats.getAvailableBlocks()
					* (double) stats.getBlockSize();
			// One binary megabyte equals 1,048,576 bytes.
			int megAvailable = (int) (sdAvailSize / 1048576);
			// Needs at least 5 MB: 4,718,592 free bytes give 4 and return false, while 5,242,880
			// give 5 and return true.
			if (megAvailable < 5)
				freeSpace = false;
			else
				freeSpace = true;
		} catch (Exception e) {
			// Any failure reading the storage stats counts as no free space.
			freeSpace = false;
		}
		return freeSpace;
	}

	public boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Needs an active network that is both available and connected; a null network info
			// gives false, and a null ConnectivityManager throws, which is caught and also gives
			// false.
			return (cm.getActiveNetworkInfo() != null && cm
					.getActiveNetworkInfo().isAvailable() && cm
					.getActiveNetworkInfo().isConnected());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean isSDCardAvailable() {
		try {
			String strPathName = "";

			// Presence is judged by creating the Android folder on external storage if it is
			// absent and then checking that it exists. mkdirs returns false when the folder
			// already exists, so exists alone decides the result.
			strPathName = Environment.getExternalStorageDirectory()
					.toString() + "/Android";

			File file = new File(strPathName);
			file.mkdirs();
			return file.exists();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Show alert dialog.
	 * 
	 * @param msg
	 *            the msg
	 * @param context
	 *            the context
	 * @return the alert dialog
	 */
	public AlertDialog showAlertDialog(String msg, Context context) {
		try {
			hideProgressDialog();
			// Any dialog still on screen is closed before the same object is filled with new
			// content.
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			// The dialog is built only on first use, so it stays tied to the first context, and
			// the context passed to later calls is ignored.
			if (alertDialog == null)
				alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setMessage(msg);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			// Setting the neutral button again replaces the earlier listener, so OK only closes
			// the dialog.
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
					"OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
						}
					});
			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;

	}
	
	/**
	 * Show Dialog.
	 * 
	 * @param msg
	 *            the msg
	 * @param context
	 *            the context
	 * @return the alert dialog
	 */
	public AlertDialog showDialog(String msg, Context context) {
		try {
			hideProgressDialog();
			// Same steps as showAlertDialog, and it shares the same alertDialog object.
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			if (alertDialog == null)
				alertDialog = new AlertDialog.Builder(context).create();
			alertDialog.setMessage(msg);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
					"OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
						}
					});
			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;

	}

	/**
	 * Show finishing dialog.
	 * 
	 * @param msg
	 *            the msg
	 * @param context
	 *            the context
	 * @return the alert dialog
	 */
	public AlertDialog showFinishingDialog(String msg, final Activity context) {
		try {
			hideProgressDialog();
			// Unlike the other two, this does not dismiss a dialog already showing, and a new
			// dialog is built from mContext rather than the activity argument.
			if (alertDialog == null)
				alertDialog = new AlertDialog.Builder(mContext).create();
			alertDialog.setMessage(msg);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,
					"OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
							// Only the OK button finishes the activity; because the dialog is
							// cancelable, closing it with Back skips this listener and leaves the
							// activity open.
							context.finish();
						}
					});
			alertDialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return alertDialog;

	}

	public void showNetworkErrotToast(Context context) {
		try {
			// Uses mContext, not the context argument, so the toast uses whichever context the
			// constructor or the latest showProgressDialog set.
			Toast toast = Toast.makeText(mContext,
					AppConstants.NetworkErrorMessage, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Show progress dialog.
	 * 
	 * @param context
	 *            the context
	 */
	public void showProgressDialog(Context context) {
		try {
			if ((pgdialog != null) && pgdialog.isShowing()) {
				pgdialog.dismiss();
			}
			// Each call shows a new dialog, which is indeterminate and has an empty title, in
			// place of the old one.
			if (pgdialog == null || !pgdialog.isShowing())
				pgdialog = ProgressDialog.show(context, "",
						"Please wait...", true);
            // These are set after showing, so Back and outside touches cannot close the dialog;
            // only hideProgressDialog removes it.
            pgdialog.setCancelable(false);
            pgdialog.setCanceledOnTouchOutside(false);
			// From here on, the finishing dialog and the network toast use this context.
			mContext = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showToast(Context context, String msg) {
		try {
			// Unlike showNetworkErrotToast, this uses the context that is passed in.
			Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
