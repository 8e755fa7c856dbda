package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velviria.lib_code.R;

public final class PlaceholderAdapter extends BaseAdapter {
    @Override
    public Object getItem(int i) {
        throw new NullPointerException();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_item_good, viewGroup, false);
        return inflate;
    }
}
