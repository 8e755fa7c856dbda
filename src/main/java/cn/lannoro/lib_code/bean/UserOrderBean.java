/*
 * Every getter returns its field unchanged. order_attributes holds untyped entries, so in this
 * class only its size says anything. site_positions nests the display name, banner image and
 * description of the order's product.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * One order of the month list; order_attributes is empty until the order's test is answered.
 */
public class UserOrderBean {

	public String id;
	public String product_id;
	public List<Object> order_attributes;
	public SitePositionsBean site_positions;

	public String getId() {
		return id;
	}

	public String getProduct_id() {
		return product_id;
	}

	public List<Object> getOrder_attributes() {
		return order_attributes;
	}

	public SitePositionsBean getSite_positions() {
		return site_positions;
	}

	public static class SitePositionsBean {

		public String name;
		public String banner_img;
		public String desc;

		public String getName() {
			return name;
		}

		public String getBanner_img() {
			return banner_img;
		}

		public String getDesc() {
			return desc;
		}
	}
}
