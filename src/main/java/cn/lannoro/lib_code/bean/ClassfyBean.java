package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * The products of one category: free tests and paid products.
 */
public class ClassfyBean {

	public List<FreeBean> free;
	public List<PayBean> pay;

	public static class PayBean {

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

	public static class FreeBean {

		public int id;
		public String title;
		public String pic;

		public int getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}
	}
}
