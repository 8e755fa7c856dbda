/*
 * PayBean and FreeBean add nothing; they only give each list its own element type.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * The products of one category: free tests and paid products.
 */
public class ClassfyBean {

	public List<FreeBean> free;
	public List<PayBean> pay;

	public static class PayBean extends ProductItemBean {
	}

	public static class FreeBean extends FreeItemBean {
	}
}
