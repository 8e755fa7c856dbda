/*
 * Collects one user's answers in a map keyed by an int question tag, beside birthday, gender and
 * two int settings that start at -1. addAnswer and isExistAnswer both handle a null map, so the
 * bean still works after setAnswerKey(null).
 */
package cn.lannoro.lib_code.bean;

import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 用户回答问题
 */

public class QuestionAnswerBean implements Serializable {
	public static final int PHONE = -1;//手机号码
	public static final int FINISH = -2;//完成问卷
	public static final int CONFIRM = -3;//确认用户资料
	public static final int BIRTHDAY = -4;//生日

	public String getUseToken() {
		return useToken;
	}

	public void setUseToken(String useToken) {
		this.useToken = useToken;
	}

	public String useToken;//唯一标识
	public HashMap<Integer, String> answerKey = new HashMap<>(); //key:问题标识ID,value:用户的答案ID字符
	public String birthday;//生日
	public String gender; //性别
	/**
	 * isSolar and clearHour start at -1 before any setter runs, not at the 0 an int field would
	 * otherwise get.
	 */
	public int isSolar = -1;
	public int clearHour = -1;//是否排除生时

	/**
	 * Recreates the map if it was set to null, logs the tag and content at error level, then
	 * stores the pair; a second call with the same tag replaces the earlier answer.
	 */
	public void addAnswer(int questionTag, String content) {
		if (answerKey == null) answerKey = new HashMap<>();
		Log.e("日志", "添加内容：" + questionTag + "," + content);
		answerKey.put(questionTag, content);
	}

	/**
	 * Returns false when the map is null, when the tag has no entry, and also when the stored
	 * value is null, e.g. after addAnswer(5, null) this still returns false.
	 */
	public boolean isExistAnswer(int questionTag) {
		if (answerKey == null) return false;
		return answerKey.get(questionTag) != null;
	}

	public HashMap<Integer, String> getAnswerKey() {
		return answerKey;
	}

	public void setAnswerKey(HashMap<Integer, String> answerKey) {
		this.answerKey = answerKey;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public int getIsSolar() {
		return isSolar;
	}

	public void setIsSolar(int isSolar) {
		this.isSolar = isSolar;
	}

	public int getClearHour() {
		return clearHour;
	}

	public void setClearHour(int clearHour) {
		this.clearHour = clearHour;
	}
}
