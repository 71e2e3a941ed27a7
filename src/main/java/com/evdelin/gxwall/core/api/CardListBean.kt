/*
 * Holds one card's id, image, name and integer status; no field has a default.
 */
package com.evdelin.gxwall.core.api

data class CardListBean(
    val cardId: Long,
    val cardImage: String,
    val cardName: String,
    val status: Int
)
