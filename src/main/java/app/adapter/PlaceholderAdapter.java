/*
 * A list adapter that reports zero items; getView would inflate the order row layout, and getItem
 * throws, so no caller may ask it for an item.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velviria.lib_code.R;

public final class PlaceholderAdapter extends BaseAdapter {
    @Override
    public Object getItem(int position) {
        throw new NullPointerException();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.order_item_good, parent, false);
    }
}
