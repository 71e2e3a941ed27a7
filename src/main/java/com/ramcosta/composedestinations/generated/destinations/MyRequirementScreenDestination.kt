/*
 * Registers the argument-free destination "my_requirement_screen" and renders MyRequirementScreen
 * with the navigator. It also wires in two String result channels, one from
 * CreateDemandOrderScreenDestination and one from AddDemandScreenDestination.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.myrequirement.MyRequirementScreen

public object MyRequirementScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "my_requirement_screen"

  public override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    MyRequirementScreen(
      navigator = destinationsNavigator,
      recipient = (this as DestinationScopeWithNoDependencies<*>)
          .resultRecipient<CreateDemandOrderScreenDestination, String>(stringNavType),
      recipient1 = (this as DestinationScopeWithNoDependencies<*>)
          .resultRecipient<AddDemandScreenDestination, String>(stringNavType),
    )
  }

  /**
   * Returns the object itself, so navigating needs no arguments.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "MyRequirementScreenDestination"
}
