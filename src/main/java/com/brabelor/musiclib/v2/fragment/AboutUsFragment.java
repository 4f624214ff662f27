/*
 * Inflates the about layout from the static AboutUsEnt and fills it in. The entity must be set
 * before the fragment builds its view, because onCreateView reads it with no check. Both logos go
 * through one helper, which either removes the view or wires its link.
 */
package com.brabelor.musiclib.v2.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabelor.musiclib.v2.entity.AboutUsEnt;

/**
 * The about page: the about text in its colour, and the brand and client logos when they are
 * required, each opening its link when tapped.
 */
public class AboutUsFragment extends Fragment {

	public static AboutUsEnt aboutUsEnt;

	public static void initAboutUsFragment(AboutUsEnt aboutUsEnt) {
		AboutUsFragment.aboutUsEnt = aboutUsEnt;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(aboutUsEnt.res_layout_aboutus_screen, container, false);
		TextView txtvwAboutText = (TextView) v.findViewById(aboutUsEnt.res_id_txtvwAboutText);
		txtvwAboutText.setText(aboutUsEnt.strAboutusText);
		// setTextColor takes a colour value, not a resource id, so the entity must hold the
		// resolved colour.
		txtvwAboutText.setTextColor(aboutUsEnt.res_color_aboutContentTextColor);
		setupLogo(v.findViewById(aboutUsEnt.res_id_imgvwBrandLogo), aboutUsEnt.Brand_Logo_Required,
				aboutUsEnt.strBrandLink);
		setupLogo(v.findViewById(aboutUsEnt.res_id_imgvwClientLogo), aboutUsEnt.Client_Logo_Required,
				aboutUsEnt.strClientLink);
		return v;
	}

	private void setupLogo(View imgvwLogo, boolean bRequired, final String strLink) {
		// A logo that is not required is removed from the layout (GONE) and gets no listener.
		if (!bRequired) {
			imgvwLogo.setVisibility(View.GONE);
			return;
		}
		imgvwLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The link goes to whichever app handles ACTION_VIEW for it, such as a browser for
				// a web address.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strLink)));
			}
		});
	}
}
