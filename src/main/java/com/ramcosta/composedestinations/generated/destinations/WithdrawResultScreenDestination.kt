/*
 * Describes the navigation destination for the withdraw result screen, which needs three string
 * arguments carried as path segments. The route template names the placeholders, and `invoke`
 * fills them in the same order to build a concrete `Direction`. `arguments` declares each
 * placeholder's type. The `argsFrom` overloads rebuild the argument object from a `Bundle` or a
 * `SavedStateHandle`. `Content` reads those arguments and hands them with the navigator to
 * `WithdrawResultScreen`.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.withdraw.WithdrawResultScreen

public object WithdrawResultScreenDestination : BaseRoute(), TypedDestinationSpec<WithdrawResultScreenDestinationNavArgs> {
  override val baseRoute: String = "withdraw_result_screen"

  /**
   * The placeholder names must match the names used in `arguments` and `argsFrom`. All three are
   * path segments, so a route cannot omit any of them.
   */
  override val route: String = "$baseRoute/{type}/{fee}/{money}"

  override fun invoke(navArgs: WithdrawResultScreenDestinationNavArgs): Direction =
      invoke(navArgs.type, navArgs.fee, navArgs.money)

  /**
   * Each value passes through `stringNavType.serializeValue` with its argument name and lands in
   * its own segment, in the order type, fee, money. This matches the template.
   */
  public operator fun invoke(
    type: String,
    fee: String,
    money: String,
  ): Direction = Direction(route =
      "$baseRoute/${stringNavType.serializeValue("type", type)}/${stringNavType.serializeValue("fee", fee)}/${stringNavType.serializeValue("money", money)}"
      )

  /**
   * No entry sets `nullable` or a default value, so none of the three may be left out when
   * navigating.
   */
  override val arguments: List<NamedNavArgument> = listOf(
      navArgument("type") {
          this.type = stringNavType
      },
      navArgument("fee") {
          this.type = stringNavType
      },
      navArgument("money") {
          this.type = stringNavType
      }
      )

  @Composable
  override fun DestinationScope<WithdrawResultScreenDestinationNavArgs>.Content() {
    // Reads the argument object once, so the three fields passed below come from the same
    // instance.
    val navArgs = navArgs
    WithdrawResultScreen(
      type = navArgs.type,
      fee = navArgs.fee,
      money = navArgs.money,
      navigator = destinationsNavigator
    )
  }

  /**
   * Reads all three values first, then checks them in the order type, fee, money. The exception
   * therefore names the first missing one, and no argument object is ever built with a null field.
   */
  override fun argsFrom(bundle: Bundle?): WithdrawResultScreenDestinationNavArgs {
    val type : String? = stringNavType.safeGet(bundle, "type")
    val fee : String? = stringNavType.safeGet(bundle, "fee")
    val money : String? = stringNavType.safeGet(bundle, "money")
    if (type == null) throw RuntimeException("'type' argument is mandatory, but was not present!")
    if (fee == null) throw RuntimeException("'fee' argument is mandatory, but was not present!")
    if (money == null) throw RuntimeException("'money' argument is mandatory, but was not present!")
    return WithdrawResultScreenDestinationNavArgs(type = type, fee =
        fee, money = money)
  }

  /**
   * Applies the same mandatory checks as the `Bundle` overload, but reads through
   * `stringNavType.get` on the handle instead of `safeGet`.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): WithdrawResultScreenDestinationNavArgs {
    val type : String? = stringNavType.get(savedStateHandle, "type")
    val fee : String? = stringNavType.get(savedStateHandle, "fee")
    val money : String? = stringNavType.get(savedStateHandle, "money")
    if (type == null) throw RuntimeException("'type' argument is mandatory, but was not present!")
    if (fee == null) throw RuntimeException("'fee' argument is mandatory, but was not present!")
    if (money == null) throw RuntimeException("'money' argument is mandatory, but was not present!")
    return WithdrawResultScreenDestinationNavArgs(type = type, fee =
        fee, money = money)
  }

  /**
   * Delegates to the default in `TypedDestinationSpec`.
   */
  public override fun argsFrom(entry: NavBackStackEntry): WithdrawResultScreenDestinationNavArgs =
      super<TypedDestinationSpec>.argsFrom(entry)

  public override fun toString(): String = "WithdrawResultScreenDestination"
}
