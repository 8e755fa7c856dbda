/*
 * Describes one teacher entry, keeping counts, scores and amounts as strings, not numbers.
 */
package cn.lannoro.lib_code.bean

/**
 * Only service and tags may be null; every other field must be present.
 */
data class AskTeacherChildData(
    val answers: String,
    val ask_money: String,
    val avatar: String,
    val background_avatar: String,
    val evaluate_total: String,
    val fans: String,
    val introduce: String,
    val job_title: String,
    val location: String,
    val nickname: String,
    val score: String,
    val service: List<String>?,
    val sex: String,
    val tags: List<String>?,
    val uid: String,
    val year: String
)
