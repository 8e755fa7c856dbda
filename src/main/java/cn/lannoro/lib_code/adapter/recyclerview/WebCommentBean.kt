package cn.lannoro.lib_code.adapter.recyclerview

import java.io.Serializable

/**
 * One comment: the commenter's icon (a drawable resource), the comment and the commenter's name.
 */
data class WebCommentBean(
    var iconImg: Int,
    var comment: String?,
    var name: String?
) : Serializable
