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

/**
 * Shows one thumbnail per MoreAppsCls entry. A tap is passed on by adapter position to the
 * listener set through setItemClickListener.
 */
public class MoreAppsRVListAdapter extends RecyclerView.Adapter<MoreAppsRVListAdapter.ViewHolder> {

	/**
	 * Fixed id given to each created ImageView. The ViewHolder finds it with findViewById, which
	 * returns the view itself when its own id matches.
	 */
	final int image_id = 123;

	Context context;
	
	BaseEnt baseEnt;
	
	Utilities mUtilities;
	
	OnRVItemClickListener itemClickListener;

    PicassoHelper picasoHelper;
	
	ArrayList<MoreAppsCls> alMoreAppsAdapter;

	public MoreAppsRVListAdapter(Context context, ArrayList<MoreAppsCls> alMoreAppsAdapter, BaseEnt baseEnt) {
		this.context = context;
		this.alMoreAppsAdapter = alMoreAppsAdapter;
		this.baseEnt = baseEnt;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so the adapter shows nothing.
		if (alMoreAppsAdapter != null) {
			return alMoreAppsAdapter.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, final int position) {
		// The same large notification icon is shown while the image loads and when loading fails.
		Picasso.with(context).load(alMoreAppsAdapter.get(position).getStrTLink())
                .error(baseEnt.notificationEnt.res_drawable_Large_icon)
                .placeholder(baseEnt.notificationEnt.res_drawable_Large_icon)
                .into(viewHolder.imgvwMoreAppsThumb);

		viewHolder.imgvwMoreAppsThumb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener is optional. Taps before setItemClickListener is called do nothing.
				if(itemClickListener!=null){
					itemClickListener.onItemClick(v, position);
				}
			}
		});
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		
		ImageView imgvwMoreAppsThumb = new ImageView(context);
		// -2 is WRAP_CONTENT for both width and height.
		imgvwMoreAppsThumb.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
		imgvwMoreAppsThumb.setId(image_id);
		ViewHolder viewHolder = new ViewHolder(imgvwMoreAppsThumb);
		return viewHolder;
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
