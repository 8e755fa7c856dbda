/*
 * Mirrors the ad answer's nesting: a list of positions, each holding material items whose fields
 * are all strings, times included. extend_info stays unparsed text.
 */
package cn.lannoro.lib_public.bean;

import java.util.List;

/**
 * An ad slot's answer: a list of ad positions, each with its material items.
 */
public class AdBean {

	public List<ListBean> list;

	public static class ListBean {

		public List<MaterialBean> material;
	}

	/**
	 * One material item; extend_info is JSON text (data, redPoint, type).
	 */
	public static class MaterialBean {

		public String title;
		public String img_url;
		public String content;
		public String extend_info;
		public String content_type;
		public String child;
		public String start_time;
		public String end_time;
	}
}
