/*
 * Request body holding the requirement id to take; it defaults to 0L.
 */
package com.evdelin.gxwall.core.api

data class OrderTakeRequest(
    val requirementId: Long = 0L
)
