/*
 * Describes the navigation destination for the withdraw screen, which takes no arguments. Its
 * route is the bare base route, so the object is itself the `Direction` used to navigate there.
 * Every `argsFrom` overload and the `Unit` form of `invoke` defer to the
 * `DirectionDestinationSpec` defaults. `Content` passes only the destinations navigator to
 * `WithdrawScreen`.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.withdraw.WithdrawScreen

/**
 * 提现页面导航目标
 */
public object WithdrawScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "withdraw_screen"

  /**
   * There are no placeholders, so the full route equals the base route.
   */
  override val route: String = baseRoute

  @Composable
  override fun DestinationScope<Unit>.Content() {
    WithdrawScreen(
      navigator = destinationsNavigator
    )
  }

  public override fun argsFrom(bundle: Bundle?) {
    super<DirectionDestinationSpec>.argsFrom(bundle)
  }

  public override fun argsFrom(handle: SavedStateHandle) {
    super<DirectionDestinationSpec>.argsFrom(handle)
  }

  public override fun argsFrom(entry: NavBackStackEntry) {
    super<DirectionDestinationSpec>.argsFrom(entry)
  }

  public override fun invoke(unit: Unit): Direction = super<DirectionDestinationSpec>.invoke(unit)

  /**
   * Returns the object itself, which already serves as the `Direction` for this argument-free
   * route.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "WithdrawScreenDestination"
}
