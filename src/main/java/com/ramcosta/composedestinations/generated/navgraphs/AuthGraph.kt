/*
 * Groups the login, forgot-password and phone-binding screens into a separate navigation graph at
 * the route auth. The graph opens on login and slides horizontally between its screens using one
 * shared style.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.generated.destinations.BindPhoneNumberScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ForgotPwdScreenDestination
import com.ramcosta.composedestinations.generated.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedRoute
import com.evdelin.gxwall.ui.style.CommonSlideHorizontallyStyle

object AuthGraph : BaseRoute(), DirectionNavGraphSpec {

  override val route: String = "auth"

  /**
   * This start route is typed with Unit, so entering the graph needs no arguments; login is also
   * one of the three listed destinations.
   */
  override val startRoute: TypedRoute<Unit> = LoginScreenDestination

  override val destinations: List<TypedDestinationSpec<*>> = listOf(
      BindPhoneNumberScreenDestination,
      ForgotPwdScreenDestination,
      LoginScreenDestination,
  )

  /**
   * This style is separate from the MainSlideHorizontallyStyle used by MainGraph.
   */
  override val defaultTransitions: DestinationStyle.Animated = CommonSlideHorizontallyStyle

  override fun toString(): String = "AuthGraph"
}
