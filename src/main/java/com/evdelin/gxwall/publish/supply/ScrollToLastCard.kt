package com.evdelin.gxwall.publish.supply

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State

// Scrolls to the bottom once more than one card is shown.
internal suspend fun scrollToLastCard(scrollState: ScrollState, cards: State<List<CardData>>) {
    val cardsFromServe = cards.value
    if (cardsFromServe.size > 1) {
        // maxValue is the furthest scroll offset, so this brings the last card into view.
        scrollState.scrollTo(scrollState.maxValue)
    }
}
