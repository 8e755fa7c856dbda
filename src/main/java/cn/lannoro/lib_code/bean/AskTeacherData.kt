/*
 * Wraps the teacher entries; the list itself may be null, so callers must check it.
 */
package cn.lannoro.lib_code.bean

data class AskTeacherData(
    val list: List<AskTeacherChildData>?
)
