/*
 * Fields are plain and may be null; scoreResult keeps its lines in order.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * One entry of the TestResult.json asset: a title, a description and its score lines.
 */
public class TestResultBean {

	public String title;
	public String desc;
	public List<String> scoreResult;
}
