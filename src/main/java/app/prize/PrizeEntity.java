/*
 * Plain data holder for one prize or coupon record. Its static helper turns the stored discount
 * number into the short digit string shown before the discount suffix.
 */
package app.prize;

/**
 * 实体对象
 */
public class PrizeEntity {
	/** 优惠Id */
	public String prizeId;
	/** 优惠活动规则编号 */
	public String prizeRuleId;
	/** 优惠活动名称 */
	public String prizeName;
	/** 优惠状态 */
	public int prizeStatus;
	/** 过期时间 */
	public String overTime;
	/** 数量或折扣 */
	public float num;
	/** 代码 */
	public String code;
	/** 总共有多少次机会 */
	public int totalLimit;
	/** 当前的优惠活动已经有多少用户领取 */
	public int currentLimit;
	/** 网络访问的网址链接 */
	public String curl;
	/** 冲值商品id对应表中的产品id */
	public String productIdAndroid;
	/** 附加信息 */
	public String extra;
	/** 是否为服务赠送优惠券，"1"为是 */
	public String couponFlag;

	/**
	 * 显示折扣
	 */
	public static String formatDiscount(float discount) {
		try {
			// A value with no units digit keeps only the tens digit, e.g. 80 gives "8". Any
			// fraction is dropped by the int casts.
			if ((int) (discount % 10) == 0) {
				int tens = (int) discount / 10;
				return String.valueOf(tens);
			}
			// Otherwise tens and units are joined, e.g. 85 gives units 5 and tens 8, so "85"; 85.7
			// also gives "85".
			int units = (int)(discount % 10);
			float inTens = discount / 10;
			int tens = (int) inTens;
			return String.valueOf(tens) + String.valueOf(units);
		} catch (Exception e) {
		}
		return null;
	}
	
	@Override
	public String toString() {
		// couponFlag is not part of this text.
		return "MMCPrizeEntity{" +
				"prizeid='" + prizeId + '\'' +
				", prizeruleid='" + prizeRuleId + '\'' +
				", prizename='" + prizeName + '\'' +
				", prizestatus='" + prizeStatus + '\'' +
				", overtime=" + overTime +
				", num=" + num +
				", code='" + code + '\'' +
				", totallimit=" + totalLimit +
				", currentlimit=" + currentLimit +
				", curl='" + curl + '\'' +
				", productid_android='" + productIdAndroid + '\'' +
				", extra='" + extra + '\'' +
				'}';
	}
}
