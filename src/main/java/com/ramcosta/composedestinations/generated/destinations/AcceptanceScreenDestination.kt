/*
 * Describes a screen reached with four required arguments, three Long and one Int, carried as path
 * segments of the route. Callers build a Direction with invoke, which appends the serialized
 * values to the base route in the same order as the route's placeholders. The navigation library
 * then parses those segments using the types in the arguments list. On arrival, argsFrom rebuilds
 * the nav args from either a Bundle or a SavedStateHandle, and Content passes them to
 * AcceptanceScreen along with the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.myrequirement.acceptance.AcceptanceScreen

object AcceptanceScreenDestination : BaseRoute(),
    TypedDestinationSpec<AcceptanceScreenDestinationNavArgs> {
  public override val baseRoute: String = "acceptance_screen"

  /**
   * Placeholder names must match the keys read in both argsFrom overloads and declared in
   * arguments, and their order must match the order in which invoke appends values.
   */
  public override val route: String =
      "acceptance_screen/{orderTakeId}/{takePeopleId}/{requirementId}/{status}"

  @Composable
  public override fun DestinationScope<AcceptanceScreenDestinationNavArgs>.Content() {
    val scope = this
    val navArgs = scope.navArgs
    AcceptanceScreen(
        orderTakeId = navArgs.orderTakeId,
        takePeopleId = navArgs.takePeopleId,
        requirementId = navArgs.requirementId,
        status = navArgs.status,
        navigator = scope.destinationsNavigator,
    )
  }

  /**
   * The bundle may be null; each key is read through its nav type, and a value that comes back
   * null throws a RuntimeException naming that key instead of falling back to a default.
   */
  public override fun argsFrom(bundle: Bundle?): AcceptanceScreenDestinationNavArgs {
    val orderTakeId_base_1 = longNavType.safeGet(bundle, "orderTakeId")
    val orderTakeId_container_1 = orderTakeId_base_1
        ?: throw RuntimeException("'orderTakeId' argument is mandatory, but was not present!")
    val takePeopleId_base_1 = longNavType.safeGet(bundle,
        "takePeopleId")
    val takePeopleId_container_1 = takePeopleId_base_1
        ?: throw RuntimeException("'takePeopleId' argument is mandatory, but was not present!")
    val requirementId_base_1 = longNavType.safeGet(bundle,
        "requirementId")
    val requirementId_container_1 = requirementId_base_1
        ?: throw RuntimeException("'requirementId' argument is mandatory, but was not present!")
    val status_base_1 = intNavType.safeGet(bundle, "status")
    val status_container_1 = status_base_1
        ?: throw RuntimeException("'status' argument is mandatory, but was not present!")
    return AcceptanceScreenDestinationNavArgs(orderTakeId = orderTakeId_container_1, takePeopleId =
        takePeopleId_container_1, requirementId = requirementId_container_1, status =
        status_container_1)
  }

  /**
   * Applies the same checks as the Bundle overload, reading from the SavedStateHandle instead;
   * keys, types and order must stay in step with that overload.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle): AcceptanceScreenDestinationNavArgs {
    val orderTakeId_base_1 = longNavType.get(savedStateHandle,
        "orderTakeId")
    val orderTakeId_container_1 = orderTakeId_base_1
        ?: throw RuntimeException("'orderTakeId' argument is mandatory, but was not present!")
    val takePeopleId_base_1 = longNavType.get(savedStateHandle,
        "takePeopleId")
    val takePeopleId_container_1 = takePeopleId_base_1
        ?: throw RuntimeException("'takePeopleId' argument is mandatory, but was not present!")
    val requirementId_base_1 = longNavType.get(savedStateHandle,
        "requirementId")
    val requirementId_container_1 = requirementId_base_1
        ?: throw RuntimeException("'requirementId' argument is mandatory, but was not present!")
    val status_base_1 = intNavType.get(savedStateHandle, "status")
    val status_container_1 = status_base_1
        ?: throw RuntimeException("'status' argument is mandatory, but was not present!")
    return AcceptanceScreenDestinationNavArgs(orderTakeId = orderTakeId_container_1, takePeopleId =
        takePeopleId_container_1, requirementId = requirementId_container_1, status =
        status_container_1)
  }

  /**
   * Delegates to the operator invoke so that both entry points build an identical path.
   */
  public override fun invoke(navArgs: AcceptanceScreenDestinationNavArgs): Direction =
      invoke(orderTakeId = navArgs.orderTakeId, takePeopleId = navArgs.takePeopleId, requirementId =
      navArgs.requirementId, status = navArgs.status)

  public operator fun invoke(
    orderTakeId: Long,
    takePeopleId: Long,
    requirementId: Long,
    status: Int,
  ): Direction {
    // Each value is serialized by the same nav type that later parses it, so the text written into
    // the path can be read back as the declared Long or Int.
    val argumentsList = mutableListOf<Any?>()
    argumentsList.add(longNavType.serializeValue(orderTakeId))
    argumentsList.add(longNavType.serializeValue(takePeopleId))
    argumentsList.add(longNavType.serializeValue(requirementId))
    argumentsList.add(intNavType.serializeValue(status))
    // The fold prefixes every segment with a slash. For example, if 5, 7, 9 and 2 serialize to
    // their decimal text, the result is acceptance_screen/5/7/9/2.
    return Direction(argumentsList.fold(baseRoute) { acc, it -> "$acc/${it}" })
  }

  public override fun toString(): String = "AcceptanceScreenDestination"

  /**
   * Declares each key's type so path segments are parsed as Long or Int; being a getter, it builds
   * a new list on every access.
   */
  public override val arguments: List<NamedNavArgument>
    get() = listOf(
        navArgument("orderTakeId") {
          type = longNavType
        },
        navArgument("takePeopleId") {
          type = longNavType
        },
        navArgument("requirementId") {
          type = longNavType
        },
        navArgument("status") {
          type = intNavType
        },
    )
}
