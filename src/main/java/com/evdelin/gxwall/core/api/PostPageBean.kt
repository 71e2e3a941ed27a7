/*
 * Post summary with id, type, price, thumbnail and title; every field is required, with no
 * defaults.
 */
package com.evdelin.gxwall.core.api

data class PostPageBean(
    val id: Long,
    val postType: Int,
    val price: Double,
    val thumbUrl: String,
    val title: String
)
