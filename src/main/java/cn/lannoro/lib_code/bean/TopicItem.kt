/*
 * Describes one topic entry; publish_at, summary and views may be null.
 */
package cn.lannoro.lib_code.bean

import java.io.Serializable

/**
 * Views is the only var, so it alone can change after creation.
 */
data class TopicItem(
    val id: String,
    val img_url: String,
    val link: String,
    val publish_at: String?,
    val summary: String?,
    val title: String,
    var views: String?
) : Serializable
