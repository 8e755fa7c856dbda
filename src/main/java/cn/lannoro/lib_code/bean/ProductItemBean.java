/*
 * Prices are kept as strings and people as an int; only product_id and name have getters, the rest
 * are read as public fields.
 */
package cn.lannoro.lib_code.bean;

/**
 * The fields of a paid product item in the lists (home, category, recommended under a detail); each
 * list has its own subtype so RecommendAdapter tells them apart.
 */
public class ProductItemBean {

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
