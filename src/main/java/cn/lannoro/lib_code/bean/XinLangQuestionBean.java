/*
 * current_num counts against question_num, with current_score alongside; each answer has a value
 * and an answer_no.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * The next question of a free test, as the answer endpoint sends it.
 */
public class XinLangQuestionBean {

	public String question_title;
	public List<AnswersBean> answers;
	public int current_num;
	public int current_score;
	public int question_num;

	public static class AnswersBean {

		public String value;
		public String answer_no;
	}
}
