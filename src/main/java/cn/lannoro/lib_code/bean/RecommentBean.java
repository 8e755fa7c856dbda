package cn.lannoro.lib_code.bean;

/**
 * A recommended paid product shown under a product detail.
 */
public class RecommentBean extends ProductItemBean {
}
