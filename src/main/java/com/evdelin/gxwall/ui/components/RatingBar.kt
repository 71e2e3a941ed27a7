/*
 * Draws a row of star images whose filled count follows the caller's rating. The bar keeps no
 * state of its own, so a tap only reports a new value, and the caller has to pass it back as
 * rating.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.modifier.noRippleClickable

/**
 * count stars in a row, the first rating of them filled. When enabled, tapping the n-th star calls
 * onRatingChange(n).
 */
@Composable
fun RatingBar(
    rating: Int,
    modifier: Modifier = Modifier,
    count: Int = 5,
    starSize: Dp = 12.dp,
    filledStar: Int = R.drawable.ic_star_yellow,
    enabled: Boolean = false,
    onRatingChange: (Int) -> Unit = {}
) {
    Row(modifier, horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        // Star i is filled while i < rating. For example, rating 3 with count 5 fills indices 0 to
        // 2 and leaves 3 and 4 gray. A rating at or above count fills all stars, and one at or
        // below zero fills none. Tapping index i reports i + 1, so reported values run from 1 to
        // count.
        repeat(count) { i ->
            Image(
                painter = painterResource(if (i < rating) filledStar else R.drawable.ic_star_gray),
                contentDescription = null,
                modifier = Modifier.size(starSize).noRippleClickable(enabled) { onRatingChange(i + 1) }
            )
        }
    }
}
