/*
 * Uniform search-result row; extendObject carries the source record.
 */
package com.evdelin.gxwall.message

data class MessageSearchScreenItem(
    val id: Long = 0,
    val image: String?,
    val title: String,
    val desc: String?,
    val time: String?,
    val extendObject: Any?
)
