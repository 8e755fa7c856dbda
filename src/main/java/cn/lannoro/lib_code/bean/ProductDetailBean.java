/*
 * Prices are kept as text, while question and people counts are ints; detail_img nests the list of
 * intro image addresses.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * A product's detail page: texts, prices, counts, banner and the intro images.
 */
public class ProductDetailBean {

	public String name;
	public String desc;
	public String origin_amount;
	public String amount;
	public int question_nums;
	public int people;
	public String banner_img;
	public DetailImgBean detail_img;

	public static class DetailImgBean {

		public List<String> prod_intro_list;
	}
}
