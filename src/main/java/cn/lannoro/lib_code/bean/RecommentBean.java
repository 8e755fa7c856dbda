package cn.lannoro.lib_code.bean;

/**
 * A recommended paid product shown under a product detail.
 */
public class RecommentBean {

	public String product_id;
	public String name;
	public String icon_img;
	public int people;
	public String origin_amount;
	public String desc;
	public String amount;

	public String getProduct_id() {
		return product_id;
	}

	public String getName() {
		return name;
	}
}
