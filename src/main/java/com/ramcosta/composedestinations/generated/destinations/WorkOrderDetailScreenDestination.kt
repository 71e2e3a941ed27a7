/*
 * Describes the navigation destination for the work order detail screen, which takes one optional
 * `Long` id as a query parameter. `invoke` builds the route with that id, and `arguments` marks it
 * nullable with a null default. Both `argsFrom` overloads therefore return null for a missing id
 * rather than throwing. `Content` forwards the id, possibly null, with the navigator to
 * `WorkOrderDetailScreen`.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.workorder.detail.WorkOrderDetailScreen

public object WorkOrderDetailScreenDestination : BaseRoute(), TypedDestinationSpec<WorkOrderDetailScreenDestinationNavArgs> {
  override val baseRoute: String = "work_order_detail_screen"

  /**
   * The id sits in a query parameter rather than a path segment, which lets the route match when
   * the id is absent.
   */
  override val route: String = "$baseRoute?workOrderId={workOrderId}"

  override fun invoke(navArgs: WorkOrderDetailScreenDestinationNavArgs): Direction =
      invoke(navArgs.workOrderId)

  /**
   * Calling `invoke()` with no id still appends `workOrderId=` followed by
   * `longNavType.serializeValue(null)`. With 42 the value part is `serializeValue(42)`.
   */
  public operator fun invoke(workOrderId: Long? = null): Direction =
      Direction(route =
      "$baseRoute?workOrderId=${longNavType.serializeValue(workOrderId)}" )

  override val arguments: List<NamedNavArgument> = listOf(
      navArgument("workOrderId") {
          this.type = longNavType
          // Together with the null default below, this lets a missing id resolve to null.
          nullable = true
          defaultValue = null
      }
      )

  @Composable
  override fun DestinationScope<WorkOrderDetailScreenDestinationNavArgs>.Content() {
    val workOrderId = navArgs.workOrderId
    WorkOrderDetailScreen(
      navigator = destinationsNavigator,
      workOrderId = workOrderId
    )
  }

  /**
   * Has no mandatory check, unlike the withdraw result destination. An absent key yields a null
   * id.
   */
  override fun argsFrom(bundle: Bundle?): WorkOrderDetailScreenDestinationNavArgs {
    val workOrderId : Long? = longNavType.safeGet(bundle, "workOrderId")
    return WorkOrderDetailScreenDestinationNavArgs(workOrderId = workOrderId)
  }

  override fun argsFrom(savedStateHandle: SavedStateHandle): WorkOrderDetailScreenDestinationNavArgs {
    val workOrderId : Long? = longNavType.get(savedStateHandle, "workOrderId")
    return WorkOrderDetailScreenDestinationNavArgs(workOrderId = workOrderId)
  }

  public override fun toString(): String = "WorkOrderDetailScreenDestination"
}
