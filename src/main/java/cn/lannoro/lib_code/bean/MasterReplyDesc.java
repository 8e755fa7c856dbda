/*
 * Models one reply's details as a tree of plain beans: the top level holds an int code, a msg
 * string and a DataBean, which holds after-sale flags, an AskBean with its teacher, user and
 * mess_info sub-beans, two counts and untyped lists. All seven classes implement Serializable and
 * nest statically, so the whole tree can go through Java serialization as one object. Each getter
 * returns its field as stored and each setter assigns without checks. The fields are public as
 * well, so both routes reach the same storage.
 */
package cn.lannoro.lib_code.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 老师回复的情况描述
 */

public class MasterReplyDesc implements Serializable{

	/**
	 * Null until assigned, so on a fresh instance getData().getAsk() throws NullPointerException;
	 * check each level before chaining down to teacher, user or mess_info.
	 */
	public DataBean data;
	/**
	 * Reads 0 when never assigned, so an unset code cannot be told apart from a code that really
	 * is 0.
	 */
	public int code;
	public String msg;

	public DataBean getData() {
		return data;
	}

	/**
	 * Assigns the reference as given, so the DataBean is shared with the caller, and passing null
	 * clears it.
	 */
	public void setData(DataBean data) {
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * None of the seven classes here declares serialVersionUID, so each one's UID is computed from
	 * its structure; adding, removing or retyping a field changes it, and bytes written before
	 * such a change then fail to load with InvalidClassException.
	 */
	public static class DataBean implements Serializable{

		public AfterSaleBean after_sale;
		public AskBean ask;
		/**
		 * Stored on its own, like ask_image_num below; nothing here ties ask_press_num to
		 * ask_press.size(), so the count and the list can disagree.
		 */
		public int ask_press_num;
		public int ask_image_num;
		/**
		 * With List<?>, reads yield Object and need a cast, and the wildcard blocks adding
		 * anything but null through this reference.
		 */
		public List<?> ask_evaluate;
		public List<?> ask_press;

		public AfterSaleBean getAfter_sale() {
			return after_sale;
		}

		public void setAfter_sale(AfterSaleBean after_sale) {
			this.after_sale = after_sale;
		}

		public AskBean getAsk() {
			return ask;
		}

		public void setAsk(AskBean ask) {
			this.ask = ask;
		}

		public int getAsk_press_num() {
			return ask_press_num;
		}

		public void setAsk_press_num(int ask_press_num) {
			this.ask_press_num = ask_press_num;
		}

		public int getAsk_image_num() {
			return ask_image_num;
		}

		public void setAsk_image_num(int ask_image_num) {
			this.ask_image_num = ask_image_num;
		}

		public List<?> getAsk_evaluate() {
			return ask_evaluate;
		}

		public void setAsk_evaluate(List<?> ask_evaluate) {
			this.ask_evaluate = ask_evaluate;
		}

		/**
		 * Returns the stored list itself, not a copy, so changes made through the result show up
		 * in this bean; it is null if nothing was set.
		 */
		public List<?> getAsk_press() {
			return ask_press;
		}

		public void setAsk_press(List<?> ask_press) {
			this.ask_press = ask_press;
		}

		/**
		 * A DataBean without after_sale holds null rather than an instance with false flags, so
		 * callers need getAfter_sale() != null before isRefund(), isOver() or isComplaint();
		 * inside an instance, unset booleans read false and id reads 0.
		 */
		public static class AfterSaleBean implements Serializable{

			public int id;
			public boolean refund;
			public boolean over;
			public boolean complaint;

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public boolean isRefund() {
				return refund;
			}

			public void setRefund(boolean refund) {
				this.refund = refund;
			}

			public boolean isOver() {
				return over;
			}

			public void setOver(boolean over) {
				this.over = over;
			}

			public boolean isComplaint() {
				return complaint;
			}

			public void setComplaint(boolean complaint) {
				this.complaint = complaint;
			}
		}

		/**
		 * Its ask field is a String, while DataBean.ask is this AskBean, so
		 * getData().getAsk().getAsk() reaches the String through two members of the same name.
		 */
		public static class AskBean  implements Serializable{

			/**
			 * The is_* fields here are ints, not booleans, so any int can be stored, not just 0
			 * and 1, and an unset one reads 0.
			 */
			public int is_read;
			public int is_limit;
			public int is_hot;
			public int is_first_discount;
			public int sc_id;
			public String ask;
			public int cate_id;
			/**
			 * ask_money, like fee_touting, is a String, so arithmetic needs parsing first; new
			 * BigDecimal(getAsk_money()) throws NullPointerException when unset and
			 * NumberFormatException when the text is not numeric.
			 */
			public String ask_money;
			public String ask_uid;
			public String answer_uid;
			public String answer;
			public String channel;
			public int mess_id;
			public String image;
			public String order_id;
			public int status;
			public int is_public;
			/**
			 * over_time, limit_time, pay_time and the two *_timestamp fields are ints, whose
			 * largest value is 2147483647, so nothing past that can be held.
			 */
			public int over_time;
			public int remain_number;
			public int limit_time;
			public int limit_level;
			public String zong_he_ping_jia;
			public int zan;
			public int listen_time;
			public int touting;
			public int is_cause;
			public int media_down_time;
			public int is_delete;
			public int media_time;
			public int hehe;
			/**
			 * ask_time and answer_time are text kept beside the int ask_timestamp and
			 * answer_timestamp; each has its own setter, so nothing keeps the text and number
			 * forms in agreement.
			 */
			public String ask_time;
			public String answer_time;
			public int pay_time;
			public int ask_count;
			public String fee_touting;
			public int ask_timestamp;
			public int answer_timestamp;
			public String media_id;
			public int ask_type;
			public int is_evaluate;
			/**
			 * An int here, while TeacherBean.id and UserBean.id are Strings, so code that puts
			 * them side by side must convert, e.g. String.valueOf(getId()).
			 */
			public int id;
			/**
			 * teacher, user and mess_info stay null until set; being static nested classes, they
			 * are built as new AskBean.TeacherBean() and the like, with no enclosing AskBean
			 * needed.
			 */
			public TeacherBean teacher;
			public int sort;
			public UserBean user;
			public MessInfoBean mess_info;
			/**
			 * mingshu, image_info, tags and tarot are untyped lists, so elements come back as
			 * Object, and serializing the AskBean throws NotSerializableException if a list or any
			 * element in it is not serializable.
			 */
			public List<?> mingshu;
			public List<?> image_info;
			public List<?> tags;
			public List<?> tarot;

			public int getIs_read() {
				return is_read;
			}

			public void setIs_read(int is_read) {
				this.is_read = is_read;
			}

			public int getIs_limit() {
				return is_limit;
			}

			public void setIs_limit(int is_limit) {
				this.is_limit = is_limit;
			}

			public int getIs_hot() {
				return is_hot;
			}

			public void setIs_hot(int is_hot) {
				this.is_hot = is_hot;
			}

			public int getIs_first_discount() {
				return is_first_discount;
			}

			public void setIs_first_discount(int is_first_discount) {
				this.is_first_discount = is_first_discount;
			}

			public int getSc_id() {
				return sc_id;
			}

			public void setSc_id(int sc_id) {
				this.sc_id = sc_id;
			}

			public String getAsk() {
				return ask;
			}

			public void setAsk(String ask) {
				this.ask = ask;
			}

			public int getCate_id() {
				return cate_id;
			}

			public void setCate_id(int cate_id) {
				this.cate_id = cate_id;
			}

			public String getAsk_money() {
				return ask_money;
			}

			public void setAsk_money(String ask_money) {
				this.ask_money = ask_money;
			}

			public String getAsk_uid() {
				return ask_uid;
			}

			public void setAsk_uid(String ask_uid) {
				this.ask_uid = ask_uid;
			}

			public String getAnswer_uid() {
				return answer_uid;
			}

			public void setAnswer_uid(String answer_uid) {
				this.answer_uid = answer_uid;
			}

			public String getAnswer() {
				return answer;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public String getChannel() {
				return channel;
			}

			public void setChannel(String channel) {
				this.channel = channel;
			}

			public int getMess_id() {
				return mess_id;
			}

			public void setMess_id(int mess_id) {
				this.mess_id = mess_id;
			}

			public String getImage() {
				return image;
			}

			public void setImage(String image) {
				this.image = image;
			}

			public String getOrder_id() {
				return order_id;
			}

			public void setOrder_id(String order_id) {
				this.order_id = order_id;
			}

			public int getStatus() {
				return status;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public int getIs_public() {
				return is_public;
			}

			public void setIs_public(int is_public) {
				this.is_public = is_public;
			}

			public int getOver_time() {
				return over_time;
			}

			public void setOver_time(int over_time) {
				this.over_time = over_time;
			}

			public int getRemain_number() {
				return remain_number;
			}

			public void setRemain_number(int remain_number) {
				this.remain_number = remain_number;
			}

			public int getLimit_time() {
				return limit_time;
			}

			public void setLimit_time(int limit_time) {
				this.limit_time = limit_time;
			}

			public int getLimit_level() {
				return limit_level;
			}

			public void setLimit_level(int limit_level) {
				this.limit_level = limit_level;
			}

			public String getZong_he_ping_jia() {
				return zong_he_ping_jia;
			}

			public void setZong_he_ping_jia(String zong_he_ping_jia) {
				this.zong_he_ping_jia = zong_he_ping_jia;
			}

			public int getZan() {
				return zan;
			}

			public void setZan(int zan) {
				this.zan = zan;
			}

			public int getListen_time() {
				return listen_time;
			}

			public void setListen_time(int listen_time) {
				this.listen_time = listen_time;
			}

			public int getTouting() {
				return touting;
			}

			public void setTouting(int touting) {
				this.touting = touting;
			}

			public int getIs_cause() {
				return is_cause;
			}

			public void setIs_cause(int is_cause) {
				this.is_cause = is_cause;
			}

			public int getMedia_down_time() {
				return media_down_time;
			}

			public void setMedia_down_time(int media_down_time) {
				this.media_down_time = media_down_time;
			}

			public int getIs_delete() {
				return is_delete;
			}

			public void setIs_delete(int is_delete) {
				this.is_delete = is_delete;
			}

			public int getMedia_time() {
				return media_time;
			}

			public void setMedia_time(int media_time) {
				this.media_time = media_time;
			}

			public int getHehe() {
				return hehe;
			}

			public void setHehe(int hehe) {
				this.hehe = hehe;
			}

			public String getAsk_time() {
				return ask_time;
			}

			public void setAsk_time(String ask_time) {
				this.ask_time = ask_time;
			}

			public String getAnswer_time() {
				return answer_time;
			}

			public void setAnswer_time(String answer_time) {
				this.answer_time = answer_time;
			}

			public int getPay_time() {
				return pay_time;
			}

			public void setPay_time(int pay_time) {
				this.pay_time = pay_time;
			}

			public int getAsk_count() {
				return ask_count;
			}

			public void setAsk_count(int ask_count) {
				this.ask_count = ask_count;
			}

			public String getFee_touting() {
				return fee_touting;
			}

			public void setFee_touting(String fee_touting) {
				this.fee_touting = fee_touting;
			}

			public int getAsk_timestamp() {
				return ask_timestamp;
			}

			public void setAsk_timestamp(int ask_timestamp) {
				this.ask_timestamp = ask_timestamp;
			}

			public int getAnswer_timestamp() {
				return answer_timestamp;
			}

			public void setAnswer_timestamp(int answer_timestamp) {
				this.answer_timestamp = answer_timestamp;
			}

			public String getMedia_id() {
				return media_id;
			}

			public void setMedia_id(String media_id) {
				this.media_id = media_id;
			}

			public int getAsk_type() {
				return ask_type;
			}

			public void setAsk_type(int ask_type) {
				this.ask_type = ask_type;
			}

			public int getIs_evaluate() {
				return is_evaluate;
			}

			public void setIs_evaluate(int is_evaluate) {
				this.is_evaluate = is_evaluate;
			}

			public int getId() {
				return id;
			}

			public void setId(int id) {
				this.id = id;
			}

			public TeacherBean getTeacher() {
				return teacher;
			}

			public void setTeacher(TeacherBean teacher) {
				this.teacher = teacher;
			}

			public int getSort() {
				return sort;
			}

			public void setSort(int sort) {
				this.sort = sort;
			}

			public UserBean getUser() {
				return user;
			}

			public void setUser(UserBean user) {
				this.user = user;
			}

			public MessInfoBean getMess_info() {
				return mess_info;
			}

			public void setMess_info(MessInfoBean mess_info) {
				this.mess_info = mess_info;
			}

			public List<?> getMingshu() {
				return mingshu;
			}

			public void setMingshu(List<?> mingshu) {
				this.mingshu = mingshu;
			}

			public List<?> getImage_info() {
				return image_info;
			}

			public void setImage_info(List<?> image_info) {
				this.image_info = image_info;
			}

			public List<?> getTags() {
				return tags;
			}

			public void setTags(List<?> tags) {
				this.tags = tags;
			}

			/**
			 * Like the other list getters, hands back the live list, so a caller that sorts or
			 * clears it changes this AskBean.
			 */
			public List<?> getTarot() {
				return tarot;
			}

			public void setTarot(List<?> tarot) {
				this.tarot = tarot;
			}

			/**
			 * Serializable like the beans around it, so a teacher survives Java serialization of an AskBean.
			 */
			public static class TeacherBean implements Serializable {

				public String job_title;
				public String avatar;
				public int answers;
				public String nickname;
				public String introduce;
				/**
				 * score is a String and answers an int, so ordering by score needs parsing, e.g.
				 * Double.parseDouble(getScore()), which throws on null or non-numeric text.
				 */
				public String score;
				/**
				 * A String here, as in UserBean, while AskBean.id and MessInfoBean.id are ints.
				 */
				public String id;

				public String getJob_title() {
					return job_title;
				}

				public void setJob_title(String job_title) {
					this.job_title = job_title;
				}

				public String getAvatar() {
					return avatar;
				}

				public void setAvatar(String avatar) {
					this.avatar = avatar;
				}

				public int getAnswers() {
					return answers;
				}

				public void setAnswers(int answers) {
					this.answers = answers;
				}

				public String getNickname() {
					return nickname;
				}

				public void setNickname(String nickname) {
					this.nickname = nickname;
				}

				public String getIntroduce() {
					return introduce;
				}

				public void setIntroduce(String introduce) {
					this.introduce = introduce;
				}

				public String getScore() {
					return score;
				}

				public void setScore(String score) {
					this.score = score;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}
			}

			/**
			 * Also Serializable, so a user survives Java serialization of an AskBean.
			 */
			public static class UserBean implements Serializable {

				public String nickname;
				public String avatar;
				/**
				 * level is an int and level_image a separate String; setLevel changes only level,
				 * so the two can fall out of step.
				 */
				public int level;
				public String level_image;
				public String id;

				public String getNickname() {
					return nickname;
				}

				public void setNickname(String nickname) {
					this.nickname = nickname;
				}

				public String getAvatar() {
					return avatar;
				}

				public void setAvatar(String avatar) {
					this.avatar = avatar;
				}

				public int getLevel() {
					return level;
				}

				public void setLevel(int level) {
					this.level = level;
				}

				public String getLevel_image() {
					return level_image;
				}

				public void setLevel_image(String level_image) {
					this.level_image = level_image;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}
			}

			/**
			 * Serializable, so mess_info survives Java serialization of an AskBean, like teacher
			 * and user. birthday and hours are stored as text.
			 */
			public static class MessInfoBean implements Serializable {

				/**
				 * user_name, city, county and province are separate Strings set one by one; no
				 * setter here combines or checks them.
				 */
				public String user_name;
				public String city;
				public int id;
				public String hours;
				public String county;
				public String province;
				public String birthday;
				/**
				 * gender and is_calendar are ints that read 0 when unset, so an explicit 0 and a
				 * missing value look the same.
				 */
				public int gender;
				public int is_calendar;

				public String getUser_name() {
					return user_name;
				}

				public void setUser_name(String user_name) {
					this.user_name = user_name;
				}

				public String getCity() {
					return city;
				}

				public void setCity(String city) {
					this.city = city;
				}

				public int getId() {
					return id;
				}

				public void setId(int id) {
					this.id = id;
				}

				public String getHours() {
					return hours;
				}

				public void setHours(String hours) {
					this.hours = hours;
				}

				public String getCounty() {
					return county;
				}

				public void setCounty(String county) {
					this.county = county;
				}

				public String getProvince() {
					return province;
				}

				public void setProvince(String province) {
					this.province = province;
				}

				public String getBirthday() {
					return birthday;
				}

				public void setBirthday(String birthday) {
					this.birthday = birthday;
				}

				public int getGender() {
					return gender;
				}

				public void setGender(int gender) {
					this.gender = gender;
				}

				public int getIs_calendar() {
					return is_calendar;
				}

				public void setIs_calendar(int is_calendar) {
					this.is_calendar = is_calendar;
				}
			}
		}
	}
}
