package com.brabelor.musiclib.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;

/**
 * A common utility to utilize the most common methods for UI Designing<br>
 * management and getter-setter of Shared Preferences.
 * 
 */
public class Utilities {
	/**
	 * Both dialogs are created in the constructor. The alert dialog is reused by every show call;
	 * each progress show call puts a new progress dialog in place of the old one.
	 */
	Context mContext;
	ProgressDialog pgdialog;
	AlertDialog alertDialog;
	FirebaseAnalytics firebaseAnalytics;

	/**
	 * Constructor.
	 * 
	 * @param context
	 *            : An object of current screen context.
	 */
	public Utilities(Context context) {
		this.mContext = context;
		pgdialog = new ProgressDialog(mContext);
		alertDialog = new AlertDialog.Builder(context).create();
		// getInstance returns the shared FirebaseAnalytics object for the app.
		firebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
	}

	public FirebaseAnalytics getFirebaseAnalytics() {
		return firebaseAnalytics;
	}

	/**
	 * Returns value of Shared Preferences for Float.
	 * 
	 * @param strKey
	 *            : Key of the Shared Preference,
	 * @param defaultValue
	 *            : Default Value to be returned in case the Shared Preference
	 *            is not present.
	 * 
	 * @return The value for key if it exist, else default Value specified.
	 */
	public float getFromPreferences(String strKey, float defaultValue) {
		// With a null context this returns -1, not the given default. For example,
		// getFromPreferences("k", 10f) yields -1.
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			// SharedPreferences throws ClassCastException if the key holds a value of another
			// type, such as an int.
			return prefs.getFloat(strKey, defaultValue);
		}
		return -1;
	}

	/**
	 * Returns value of Shared Preferences for Integer.
	 * 
	 * @param strKey
	 *            : Key of the Shared Preference,
	 * @param defaultValue
	 *            : Default Value to be returned in case the Shared Preference
	 *            is not present.
	 * 
	 * @return The value for key if it exist, else default Value specified.
	 */
	public int getFromPreferences(String strKey, int defaultValue) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			return prefs.getInt(strKey, defaultValue);
		}
		return -1;
	}

	/**
	 * Returns value of Shared Preferences for Long.
	 * 
	 * @param strKey
	 *            : Key of the Shared Preference,
	 * @param defaultValue
	 *            : Default Value to be returned in case the Shared Preference
	 *            is not present.
	 * 
	 * @return The value for key if it exist, else default Value specified.
	 */
	public long getFromPreferences(String strKey, long defaultValue) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			return prefs.getLong(strKey, defaultValue);
		}
		return -1;
	}

	/**
	 * Returns value of Shared Preferences for String.
	 * 
	 * @param strKey
	 *            : Key of the Shared Preference,
	 * @param strDefaultValue
	 *            : Default Value to be returned in case the Shared Preference
	 *            is not present.
	 * 
	 * @return The value for key if it exist, else default Value specified.
	 */
	public String getFromPreferences(String strKey, String strDefaultValue) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			return prefs.getString(strKey, strDefaultValue);
		}
		// A null context yields an empty string rather than the given default.
		return "";
	}

	/**
	 * Returns value of Shared Preferences for Boolean.
	 * 
	 * @param strKey
	 *            : Key of the Shared Preference,
	 * @param defaultValue
	 *            : Default Value to be returned in case the Shared Preference
	 *            is not present.
	 * 
	 * @return The value for key if it exist, else default Value specified.
	 */
	public boolean getFromPreferences(String strKey, boolean defaultValue) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			return prefs.getBoolean(strKey, defaultValue);
		}
		// A null context yields false whatever default is passed.
		return false;
	}

	/**
	 * Hide the Progress Dialog that is being displayed.
	 */
	public void hideProgressDialog() {
		// Any failure while dismissing is logged and swallowed, so callers never need to guard
		// this call.
		try {
			if (pgdialog.isShowing()) {
				pgdialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks the free space of the external storage against 5 MB.
	 * 
	 * @return true: If the free space of the external storage is at least
	 *         5 MB.
	 */
	public boolean isFreeSpaceAvailableOnSDCard() {
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
					.getPath());
			// Block size and count are widened to long before multiplying. In int, 4,096-byte
			// blocks times 1,000,000 blocks is 4,096,000,000, past Integer.MAX_VALUE of
			// 2,147,483,647.
			long bytesAvailable = (long) stat.getBlockSize()
					* (long) stat.getAvailableBlocks();
			// Integer division rounds down: 5,242,879 bytes gives 4 MB, and so the method returns
			// false.
			long megAvailable = bytesAvailable / (1024 * 1024);

			if (megAvailable < 5) {
				return false;
			} else {
				return true;
			}
		} catch (Exception e) {
			// Any failure reading the storage counts as not enough space.
			return false;
		}
	}

	/**
	 * Is internet connection available.
	 * 
	 * @return true or false.
	 */
	public boolean isOnline() {
		try {
			boolean flag = false;
			// A null mContext throws inside the try block and ends as false.
			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Activity.CONNECTIVITY_SERVICE);
			// All three checks must pass. A null active network counts as offline.
			if ((cm.getActiveNetworkInfo() != null)
					&& (cm.getActiveNetworkInfo().isAvailable())
					&& (cm.getActiveNetworkInfo().isConnected()))
				flag = true;
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Is internet connection available.
	 * 
	 * @return true or false.
	 */
	public boolean isOnline(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Activity.CONNECTIVITY_SERVICE);
			if ((cm.getActiveNetworkInfo() != null)
					&& (cm.getActiveNetworkInfo().isAvailable())
					&& (cm.getActiveNetworkInfo().isConnected()))
				return true;
			else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Is SDCard is mounted or not.
	 * 
	 */
	public boolean isSDCardAvailable() {
		try {
			File dir = new File(Environment.getExternalStorageDirectory()
					.toString() + "/Android");
			// Creates the Android directory as a side effect. The result depends only on whether
			// the directory exists afterwards, so one already present also gives true.
			dir.mkdirs();
			if (dir.exists())
				return true;
			else
				return false;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Saves into shared preferences for key & value float type.
	 * 
	 */
	public void saveInPreferences(String strKey, float value) {
		// With a null context nothing is saved and no error is raised.
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			Editor prefsEditor = prefs.edit();
			prefsEditor.putFloat(strKey, value);
			// commit writes synchronously on the calling thread before returning.
			prefsEditor.commit();
		}
	}

	/**
	 * Saves into shared preferences for key & value integer type.
	 * 
	 */
	public void saveInPreferences(String strKey, int value) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			Editor prefsEditor = prefs.edit();
			prefsEditor.putInt(strKey, value);
			prefsEditor.commit();
		}
	}

	/**
	 * Saves into shared preferences for key & value long type.
	 * 
	 */
	public void saveInPreferences(String strKey, long value) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			Editor prefsEditor = prefs.edit();
			prefsEditor.putLong(strKey, value);
			prefsEditor.commit();
		}
	}

	/**
	 * Saves into shared preferences for key & value String type.
	 * 
	 */
	public void saveInPreferences(String strKey, String strValue) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			Editor prefsEditor = prefs.edit();
			prefsEditor.putString(strKey, strValue);
			prefsEditor.commit();
		}
	}

	/**
	 * Saves into shared preferences for key & value boolean type.
	 * 
	 */
	public void saveInPreferences(String strKey, boolean value) {
		if (mContext != null) {
			SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(mContext);
			Editor prefsEditor = prefs.edit();
			prefsEditor.putBoolean(strKey, value);
			prefsEditor.commit();
		}
	}

	/**
	 * Displays the Alert Dialog with given message
	 * 
	 */
	public AlertDialog showAlertDialog(String message, Context context) {
		try {
			// Hides any progress dialog first so the alert is not shown alongside it.
			hideProgressDialog();

			// The shared dialog is closed before its message and button are replaced, so repeated
			// calls show one dialog with the latest message.
			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();

			}
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(context).create();
			}
			alertDialog.setMessage(message);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			// Setting the neutral button replaces any listener from an earlier call, including the
			// finishing one from showFinishingDialog.
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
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

		// Returns the shared instance even when showing failed and the exception was swallowed.
		return alertDialog;
	}

	/**
	 * Displays the Alert Dialog with given message
	 * 
	 */
	public AlertDialog showDialog(String message, Context context) {
		try {
			hideProgressDialog();

			if (alertDialog != null) {
				alertDialog.dismiss();
				alertDialog.cancel();
			}
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(context).create();
			}
			alertDialog.setMessage(message);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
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
	 * Displays the Alert Dialog with given message and finishes the activity
	 * when OK is clicked.
	 * 
	 */
	public AlertDialog showFinishingDialog(String message,
			final Activity activity) {
		try {
			hideProgressDialog();

			// Unlike the other dialog methods, this does not dismiss the shared dialog before
			// reconfiguring it.
			if (alertDialog == null) {
				alertDialog = new AlertDialog.Builder(mContext).create();
			}
			alertDialog.setMessage(message);
			alertDialog.setTitle(AppConstants.DialogTitle);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.setCancelable(true);
			alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, "OK",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							dialog.cancel();
							// The activity is finished only when OK is pressed. Cancelling with
							// the back key just closes the dialog.
							activity.finish();
						}
					});
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return alertDialog;
	}

	/**
	 * Displays the Error Toast with message No internet connection
	 * 
	 */
	public void showNetworkErrotToast() {
		try {
			Toast toast = Toast.makeText(mContext,
					AppConstants.NetworkNotAvailable, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Display ProgressDialog
	 * 
	 */
	public void showProgressDialog() {
		try {
			if (pgdialog != null) {
				if (pgdialog.isShowing()) {
					pgdialog.dismiss();
				}
			}
			if (pgdialog == null || !pgdialog.isShowing()) {
				pgdialog = ProgressDialog.show(mContext, "", "Please wait...",
						true);
			}
			// Back key and outside touches cannot close it, so only hideProgressDialog or a later
			// show call does.
			pgdialog.setCancelable(false);
			pgdialog.setCanceledOnTouchOutside(false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Display ProgressDialog
	 * 
	 */
	public void showProgressDialog(Context context) {
		try {
			if (pgdialog != null) {
				if (pgdialog.isShowing()) {
					pgdialog.dismiss();
				}
			}
			if (pgdialog == null || !pgdialog.isShowing()) {
				pgdialog = ProgressDialog.show(context, "", "Please wait...",
						true);
			}
			pgdialog.setCancelable(false);
			pgdialog.setCanceledOnTouchOutside(false);
			// From here on, toasts, preferences and isOnline() use this context instead of the
			// constructor's. This line is skipped if an earlier step throws.
			this.mContext = context;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Display Toast View.
	 * 
	 */
	public void showToast(Context context, String message) {
		try {
			// Any failure building or showing the toast is logged and swallowed.
			Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Display Toast View.
	 * 
	 */
	public void showToast(String message) {
		try {
			Toast toast = Toast.makeText(mContext, message, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
