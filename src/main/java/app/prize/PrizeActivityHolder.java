/*
 * Holds a final reference to one prize activity and passes it on as a LoadMoreHandler; it declares
 * no methods of its own.
 */
package app.prize;

import app.view.loadmore.LoadMoreHandler;

import oms.mmc.pay.prize.MMCPrizeActivity;

/**
 * 句柄包装对象 
 */
public class PrizeActivityHolder implements LoadMoreHandler {
	public final MMCPrizeActivity activity;
	public PrizeActivityHolder(MMCPrizeActivity activity) {
		this.activity = activity;
	}
}
