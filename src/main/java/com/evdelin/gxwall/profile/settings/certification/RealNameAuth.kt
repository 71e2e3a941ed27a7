/*
 * Builds a real-name verification screen in Compose that collects an ID type, a front and back ID
 * photo and agreement to terms, then hands them to RealNameAuthViewModel.submit. All form state
 * lives in remembered values inside RealNameAuthScreen. The two photo-picker launchers write the
 * chosen URIs into that state, and UploadCard reads them back to switch between an upload prompt
 * and an image preview. The submit button is enabled only after both photos are set and the
 * agreement box is ticked. At that point the selected type label is mapped to an integer card
 * type, and navigation goes back through the callback passed to submit.
 */
package com.evdelin.gxwall.profile.settings.certification

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.GlobalUiState
import com.evdelin.gxwall.ui.components.AgreementText
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textHint
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * Screen entry point that owns all form state and wires the view model's action sheet and submit
 * call to local UI events. The view model comes from Hilt by default, and the navigator is used
 * only to go back.
 */
@Composable
fun RealNameAuthScreen(
    navigator: DestinationsNavigator,
    model: RealNameAuthViewModel = hiltViewModel(),
) {
    // The display label doubles as the selection key: the action sheet's selected flags and the
    // cardType mapping at submit both compare against these exact strings. A label changed in one
    // place but not the others would silently fall through to type 1.
    var idType by remember { mutableStateOf("大陆身份证") }
    // Held with remember rather than rememberSaveable, so picked images and the other fields reset
    // whenever the screen leaves composition.
    var frontImage by remember { mutableStateOf<Uri?>(null) }
    var backImage by remember { mutableStateOf<Uri?>(null) }
    var isAgreed by remember { mutableStateOf(false) }

    // The photo picker delivers null when the user cancels. Ignoring null keeps any previously
    // chosen front image instead of clearing it.
    val frontLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) frontImage = uri
    }
    // Same cancel handling as the front launcher, but for the back image, which is kept in its own
    // state so the two cards update independently.
    val backLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) backImage = uri
    }

    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = "实名认证",
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp)

        ) {
            // Type Card
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                // Tapping anywhere on the row asks the view model to show a two-option action
                // sheet. Each option is marked selected when it equals the current idType, and
                // choosing one reassigns idType, which recomposes the label shown on the right.
                Row(
                    modifier = Modifier.fillMaxWidth().noRippleClickable {
                        model.showActionSheet(
                            options = listOf(
                                GlobalUiState.ActionSheetOption("大陆身份证", idType == "大陆身份证") { idType = "大陆身份证" },
                                GlobalUiState.ActionSheetOption("港澳居住证", idType == "港澳居住证") { idType = "港澳居住证" }
                            )
                        )
                    }.padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text("证件类型", color = textSecondary, fontSize = 14.sp)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(idType, color = textPrimary, fontSize = 14.sp)
                        Icon(
                            painterResource(R.drawable.ic_arrow_right_gray),
                            null,
                            modifier = Modifier.padding(start = 4.dp).size(16.dp),
                            tint = textHint
                        )
                    }
                }
            }

            Spacer(Modifier.height(10.dp))

            // Upload Card
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    Text("上传身份证", color = textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    Spacer(Modifier.height(12.dp))

                    Column {
                        // Shows the first title while frontImage is null and the re-upload title
                        // once set. Tapping again relaunches the picker, so a new pick replaces
                        // the old URI.
                        UploadCard("点击上传身份证人像面", "点击重新上传身份证人像面", frontImage) {
                            // ImageOnly limits the system picker to still images, so no video URI
                            // reaches the preview or submit.
                            frontLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }

                        Spacer(Modifier.height(12.dp))

                        UploadCard("点击上传身份证国徽面", "点击重新上传身份证国徽面", backImage) {
                            backLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }
                    }
                }
            }

            Spacer(Modifier.weight(1f))

            Spacer(Modifier.height(32.dp))

            // This guard is what keeps the non-null assertions in onClick from throwing. The
            // button can only fire when both URIs are present and the terms are accepted.
            val enabled = frontImage != null && backImage != null && isAgreed
            // cardType is derived from the label: the second option gives 2, and the first option
            // or any unexpected label gives 1. For example, picking the second entry in the action
            // sheet submits cardType 2.
            ColorButton(
                text = "提交认证",
                onClick = {
                    model.submit(
                        frontImage = frontImage!!,
                        backImage = backImage!!,
                        cardType = if (idType == "大陆身份证") 1 else if (idType == "港澳居住证") 2 else 1,
                    ) {
                        // Runs as the completion callback handed to submit, popping this screen
                        // off the back stack. When it fires depends on the view model.
                        navigator.navigateUp()
                    }

                },
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled
            )

            Spacer(Modifier.height(16.dp))

            // The checkbox state is the third condition for enabling the submit button.
            AgreementText(
                checked = isAgreed,
                onCheckedChange = { isAgreed = it },
                onUserAgreementClick = {},
                onPrivacyPolicyClick = {}
            )

            Spacer(Modifier.height(64.dp))
        }
    }
}

/**
 * Shared tile for one ID side, shaped at a 1.6 width-to-height ratio. For example, a 320dp-wide
 * tile is 200dp tall. The tiled background, dashed outline and the whole-area click target are
 * layered through the modifier chain.
 */
@Composable
private fun UploadCard(
    title: String,
    reUploadTitle: String,
    uri: Uri?,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .aspectRatio(1.6f)
            .background(background.copy(alpha = 0.8f), RoundedCornerShape(8.dp))
            .drawBehind {
                // Dashed rounded border
                val cornerRadius = 8.dp.toPx()
                // Dash and gap lengths form the on/off interval array for dashPathEffect. Equal
                // 4dp values give an evenly spaced dotted edge.
                val dashLength = 4.dp.toPx()
                val gapLength = 4.dp.toPx()
                val strokeWidth = 1.dp.toPx()
                // With no size or offset given, the rounded rect covers the full draw area. Its
                // 8dp corners match the background shape, so the outline follows the tinted fill.
                drawRoundRect(
                    color = textHint.copy(alpha = 0.2f),
                    cornerRadius = CornerRadius(cornerRadius),
                    style = Stroke(
                        width = strokeWidth,
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
                    )
                )
            }
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // The URI alone decides the look: null shows the camera prompt, and any value shows the
        // picked photo with a re-upload caption.
        if (uri == null) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                Icon(
                    painterResource(R.drawable.ic_camera_white),
                    null,
                    modifier = Modifier.background(Color(0xFFFF7700), CircleShape).padding(8.dp).size(24.dp),
                    tint = Color.White
                )
                Text(
                    title,
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color(0xFFFF7700),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        } else {
            Box {
                // Crop scales the photo to cover the tile and may trim edges. The clip rounds its
                // corners to match the tile's 8dp shape.
                AsyncImage(
                    model = uri,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
                // The half-transparent caption is pinned to the bottom of the preview, and only
                // its bottom corners are rounded so it sits flush with the clipped image.
                Text(
                    reUploadTitle,
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            Color.Black.copy(alpha = 0.5f),
                            RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp)
                        )
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
