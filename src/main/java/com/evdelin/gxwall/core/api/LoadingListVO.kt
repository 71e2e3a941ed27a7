/*
 * Loading-list entry; every field is nullable and defaults to null.
 */
package com.evdelin.gxwall.core.api

data class LoadingListVO(
    val jumpTarget: String? = null,  //跳转标识
    val loadingId: Long? = null,
    val loadingType: Int? = null,
    val mediaThumb: String? = null,
    val mediaUrl: String? = null,
)
