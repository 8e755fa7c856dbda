/*
 * List adapter over PrizeEntity rows that also keeps the context it was built with in a public
 * field.
 */
package app.prize;

import android.content.Context;

import app.base.adapter.BaseListAdapter;

public class PrizeAdapter extends BaseListAdapter<PrizeEntity> {
	public Context context;

	public PrizeAdapter(Context context, int resource) {
		super(context, resource);
		this.context = context;
	}
}
