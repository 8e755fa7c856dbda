/*
 * Describes one question as shown to the user: its index, type text, question text, images,
 * options and the user's answer state. Options is an inner class, not static, so each Options
 * needs an enclosing ShowQuestionBean, as in question.new Options(), and addOption appends to a
 * list it creates on first use.
 */
package cn.lannoro.lib_code.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个问题的结构
 */

public class ShowQuestionBean {
	public int currentIndex;//当前的问题index
	public String typeStr;//类型
	public String question;//问题
	public List<Options> optionList;//选择题
	public List<String> images;
	/**
	 * isUserAnswer and userAnswer are independent: setUserAnswer(String) stores only the text and
	 * setUserAnswer(boolean) only the flag, and setUserAnswer(null) resolves to the String
	 * overload, since null cannot be a boolean.
	 */
	public boolean isUserAnswer = false;//是否回答
	public String userAnswer;//用户的答案

	public class Options {
		public String item;
		public String showKey;
		public String key;
		public String xinLangQuestionIndex;
		public int xinLangScroll;
		/**
		 * Reads false until setCheck(true) is called on this option.
		 */
		public boolean isCheck;

		public boolean isCheck() {
			return isCheck;
		}

		public void setCheck(boolean check) {
			isCheck = check;
		}

		public String getShowKey() {
			return showKey;
		}

		public void setShowKey(String showKey) {
			this.showKey = showKey;
		}

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public String getXinLangQuestionIndex() {
			return xinLangQuestionIndex;
		}

		public void setXinLangQuestionIndex(String xinLangQuestionIndex) {
			this.xinLangQuestionIndex = xinLangQuestionIndex;
		}

		public int getXinLangScroll() {
			return xinLangScroll;
		}

		public void setXinLangScroll(int xinLangScroll) {
			this.xinLangScroll = xinLangScroll;
		}

		public String getItem() {
			return item;
		}

		public void setItem(String item) {
			this.item = item;
		}
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	public void setCurrentIndex(int currentIndex) {
		this.currentIndex = currentIndex;
	}

	/**
	 * Creates the list when optionList is null, so the first call works on a fresh bean; a list
	 * passed to setOptionList is appended to directly, so the caller's list grows too.
	 */
	public void addOption(Options options) {
		if (optionList == null) optionList = new ArrayList<>();
		optionList.add(options);
	}

	public List<String> getImages() {
		return images;
	}

	public boolean isUserAnswer() {
		return isUserAnswer;
	}

	public void setUserAnswer(boolean userAnswer) {
		isUserAnswer = userAnswer;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getTypeStr() {
		return typeStr;
	}

	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public List<Options> getOptionList() {
		return optionList;
	}

	public void setOptionList(List<Options> optionList) {
		this.optionList = optionList;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}
}
