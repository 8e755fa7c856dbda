/*
 * Five lists of question entries, each a question text with its answer choices; main questions may
 * also carry image addresses. Before-guide and main entries share AnswersBean, which has a type
 * field. After-guide entries use AnswersBeanXXXX, the same shape without type, and only the
 * after-guide part has getters.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * A product's question list: guide questions before and after, the main questions, and the
 * questions kept for a male or a female answerer.
 */
public class QuestionListBean {

	public List<BeforeGuideBean> beforeGuide;
	public List<QuestionsBean> questions;
	/**
	 * Same element type as questions, so male and female lists take the same handling as the main
	 * list.
	 */
	public List<QuestionsBean> questionMale;
	public List<QuestionsBean> questionFemale;
	public List<AfterGuideBean> afterGuide;

	public List<AfterGuideBean> getAfterGuide() {
		return afterGuide;
	}

	public static class BeforeGuideBean {

		public String questions;
		public List<AnswersBean> answers;
	}

	public static class QuestionsBean {

		public String questions;
		public List<String> images;
		public List<AnswersBean> answers;
	}

	public static class AnswersBean {

		public String type;
		public String item;
		/**
		 * key and show_key are separate strings, so the stored value and the displayed value can
		 * differ.
		 */
		public String key;
		public String show_key;
	}

	public static class AfterGuideBean {

		public String questions;
		public List<AnswersBeanXXXX> answers;

		public String getQuestions() {
			return questions;
		}

		public List<AnswersBeanXXXX> getAnswers() {
			return answers;
		}

		public static class AnswersBeanXXXX {

			public String item;
			public String key;
			public String show_key;

			public String getItem() {
				return item;
			}

			public String getKey() {
				return key;
			}

			public String getShow_key() {
				return show_key;
			}
		}
	}
}
