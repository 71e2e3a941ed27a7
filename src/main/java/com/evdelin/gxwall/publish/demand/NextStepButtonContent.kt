/*
 * A composable-function object that draws the "next step" button of the demand flow. A click
 * submits the current location through AddDemandScreenViewModel.submit. The callback then either
 * navigates to the order-creation destination or goes back through the view model's
 * resultBackNavigator.
 */
package com.evdelin.gxwall.publish.demand

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.generated.destinations.CreateDemandOrderScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.ui.components.ColorButton

internal class NextStepButtonContent(
    private val viewModel: AddDemandScreenViewModel,
    private val locationState: State<LocationState?>,
    private val requirementId: Long,
    private val navigator: DestinationsNavigator,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ColorButton(
            text = "下一步",
            onClick = {
                onNextStep(viewModel, locationState, requirementId, navigator)
            },
            modifier = Modifier
                .padding(12.dp),
            textStyle = TextStyle(
                fontSize = 14.sp,
                color = Color.White,
            )
        )
    }

    // 点击下一步按钮
    private fun onNextStep(
        viewModel: AddDemandScreenViewModel,
        locationState: State<LocationState?>,
        requirementId: Long,
        navigator: DestinationsNavigator,
    ) {
        // locationState.value is read at click time, so the latest location, possibly null, is
        // submitted.
        viewModel.submit(
            locationState.value,
        ) { resId, success ->
            onSubmitResult(requirementId, navigator, viewModel, resId, success)
        }
    }

    // 提交成功进入创建订单页，失败则返回
    private fun onSubmitResult(
        requirementId: Long,
        navigator: DestinationsNavigator,
        viewModel: AddDemandScreenViewModel,
        resId: Long,
        success: Boolean,
    ) {
        if (success) {
            // A nonzero resId from submit wins; 0 falls back to the constructor's requirementId.
            // For example, resId 0 with requirementId 42 navigates with 42 and passes false as the
            // third argument.
            val id = if (resId != 0L) resId else requirementId
            navigator.navigate(
                CreateDemandOrderScreenDestination.invoke(
                    id,
                    viewModel.taskCount,
                    resId != 0L,
                ),
            ) { }
        } else {
            // When resultBackNavigator is null, a failed submit leaves the screen unchanged.
            viewModel.resultBackNavigator?.navigateBack()
        }
    }
}
