/*
 * Binds a list of items to inflated rows: getView reuses the recycled row when one is given,
 * inflates the layout otherwise, and writes String.valueOf of the item into the first TextView
 * that findText reaches. Callers fill the public data list directly, and getCount and getItem read
 * it on each call.
 */
package app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器: shows data in rows of the given layout; the row's TextView (the root, or the first one in it)
 * gets the item's text.
 */
public class BaseListAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int resource;
    /**
     * Callers change this list in place; as with any BaseAdapter, the rows refresh only after
     * notifyDataSetChanged is called.
     */
    public final List<T> data = new ArrayList<>();

    public BaseListAdapter(Context context, int resource) {
        this.context = context;
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(resource, parent, false);
        TextView text = findText(view);
        if (text != null) {
            text.setText(String.valueOf(getItem(position)));
        }
        return view;
    }

    /**
     * Searches depth-first with children in order: a root TextView wins, else the first one found
     * inside. It returns null when the row has none, and getView then leaves the row as it is.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
