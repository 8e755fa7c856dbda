/*
 * Both lists are kept as parsed; either may be null when absent, and the getters return them
 * unchanged.
 */
package cn.lannoro.lib_code.bean;

import java.util.List;

/**
 * Online privacy switch: channel-version keys (or "all") that force or hide the privacy dialog.
 */
public class PrivacyStatusBean {

	public List<String> enableCancelExit;
	public List<String> hideDialog;

	public List<String> getEnableCancelExit() {
		return enableCancelExit;
	}

	public List<String> getHideDialog() {
		return hideDialog;
	}
}
