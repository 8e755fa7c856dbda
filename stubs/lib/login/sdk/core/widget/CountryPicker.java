// Stand-in for the login SDK's country list (lib.login.sdk.core.widget.CountryPicker): a white list of the
// given country items; a tap on one goes to the item-click listener.
package lib.login.sdk.core.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CountryPicker extends ListView {

    public CountryPicker(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public void setItems(String[] items) {
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setItemClick(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }
}
