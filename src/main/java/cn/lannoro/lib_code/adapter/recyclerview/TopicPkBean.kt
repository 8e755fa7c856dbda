/*
 * Serializable data for a two-sided item: title, img Int, each side's title and count, and
 * checkType.
 */
package cn.lannoro.lib_code.adapter.recyclerview

import java.io.Serializable

data class TopicPkBean(
    var img: Int,
    var title: String,
    var leftTitle: String,
    var leftCount: Int,
    var rightTitle: String,
    var rightCount: Int,
    var checkType: Int

) : Serializable
