/*
 * The paragraphs sit one level down, in result, as two string lists; result is null when absent.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * The result of a free test: title paragraphs and content paragraphs.
 */
public class XinLangResultBean {

	public ResultBean result;

	public static class ResultBean {

		public List<String> title;
		public List<String> content;
	}
}
