/*
 * Holds the same string fields as AdBean.MaterialBean; extend_info stays raw text here too.
 */
package cn.lannoro.lib_code.bean;

/**
 * A copy of one ad material item, used for the classify tabs.
 */
public class AdDetailBean {

	public String child;
	public String content;
	public String end_time;
	public String start_time;
	public String extend_info;
	public String content_type;
	public String img_url;
	public String title;
}
