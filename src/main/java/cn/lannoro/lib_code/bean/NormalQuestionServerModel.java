/*
 * Carries the fields of one question submission as a Gson-mappable object: @SerializedName gives
 * teacherUid, isPublic, messId, userName, birTimeStamp and isCalendar snake_case keys such as
 * "teacher_uid", while ask, gender, birthday, hours, province, city and images keep their Java
 * names. All thirteen values come in through the constructor, and each setter returns this so
 * later changes can be chained.
 */
package cn.lannoro.lib_code.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问卷提交的服务器模型
 */

public class NormalQuestionServerModel {

	public static final long serialVersionUID = -1892046250779764527L;

	@SerializedName(value = "teacher_uid")
	public String teacherUid;
	/**
	 * isPublic is an int, and its getter isPublic() returns that int rather than a boolean, so
	 * callers compare it to a number.
	 */
	@SerializedName(value = "is_public")
	public int isPublic;
	public String ask;
	@SerializedName(value = "mess_id")
	public int messId;
	@SerializedName(value = "user_name")
	public String userName;
	public int gender;
	/**
	 * birthday text and birTimeStamp are set separately, by constructor argument or setter, and
	 * nothing here checks that they describe the same moment.
	 */
	public String birthday;
	@SerializedName(value = "bir_timestamp")
	public long birTimeStamp;
	public String hours;
	@SerializedName(value = "is_calendar")
	public int isCalendar;
	public String province;
	public String city;
	public List<Images> images;

	/**
	 * Parameter order differs from field order: images comes fourth, right after ask, not last, so
	 * positional callers must follow this list; every argument is stored as given, null included.
	 */
	public NormalQuestionServerModel(String teacherUid, int isPublic, String ask, List<Images> images, int messId, String userName, int gender, String birthday, long birTimeStamp, String hours, int isCalendar, String province, String city) {
		this.teacherUid = teacherUid;
		this.isPublic = isPublic;
		this.ask = ask;
		this.images = images;
		this.messId = messId;
		this.userName = userName;
		this.gender = gender;
		this.birthday = birthday;
		this.birTimeStamp = birTimeStamp;
		this.hours = hours;
		this.isCalendar = isCalendar;
		this.province = province;
		this.city = city;
	}

	public String getTeacherUid() {
		return teacherUid;
	}

	/**
	 * Returns this, so calls chain, e.g. model.setTeacherUid(uid).setAsk(text).setCity(city).
	 */
	public NormalQuestionServerModel setTeacherUid(String teacherUid) {
		this.teacherUid = teacherUid;
		return this;
	}

	public int isPublic() {
		return isPublic;
	}

	public NormalQuestionServerModel setPublic(int aPublic) {
		isPublic = aPublic;
		return this;
	}

	public String getAsk() {
		return ask;
	}

	public NormalQuestionServerModel setAsk(String ask) {
		this.ask = ask;
		return this;
	}

	public int getMessId() {
		return messId;
	}

	public NormalQuestionServerModel setMessId(int messId) {
		this.messId = messId;
		return this;
	}

	public String getUserName() {
		return userName;
	}

	public NormalQuestionServerModel setUserName(String userName) {
		this.userName = userName;
		return this;
	}

	public int getGender() {
		return gender;
	}

	public NormalQuestionServerModel setGender(int gender) {
		this.gender = gender;
		return this;
	}

	public String getBirthday() {
		return birthday;
	}

	public NormalQuestionServerModel setBirthday(String birthday) {
		this.birthday = birthday;
		return this;
	}

	public long getBirTimeStamp() {
		return birTimeStamp;
	}

	public NormalQuestionServerModel setBirTimeStamp(long birTimeStamp) {
		this.birTimeStamp = birTimeStamp;
		return this;
	}

	public String getHours() {
		return hours;
	}

	public NormalQuestionServerModel setHours(String hours) {
		this.hours = hours;
		return this;
	}

	public int getIsCalendar() {
		return isCalendar;
	}

	public NormalQuestionServerModel setIsCalendar(int isCalendar) {
		this.isCalendar = isCalendar;
		return this;
	}

	public String getProvince() {
		return province;
	}

	public NormalQuestionServerModel setProvince(String province) {
		this.province = province;
		return this;
	}

	public String getCity() {
		return city;
	}

	public NormalQuestionServerModel setCity(String city) {
		this.city = city;
		return this;
	}

	public List<Images> getImages() {
		return images;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show up in this model.
	 */
	public NormalQuestionServerModel setImages(List<Images> images) {
		this.images = images;
		return this;
	}
}
