/*
 * Holds one response: a code, a message and teacher data that may be null.
 */
package cn.lannoro.lib_code.bean

data class AskTeacherBean(
    val code: String,
    val data: AskTeacherData?,
    val msg: String
)
