/*
 * Plain fields with no defaults; any of them may be null.
 */
package cn.lannoro.lib_code.bean;

/**
 * One home banner, filled from an ad material: title, image and the action it opens.
 */
public class MainBannerBean {

	public String title;
	public String imgUrl;
	public String action;
	public String data;
}
