/*
 * Plain holder of the token exchange's answer; both getters return their field exactly as it was
 * set, null included.
 */
package cn.lannoro.lib_public.bean;

/**
 * The token exchange's answer: data.token.
 */
public class TokenBean {

	public DataBean data;

	public DataBean getData() {
		return data;
	}

	public static class DataBean {

		public String token;

		public String getToken() {
			return token;
		}
	}
}
