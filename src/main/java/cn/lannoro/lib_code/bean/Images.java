package cn.lannoro.lib_code.bean;

import java.io.Serializable;

/**
 * An image attached to an ask; the ask form sends an empty list of these.
 */
public class Images implements Serializable {
}
