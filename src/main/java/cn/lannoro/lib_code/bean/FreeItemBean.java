/*
 * Plain data filled field by field; the getters return the public fields unchanged, and pic has no
 * getter.
 */
package cn.lannoro.lib_code.bean;

/**
 * The fields of a free test item in the lists (home, category, free tests); each list has its own subtype so
 * RecommendAdapter tells them apart.
 */
public class FreeItemBean {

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
