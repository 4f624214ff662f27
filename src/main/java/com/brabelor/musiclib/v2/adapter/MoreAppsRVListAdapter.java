/*
 * Shows one tappable image per MoreAppsCls entry. Picasso loads each image from the entry's
 * getStrTLink(), and baseEnt's large notification icon serves as both the placeholder and the
 * error image. Each row is a single ImageView built in code. A tap passes the view and the bound
 * position to the listener set through setItemClickListener, and taps do nothing while no listener
 * is set.
 */
package com.brabelor.musiclib.v2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.brabelor.musiclib.helper.PicassoHelper;
import com.brabelor.musiclib.template.MoreAppsCls;
import com.brabelor.musiclib.utilities.Utilities;
import com.brabelor.musiclib.v2.entity.BaseEnt;
import com.brabelor.musiclib.v2.listener.OnRVItemClickListener;

import java.util.ArrayList;

public class MoreAppsRVListAdapter extends RecyclerView.Adapter<MoreAppsRVListAdapter.ViewHolder> {

	/**
	 * Fixed id given to every ImageView built in onCreateViewHolder. ViewHolder finds the view by
	 * this id, and View.findViewById checks the view itself first, so the lookup returns the root
	 * ImageView.
	 */
	final int image_id = 123;

	Context context;
	
	BaseEnt baseEnt;
	
	Utilities mUtilities;
	
	OnRVItemClickListener itemClickListener;

    PicassoHelper picasoHelper;
	
	ArrayList<MoreAppsCls> alMoreApps;

	public MoreAppsRVListAdapter(Context context, ArrayList<MoreAppsCls> alMoreApps, BaseEnt baseEnt) {
		this.context = context;
		this.alMoreApps = alMoreApps;
		this.baseEnt = baseEnt;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero items, so nothing is bound.
		if (alMoreApps != null) {
			return alMoreApps.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		// The request is made on every bind. The placeholder shows while loading, and the same
		// icon replaces the image if the load fails.
		Picasso.with(context).load(alMoreApps.get(position).getStrTLink())
                .error(baseEnt.notificationEnt.res_drawable_Large_icon)
                .placeholder(baseEnt.notificationEnt.res_drawable_Large_icon)
                .into(viewHolder.imgvwMoreAppsThumb);

		// A new listener is attached on each bind and keeps the position it was bound with.
		viewHolder.imgvwMoreAppsThumb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(itemClickListener!=null){
					itemClickListener.onItemClick(v, position);
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		
		// Built without a layout file. It wraps its content inside LinearLayout parameters and
		// takes image_id so the holder can look it up.
		ImageView imgvwMoreAppsThumb = new ImageView(context);
		imgvwMoreAppsThumb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		imgvwMoreAppsThumb.setId(image_id);
		return new ViewHolder(imgvwMoreAppsThumb);
	}

	public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView imgvwMoreAppsThumb;

        public ViewHolder(View view) {
            super(view);
            imgvwMoreAppsThumb = (ImageView) view.findViewById(image_id);
        }
	}
	public void setItemClickListener(OnRVItemClickListener itemClickListener){
		this.itemClickListener = itemClickListener;
	}
}
