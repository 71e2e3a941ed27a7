/*
 * Holds express details linked by parentId; every field defaults to zero or empty.
 */
package com.evdelin.gxwall.core.api

data class ExpressInfo(
    val id: Long = 0,
    val parentId: Long = 0,
    val expressNumber: String = "",
    val expressName: String = "",
    val createTime: String = ""
)
