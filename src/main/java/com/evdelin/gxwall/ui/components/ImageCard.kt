/*
 * Renders a fixed-width white card with rounded corners: an image loaded by Coil whose height
 * comes from an aspect ratio in the data, optional overlays pinned to the image's top-left corner,
 * and a text block below it. ImageCard builds the image area and passes the same data object to
 * CardContent, which lays out the title, a price row that uses PriceText, and a user row built by
 * UserInfo. No state is kept here, and each value shown is read from the ImageCardData passed in.
 * Optional parts appear only when their fields are non-null or when showPrefix is true.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.theme.primary

/**
 * The card width is fixed by cardWidth. Its height follows from the image ratio plus the text
 * content.
 */
@Composable
fun <T : ImageCardData> ImageCard(
    data: T,
    cardWidth:Dp,
    placeholder:Int,
    modifier: Modifier = Modifier,
    filledStar: Int = R.drawable.ic_star_yellow // 默认黄色

) {

    // 卡片容器
    Card(
        modifier = modifier
            .width(cardWidth),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(0.dp),//卡片阴影
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        // The image Box sits above the text content, so the card's height is the image height plus
        // the content height.
        Column {
            // 图片区域（比例动态调整）

            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart

            ) {

                // ImageRequest.Builder needs a Context, and a composition local like LocalContext
                // can only be read while composing, so it is read here rather than inside a
                // callback.
                val context = LocalContext.current
                // With fillMaxWidth, aspectRatio sets height to width divided by the ratio. For
                // example, a 160dp card with scale 0.8 gives a 200dp-tall image, and a null scale
                // falls back to 1f, a square. Crop fills that box, and placeholder is shown while
                // the request loads.
                AsyncImage(
                    model = ImageRequest.Builder(context).data(data.image).crossfade(true).placeholder(placeholder).build(),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(data.scale?.toFloat()?:1f) // 接收动态比例
                )

// 👇 评分标签（数据不为空时显示）
                data.rating?.let { rating ->
                    // 评分星级
                    RatingBar(
                        rating = rating,
                        modifier = Modifier
                            .align(Alignment.TopStart)
                            .clip(
                                RoundedCornerShape( // 分区域圆角
                                    topStart = 8.dp,
                                    topEnd = 0.dp,
                                    bottomStart = 0.dp,
                                    bottomEnd = 8.dp
                                )
                            )
                            .background(color = primary)
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        starSize = 12.dp,
                        filledStar = filledStar
                    )

                }


                // 图标
                data.topLeftIcon?.let { icon ->
                    Box(
                        modifier = Modifier
                            .padding(12.dp)
                            .size(24.dp)
                            .align(Alignment.TopStart)
                    ) {
                        // Box draws its children in order, so this icon is drawn over the rating
                        // bar when both are present. Both are aligned TopStart, and the icon is
                        // set in by 12dp padding.
                        Image(
                            painter = painterResource(icon),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                }
            }

            // 内容区域
            CardContent(data = data)
        }
    }
}

/**
 * Takes the base ImageCardData type, so any T passed to ImageCard can be handed on unchanged.
 */
@Composable
private fun CardContent( data: ImageCardData) {
    // The 12dp padding applies around the whole text block: title, price row and user row.
    Column(
        modifier = Modifier.padding(12.dp)
    ) {
        // 标题
        Text(
            text = data.title,
            color = Color(0xFF222222),//标题颜色
            fontSize = 14.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = LocalTextStyle.current.copy(
                fontWeight = FontWeight.SemiBold,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )

        )

        // 赚+ 价格+距离
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 红色“赚”
            if (data.showPrefix) {
                // Shown only when showPrefix is true, with a 4dp gap before the price.
                Text(
                    text = "赚",
                    modifier = Modifier.padding(end = 4.dp),
                    color = Color(0xFFFF2626),  // 红色
                    fontSize = 12.sp
                )
            }

            // 价格
            PriceText(price = data.price)

            // This spacer stays even when the distance text is absent, so price and sold count are
            // then separated by the two spacers, 4dp in all.
            Spacer(modifier = Modifier.width(2.dp))

            // 距离信息
            data.getDistanceText()?.let {
                // A null result from getDistanceText hides this text entirely.
                Text(
                    text = it,
                    color = Color(0xFFAAAEB3),
                    fontSize = 10.sp
                )
            }
            Spacer(modifier = Modifier.width(2.dp))

            // A null soldCount leaves out the count text, and only the trailing spacer remains.
            data.soldCount?.let {

                // Built by string concatenation, so a soldCount of 12 becomes "12人买过".
                Text(
                    text =it.toString()+"人买过",
                    color = Color(0xFFAAAEB3),
                    fontSize = 10.sp
                )
            }

        }

        // 用户信息
        UserInfo(
            avatar = data.avatar,
            userName = data.userName,
            modifier = Modifier.padding(top = 8.dp)
        )
    }
}

// 价格文本
@Composable
private fun PriceText(price: Double) {
    // Bottom alignment lines up the smaller 14sp currency sign with the bottom of the larger 16sp
    // price digits.
    Row(horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom)
    {
        Text(
            text = "¥",
            color = Color(0xFFFF2626),
            fontSize = 14.sp
        )
        // Uses Kotlin's Double.toString, with no rounding or fixed decimals: 12.0 shows as "12.0"
        // and 9.9 shows as "9.9".
        Text(
            text = price.toString(),
            color = Color(0xFFFF4646),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

// 用户信息
@Composable
private fun UserInfo(
    avatar: Any,
    userName: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on the Row itself, which is how CardContent adds its 8dp top
    // spacing.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // avatar is typed Any and passed straight to Coil's data. No placeholder is set, so the
        // 20dp circle stays empty until the image loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(avatar)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(20.dp)
                .clip(CircleShape)
        )
        // Text sits 4dp to the right of the avatar and is vertically centred with it by the Row.
        Text(
            text = userName,
            modifier = Modifier.padding(start = 4.dp),
            color = Color(0xFF9E9E9E),
            fontSize = 12.sp
        )
    }
}
