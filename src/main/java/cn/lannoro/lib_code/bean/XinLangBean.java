/*
 * current_page numbers this page; DataBean adds nothing to FreeItemBean.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * One page of free tests.
 */
public class XinLangBean {

	public int current_page;
	public List<DataBean> data;

	public static class DataBean extends FreeItemBean {
	}
}
