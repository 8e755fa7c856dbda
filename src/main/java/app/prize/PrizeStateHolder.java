/*
 * Holds a final reference to one prize activity and passes it on as a RefreshHandler; it declares
 * no methods of its own.
 */
package app.prize;

import app.view.refresh.RefreshHandler;

import oms.mmc.pay.prize.MMCPrizeActivity;

/**
 * 句柄包装对象 
 */
public class PrizeStateHolder implements RefreshHandler {
	public final MMCPrizeActivity activity;
	public PrizeStateHolder(MMCPrizeActivity activity) {
		this.activity = activity;
	}
}
