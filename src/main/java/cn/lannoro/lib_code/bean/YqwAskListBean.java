/*
 * A nested data holder for a paged list: the top level holds an int code, a msg string and a
 * DataBean payload. DataBean pairs a PagerBean total with a list of ListBean entries, and each
 * entry nests an AfterSaleBean and a TeacherBean. Every class implements Serializable, so the
 * whole tree can be serialized only while every nested value is serializable too, including the
 * untyped elements of image_info. Fields are public and also have getters and setters, so both
 * routes read and write the same state. Nothing validates values, and unset fields keep Java's
 * defaults of 0, false or null.
 */
package cn.lannoro.lib_code.bean;

import java.io.Serializable;
import java.util.List;

public class YqwAskListBean implements Serializable {

    public int code;
    public String msg;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Both pager and list stay null until set, so callers of getList must handle null as well as
     * an empty list.
     */
    public static class DataBean implements Serializable{
        public PagerBean pager;
        public List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public PagerBean getPager() {
            return pager;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPager(PagerBean pager) {
            this.pager = pager;
        }

        /**
         * total_count is independent of the size of the sibling list; nothing here ties the two
         * together, so one page's list can be shorter than the total.
         */
        public static class PagerBean implements Serializable {
            public int total_count;

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }
        }

        /**
         * Time is held three ways: ask_timestamp as an int, and ask_time and answer_time as
         * strings. Nothing here keeps the three consistent with each other.
         */
        public static class ListBean implements Serializable {

            public int id;
            public int mess_id;
            public String answer_time;
            public int status;
            public int ask_type;
            /**
             * Because this is an int, it cannot hold values above Integer.MAX_VALUE (2147483647);
             * a long would be needed beyond that.
             */
            public int ask_timestamp;
            public String ask;
            /**
             * Both uid fields are long while id and mess_id are int, so comparing them to the int
             * ids widens the int ids with no loss.
             */
            public long ask_uid;
            public long answer_uid;
            /**
             * Like is_read, is_first_discount and is_public, this is stored as an int rather than
             * a boolean, so the type does not limit it to two values.
             */
            public int is_evaluate;
            public int is_read;
            public int touting;
            /**
             * Kept as a String, so its text is preserved exactly as set, and any arithmetic on it
             * needs parsing by the caller.
             */
            public String ask_money;
            public int media_time;
            public String ask_time;
            public int is_first_discount;
            public int is_public;
            public AfterSaleBean after_sale;
            public TeacherBean teacher;
            /**
             * The wildcard lets the setter accept a list of any element type, but elements read
             * back are typed only as Object and need a cast.
             */
            public List<?> image_info;

            public int getId() {
                return id;
            }

            public int getMess_id() {
                return mess_id;
            }

            public String getAnswer_time() {
                return answer_time;
            }

            public int getStatus() {
                return status;
            }

            public int getAsk_type() {
                return ask_type;
            }

            public int getAsk_timestamp() {
                return ask_timestamp;
            }

            public String getAsk() {
                return ask;
            }

            public long getAsk_uid() {
                return ask_uid;
            }

            public long getAnswer_uid() {
                return answer_uid;
            }

            public int getIs_evaluate() {
                return is_evaluate;
            }

            public int getIs_read() {
                return is_read;
            }

            public int getTouting() {
                return touting;
            }

            public String getAsk_money() {
                return ask_money;
            }

            public int getMedia_time() {
                return media_time;
            }

            public String getAsk_time() {
                return ask_time;
            }

            public int getIs_first_discount() {
                return is_first_discount;
            }

            public int getIs_public() {
                return is_public;
            }

            public AfterSaleBean getAfter_sale() {
                return after_sale;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public List<?> getImage_info() {
                return image_info;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setMess_id(int mess_id) {
                this.mess_id = mess_id;
            }

            public void setAnswer_time(String answer_time) {
                this.answer_time = answer_time;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setAsk_type(int ask_type) {
                this.ask_type = ask_type;
            }

            public void setAsk_timestamp(int ask_timestamp) {
                this.ask_timestamp = ask_timestamp;
            }

            public void setAsk(String ask) {
                this.ask = ask;
            }

            public void setAsk_uid(long ask_uid) {
                this.ask_uid = ask_uid;
            }

            public void setAnswer_uid(long answer_uid) {
                this.answer_uid = answer_uid;
            }

            public void setIs_evaluate(int is_evaluate) {
                this.is_evaluate = is_evaluate;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public void setTouting(int touting) {
                this.touting = touting;
            }

            public void setAsk_money(String ask_money) {
                this.ask_money = ask_money;
            }

            public void setMedia_time(int media_time) {
                this.media_time = media_time;
            }

            public void setAsk_time(String ask_time) {
                this.ask_time = ask_time;
            }

            public void setIs_first_discount(int is_first_discount) {
                this.is_first_discount = is_first_discount;
            }

            public void setIs_public(int is_public) {
                this.is_public = is_public;
            }

            public void setAfter_sale(AfterSaleBean after_sale) {
                this.after_sale = after_sale;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            public void setImage_info(List<?> image_info) {
                this.image_info = image_info;
            }

            /**
             * The boolean getters use the "is" prefix, the JavaBeans convention for boolean
             * properties. refund_num is a separate int that nothing here keeps in step with the
             * refund flag.
             */
            public static class AfterSaleBean implements Serializable {

                public boolean reminders;
                public boolean reminders_begin;
                public boolean refund;
                public int refund_num;

                public boolean isReminders() {
                    return reminders;
                }

                public boolean isReminders_begin() {
                    return reminders_begin;
                }

                public boolean isRefund() {
                    return refund;
                }

                public int getRefund_num() {
                    return refund_num;
                }

                public void setReminders(boolean reminders) {
                    this.reminders = reminders;
                }

                public void setReminders_begin(boolean reminders_begin) {
                    this.reminders_begin = reminders_begin;
                }

                public void setRefund(boolean refund) {
                    this.refund = refund;
                }

                public void setRefund_num(int refund_num) {
                    this.refund_num = refund_num;
                }
            }

            /**
             * Unlike the numeric ids and uids in ListBean, this id is a String, and score is also
             * a String. Matching a teacher against answer_uid therefore needs a conversion on one
             * side.
             */
            public static class TeacherBean implements Serializable {

                public String id;
                public String nickname;
                public String avatar;
                public String introduce;
                public String score;
                public int answers;
                public String job_title;

                public String getId() {
                    return id;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public String getIntroduce() {
                    return introduce;
                }

                public String getScore() {
                    return score;
                }

                public int getAnswers() {
                    return answers;
                }

                public String getJob_title() {
                    return job_title;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setIntroduce(String introduce) {
                    this.introduce = introduce;
                }

                public void setScore(String score) {
                    this.score = score;
                }

                public void setAnswers(int answers) {
                    this.answers = answers;
                }

                public void setJob_title(String job_title) {
                    this.job_title = job_title;
                }
            }
        }
    }
}
