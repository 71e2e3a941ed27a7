/*
 * Describes a destination that takes one Long argument, id, carried as a path segment. invoke
 * builds the concrete route for a given id, while arguments and deepLinks tell the navigation
 * library how to parse that segment back. The two argsFrom overloads rebuild
 * MyRequirementDetailScreenDestinationNavArgs from a Bundle or from a SavedStateHandle, and
 * Content passes navArgs.id to MyRequirementDetailScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.myrequirement.detail.MyRequirementDetailScreen

public object MyRequirementDetailScreenDestination : BaseRoute(),
    TypedDestinationSpec<MyRequirementDetailScreenDestinationNavArgs> {
  public override val baseRoute: String = "my_requirement_detail_screen"

  /**
   * The {id} placeholder must match the name in arguments and the key read by both argsFrom
   * overloads, so renaming only one of them breaks the lookup.
   */
  public override val route: String = baseRoute + "/{id}"

  @Composable
  public override fun DestinationScope<MyRequirementDetailScreenDestinationNavArgs>.Content() {
    MyRequirementDetailScreen(
      id = navArgs.id,
      navigator = destinationsNavigator,
    )
  }

  public override operator fun invoke(navArgs: MyRequirementDetailScreenDestinationNavArgs): Direction = invoke(navArgs.id)

  /**
   * For example, invoke(42) appends "/" and longNavType's serialized 42 to
   * "my_requirement_detail_screen", which fills the {id} slot of route.
   */
  public operator fun invoke(id: Long): Direction = Direction(baseRoute + "/" + longNavType.serializeValue(id))

  public override val arguments: List<NamedNavArgument>
    get() = listOf(navArgument("id") {
      type = longNavType
    })

  public override val deepLinks: List<NavDeepLink>
    get() = listOf(navDeepLink {
      // Lets an incoming URI of this form open the screen, with the last path segment parsed as id
      // by the same longNavType.
      uriPattern = "gxwall://my_requirement_detail_screen/{id}"
    })

  /**
   * If no id can be read, this throws instead of using a default, because the nav args type needs
   * a non-null Long.
   */
  public override fun argsFrom(bundle: Bundle?): MyRequirementDetailScreenDestinationNavArgs {
    val id = longNavType.safeGet(bundle, "id")
      ?: throw java.lang.RuntimeException("'id' argument is mandatory, but was not present!")
    return MyRequirementDetailScreenDestinationNavArgs(id = id)
  }

  /**
   * Follows the same rule as the Bundle overload and reads the same "id" key from saved state.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle): MyRequirementDetailScreenDestinationNavArgs {
    val id = longNavType.get(savedStateHandle, "id")
      ?: throw java.lang.RuntimeException("'id' argument is mandatory, but was not present!")
    return MyRequirementDetailScreenDestinationNavArgs(id = id)
  }

  public override fun toString(): String = "MyRequirementDetailScreenDestination"
}
