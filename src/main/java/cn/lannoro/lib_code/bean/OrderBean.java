/*
 * Holds an order response: an int code, a msg and a DataBean with a trade number, three amount
 * strings, a server id, a time_off value, a third-party order id and an is_free flag, all read and
 * written through plain getters and setters. Neither class implements Serializable, so
 * ObjectOutputStream rejects instances with NotSerializableException.
 */
package cn.lannoro.lib_code.bean;

public class OrderBean {

	public DataBean data;
	public int code;
	public String msg;

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public static class DataBean {

		public String out_trade_no;
		/**
		 * pay_amount, pay_point and price are Strings, so totals or comparisons need parsing
		 * first, e.g. new BigDecimal(getPrice()), which fails on null or non-numeric text.
		 */
		public String pay_amount;
		public String pay_point;
		public String price;
		public int server_id;
		public int time_off;
		public String third_order_id;
		/**
		 * Defaults to false; its getter, isIs_free(), follows the field name with an is prefix
		 * added.
		 */
		public boolean is_free;

		public String getOut_trade_no() {
			return out_trade_no;
		}

		public void setOut_trade_no(String out_trade_no) {
			this.out_trade_no = out_trade_no;
		}

		public String getPay_amount() {
			return pay_amount;
		}

		public void setPay_amount(String pay_amount) {
			this.pay_amount = pay_amount;
		}

		public String getPay_point() {
			return pay_point;
		}

		public void setPay_point(String pay_point) {
			this.pay_point = pay_point;
		}

		public String getPrice() {
			return price;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public int getServer_id() {
			return server_id;
		}

		public void setServer_id(int server_id) {
			this.server_id = server_id;
		}

		public int getTime_off() {
			return time_off;
		}

		public void setTime_off(int time_off) {
			this.time_off = time_off;
		}

		public String getThird_order_id() {
			return third_order_id;
		}

		public void setThird_order_id(String third_order_id) {
			this.third_order_id = third_order_id;
		}

		public boolean isIs_free() {
			return is_free;
		}

		public void setIs_free(boolean is_free) {
			this.is_free = is_free;
		}
	}
}
