/*
 * Only hot carries data. RecommendBean nests the two item types used for home list entries.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * Home data: the hot products, and the recommend item types the home list shows.
 */
public class MainDataBean {

	public List<HotBean> hot;

	public static class HotBean {

		public String banner_img;
		public int people;
		public String product_id;
		public String name;

		public String getBanner_img() {
			return banner_img;
		}

		public int getPeople() {
			return people;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * Has no fields of its own; PayBean and FreeBean reuse all of ProductItemBean's and
	 * FreeItemBean's fields and add none.
	 */
	public static class RecommendBean {

		public static class PayBean extends ProductItemBean {
		}

		public static class FreeBean extends FreeItemBean {
		}
	}
}
