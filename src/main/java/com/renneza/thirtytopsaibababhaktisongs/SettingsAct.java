/*
 * Settings screen that stores two choices in the default shared preferences: a streaming quality
 * saved as its label text, and a song option saved as its list index. Each choice is picked in an
 * alert dialog and shown in a text view. onCreate sets context, replaces moreApps when the intent
 * carries a parcelable list extra, then calls initViews. initViews binds views, loads a banner ad,
 * wires the click listeners and shows the saved values. The more-apps list gets an adapter but is
 * set invisible. shareApp builds a plain-text send intent from string resources and opens a
 * chooser.
 */
package com.renneza.thirtytopsaibababhaktisongs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brabelor.musiclib.BaseActivity;
import com.brabelor.musiclib.SongListAct;
import com.brabelor.musiclib.template.HomeItemCls;
import com.brabelor.musiclib.utilities.MyLog;

import java.util.ArrayList;

import unnamed.MoreAppsAdapter;

public class SettingsAct extends Activity
{
	final String TAG = "SettingsAct";
	LinearLayout streamingQualityLayout,songOptionsLayout,shareAppLayout;
	ListView moreAppsView;
	TextView streamingQualityText,songOptionsText;
	Context context;
	/**
	 * Starts empty; onCreate replaces it when the more-apps extra is present, and the adapter in
	 * initViews wraps whichever list is current at that point.
	 */
	ArrayList<HomeItemCls> moreApps = new ArrayList<HomeItemCls>();
	public SettingsAct()
	{
		super();
	}
	
	/**
	 * Stores the label, shows it, and pops a centered long toast asking the user to restart the
	 * app; any exception is printed and swallowed.
	 */
	private void saveStreamingQuality(String streamingQuality) {
		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			Editor editor = sharedPreferences.edit();
			editor.putString("com.brabelor.musiclib.STREAMING_QUALITY",streamingQuality);
			// commit writes synchronously, so the value is stored before the label is updated.
			editor.commit();
			streamingQualityText.setText(streamingQuality);
			Toast toast = Toast.makeText(this, "Please exit and re-open the app to apply new settings", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the zero-based index from the song dialog; readers use it to index
	 * SongListAct.Options_Items.
	 */
	private void saveSongOptions(int songOption){
		try {
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
			Editor editor = sharedPreferences .edit();
			editor.putInt("com.brabelor.musiclib.SONG_OPTIONS",songOption);
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void initViews(){
		streamingQualityText = (TextView) findViewById(R.id.xtxtvwStreamingQuality);
		songOptionsText = (TextView) findViewById(R.id.xtxtvwSongOptions);
		streamingQualityLayout = (LinearLayout) findViewById(R.id.xlinlayStreamingQuality);
		songOptionsLayout = (LinearLayout) findViewById(R.id.xlinlaySongOptions);
		shareAppLayout = (LinearLayout) findViewById(R.id.xlinlayShareApp);
		moreAppsView = (ListView) findViewById(R.id.xlstvwMoreApps);
		AdView adView = (AdView) findViewById(R.id.xadView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		streamingQualityLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showStreamingQualityDialog();
			}
		});
		
		songOptionsLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showSongOptionsDialog();
			}
		});
		
		// -1 means the stored label matched no option, so the text view keeps its layout text;
		// each call reads preferences again.
		if (getSavedStreamingQualityIndex() != -1) {
			streamingQualityText.setText(BaseActivity.StreamingQualityOptionsItems[getSavedStreamingQualityIndex()]);
		}
		// -1 is the default when no song option has been stored.
		if (getSavedSongOption() != -1) {
			songOptionsText.setText(SongListAct.Options_Items[getSavedSongOption()]);
		}
		
		MoreAppsAdapter adapter = new MoreAppsAdapter(moreApps, this);
		moreAppsView.setAdapter(adapter);
		// The adapter is attached, but the list stays hidden and its item clicks do nothing.
		moreAppsView.setVisibility(View.INVISIBLE);
		moreAppsView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
		
		shareAppLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareApp();
			}
		});
		
	}
	
	/**
	 * Returns the stored index, or -1 when none is stored or reading throws.
	 */
	private int getSavedSongOption() {
		try {
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			return sharedPreferences.getInt("com.brabelor.musiclib.SONG_OPTIONS", -1);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * Maps the stored label back to its index with a case-insensitive match. With nothing stored,
	 * the default is item 0, so it returns 0; a stored label not found in the array yields -1.
	 */
	private int getSavedStreamingQualityIndex() {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		String streamingQuality = sharedPreferences.getString("com.brabelor.musiclib.STREAMING_QUALITY", BaseActivity.StreamingQualityOptionsItems[0]);
		int index = 0;
		for (String item : BaseActivity.StreamingQualityOptionsItems) {
			if (item.equalsIgnoreCase(streamingQuality)) {
				return index;
			}
			index++;
		}
		return -1;
	}
	
	/**
	 * Lists every Options_Items entry. Tapping one saves its position and reads it back to update
	 * the label.
	 */
	public void showSongOptionsDialog() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Song Options");
		ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item);

		for (String option : SongListAct.Options_Items) {
			aAdapter.add(option);
		}
		alertDialog.setAdapter(aAdapter, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//which = int - The position of the item that was clicked (start from 0)
				dialog.dismiss();
				dialog.cancel();
				
				// which is the tapped position from 0, matching the Options_Items index.
				saveSongOptions(which);
				// Reads the value back from preferences instead of using which, so the label shows
				// only what was actually stored.
				if (getSavedSongOption() != -1) {
					songOptionsText.setText(SongListAct.Options_Items[getSavedSongOption()]);
				}
			}
		});
		alertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	
	/**
	 * Only positions 0 to 2 are accepted; any other value returns without saving. Example: which 1
	 * saves StreamingQualityOptionsItems[1]. The array needs at least three entries.
	 */
	protected void onStreamingQualitySelected(int which) {
		String selectedItem = null;
		switch (which) {
			case 0:
				selectedItem = BaseActivity.StreamingQualityOptionsItems[0];
				break;
			case 1:
				selectedItem = BaseActivity.StreamingQualityOptionsItems[1];
				break;
			case 2:
				selectedItem = BaseActivity.StreamingQualityOptionsItems[2];
				break;
			default:
				return;
		}
		saveStreamingQuality(selectedItem);

	}
	@SuppressLint("InlinedApi")
	protected void showStreamingQualityDialog() {
		// Applies the Holo light dialog theme through a wrapper; the annotation silences the
		// inlined-API lint warning for this constant.
		ContextThemeWrapper ctw = new ContextThemeWrapper( this, android.R.style.Theme_Holo_Light_Dialog );
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctw);
		alertDialog.setTitle("Audio Quality Options");
		// The saved index is checked in advance, and -1 checks no item. A tap saves at once and
		// closes the dialog without a confirm step.
		alertDialog.setSingleChoiceItems(BaseActivity.StreamingQualityOptionsItems,getSavedStreamingQualityIndex(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onStreamingQualitySelected(which);
						dialog.dismiss();
						dialog.cancel();
					}
				});

		alertDialog.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				dialog.cancel();
			}
		});
		alertDialog.show();

	}
	
	/**
	 * Reads strings through the context field, which onCreate sets, so it must not run before
	 * onCreate. The text joins the app name, a client name and a link string resource.
	 */
	public void shareApp() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,context.getResources().getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT,"Check out amazing '"+ context.getResources().getString(R.string.app_name) + "' app by "+context.getResources().getString(R.string.client_name)+" at Google Play Store "+ context.getResources().getString(R.string.bitly_link) + " ");
		sharingIntent.putExtra(Intent.EXTRA_TITLE,context.getResources().getString(R.string.app_name));
		sharingIntent.setType("text/plain");
		startActivity(Intent.createChooser(sharingIntent, "Share via..."));
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings_screen);
		// Set before initViews so that shareApp, which the share row triggers, has a context.
		context = this;
		Intent intent = getIntent();
		if (intent.hasExtra("com.brabelor.musiclib.MORE_APPS_LIST"))
		{
			// Replaces the empty default list before initViews builds the adapter around it.
			moreApps = intent.getParcelableArrayListExtra("com.brabelor.musiclib.MORE_APPS_LIST");
			MyLog.d(TAG, "========== arraylist size = " + moreApps.size());
		}
		initViews();
	}
}
