package cn.lannoro.lib_code.adapter.recyclerview

import java.io.Serializable

/**
 * One comment: the commenter's icon (a drawable resource), the comment and the commenter's name.
 */
class WebCommentBean(
    val iconImg: Int,
    val comment: String?,
    val name: String?
) : Serializable
