/*
 * Shows a modal bottom sheet that lists string options as centered rows, with a cancel row beneath
 * them, whenever the caller passes show as true. The caller owns visibility. Tapping an option
 * reports it through onOptionSelected and then calls onDismiss. The cancel row, a swipe or an
 * outside tap call only onDismiss, so the caller must set show to false to close the sheet.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.theme.dividerColor
import com.evdelin.gxwall.ui.theme.textPrimary
import com.evdelin.gxwall.ui.theme.textSecondary

/**
 * The opt-in is required because ModalBottomSheet and rememberModalBottomSheetState are marked
 * experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetDialog(
    show: Boolean,
    onDismiss: () -> Unit,
    options: List<String>,
    onOptionSelected: (String) -> Unit
) {
    // The state is remembered outside the show check, so one sheet state survives while the sheet
    // is hidden and is reused each time it reopens.
    val sheetState = rememberModalBottomSheetState()
    
    // Nothing is composed while show is false. An empty options list still produces the separator
    // band and the cancel row.
    if (show) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = Modifier.fillMaxWidth(),
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
            containerColor = Color.White,
            // No drag handle above the options
            dragHandle = {}
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                options.forEachIndexed { index, option ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // The choice is reported before dismissal, so the caller receives
                                // the option before it is asked to hide the sheet.
                                onOptionSelected(option)
                                onDismiss()
                            }
                    ) {
                        Text(
                            text = option,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            color = textPrimary,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Center
                        )
                        // A divider is drawn only between rows. With three options, indexes 0 and
                        // 1 each get one and the last row does not.
                        if (index < options.size - 1) {
                            Spacer(
                                Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(dividerColor)
                                    .padding(horizontal = 24.dp)
                            )
                        }
                    }
                }
                // A thicker 10 dp band separates the option rows from the cancel row.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(10.dp)
                        .background(dividerColor)
                )
                // The cancel row only dismisses the sheet and never calls onOptionSelected.
                Text(
                    text = "取消",
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onDismiss() }
                        .padding(16.dp),
                    color = textSecondary,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
