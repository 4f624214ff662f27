/*
 * Adapts a list of HomeItemCls to a ListView, one platform simple_list_item_1 row per item showing
 * its title text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brabelor.musiclib.template.HomeItemCls;

import java.util.ArrayList;

/**
 * List adapter showing the title of each app of the settings screen's more-apps list.
 */
public class MoreAppsAdapter extends BaseAdapter {

    ArrayList<HomeItemCls> items;
    Context context;

    public MoreAppsAdapter(ArrayList<HomeItemCls> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given; a recycled row just gets its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position).getStrTitleText());
        return convertView;
    }
}
