/*
 * Sends a tap on a channel row to the adapter's select listener, reading mark and name from the
 * adapter's current list at the position fixed at bind time. It does nothing when no listener is
 * set.
 */
package app.adapter;

import android.view.View;

public final class PayChannelClickListener implements View.OnClickListener {

  public final PayChannelAdapter adapter;
  public final int position;

  public PayChannelClickListener(PayChannelAdapter adapter, PayChannelAdapter.PayChannelViewHolder holder, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public final void onClick(View view) {
    if (adapter.listener != null) {
      String mark = adapter.channels.get(position).getMark();
      String name = adapter.channels.get(position).getName();
      adapter.listener.onPayChannelSelected(mark, position, name);
    }
  }
}
