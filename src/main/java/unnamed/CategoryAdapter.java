/*
 * Shows a list of home-screen category rows, each with a title and an icon chosen from that title.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, which delegate to createHolder and
 * bindCategory. createHolder inflates one row layout and caches its title and icon views;
 * bindCategory fills them from the item at that position. A row click reports its position and
 * title to the listener given through setListener, if any. The items list is kept by reference and
 * read on each bind and each click.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renneza.thirtytopsaibababhaktisongs.R;
import com.brabelor.musiclib.helper.PicassoHelper;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter {

    ArrayList<HomeCategory> items;
    Context context;
    OnCategoryClickListener listener;
    PicassoHelper picassoHelper;

    public CategoryAdapter(ArrayList<HomeCategory> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public interface OnCategoryClickListener {
        void onCategoryClick(int position, String title);
    }

    public OnCategoryClickListener getListener() {
        return listener;
    }

    public CategoryViewHolder createHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.home_rv_list_item, parent, false);
        return new CategoryViewHolder(view);
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * The click handler captures the position given at bind time but reads the title from items
     * only when clicked. Both rely on the list not shifting between bind and click without a
     * rebind.
     */
    public void bindCategory(CategoryViewHolder holder, final int position) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onCategoryClick(position, items.get(position).getTitle());
            }
        });

        holder.title.setText(items.get(position).getTitle());
        String title = items.get(position).getTitle();

        // Clears any icon left from the item this recycled holder showed before, so a title with
        // no match does not show another row's icon.
        holder.icon.setImageDrawable(null);
        if (title != null && !title.equalsIgnoreCase("")) {
            // Matching trims the title and ignores case: " all songs " selects the all-songs icon.
            // The text set above is the untrimmed title.
            title = title.trim();

            // When no title matches, the row shows no icon.
            if (title.equalsIgnoreCase("All Songs")) {
                holder.icon.setImageResource(R.drawable.icon_all_songs);
            } else if (title.equalsIgnoreCase("Sai Hindi Bhajans") || title.equalsIgnoreCase("Sai Marathi Bhajans")) {
                holder.icon.setImageResource(R.drawable.sai_songs);
            } else if (title.equalsIgnoreCase("Sai Videos")) {
                holder.icon.setImageResource(R.drawable.sai_vid);
            } else if (title.equalsIgnoreCase("Sai Wallpapers")) {
                holder.icon.setImageResource(R.drawable.sai_wallpapaers);
            } else if (title.equalsIgnoreCase("Sai Hindi Aartis") || title.equalsIgnoreCase("Sai Marathi Aartis")) {
                holder.icon.setImageResource(R.drawable.sai_aartis);
            } else if (title.equalsIgnoreCase("Shirdi Sai Darshan")) {
                holder.icon.setImageResource(R.drawable.sai_darshan);
            } else if (title.equalsIgnoreCase(context.getString(R.string.favourites))) {
                holder.icon.setImageResource(R.drawable.fav_cat);
            } else if (title.equalsIgnoreCase(context.getString(R.string.info))) {
                holder.icon.setImageResource(R.drawable.info);
            } else if (title.equalsIgnoreCase(context.getString(R.string.share))) {
                holder.icon.setImageResource(R.drawable.share_cat);
            }
        }
    }

    /**
     * A null items list yields zero rows rather than a NullPointerException.
     */
    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        else return items.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView icon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_category_name);
            icon = (ImageView) itemView.findViewById(R.id.iv_home_cat_icon);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only produces CategoryViewHolder instances.
        bindCategory((CategoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
