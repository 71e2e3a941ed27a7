/*
 * Every field must be passed explicitly; unlike ExpressInfo, none has a default value.
 */
package com.evdelin.gxwall.core.api

data class ExpressRequest(
    val expressId: Long,
    val expressName: String,
    val expressNumber: String,
    val parentId: Long,
    val expressPhone: String
)
