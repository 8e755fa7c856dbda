// Stand-in for the recycler base-adapter library: the click listener its adapters call for a row or for a
// registered child view of a row, with the row's adapter position.
package com.baseadapter.recycler.listener;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View view, int position);
}
