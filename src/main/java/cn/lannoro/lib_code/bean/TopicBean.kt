/*
 * Holds one page of topic items with a more-pages flag and a total count.
 */
package cn.lannoro.lib_code.bean

import java.io.Serializable

/**
 * It can be serialized whole because TopicItem is Serializable too.
 */
data class TopicBean(
    val has_more: Boolean,
    val items: List<TopicItem>?,
    val total_count: Int
) : Serializable
