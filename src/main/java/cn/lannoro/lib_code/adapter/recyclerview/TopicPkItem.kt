/*
 * Serializable wrapper holding a nullable mutable list of TopicPkBean entries.
 */
package cn.lannoro.lib_code.adapter.recyclerview

import java.io.Serializable

data class TopicPkItem(
    var data: MutableList<TopicPkBean>?
) : Serializable
