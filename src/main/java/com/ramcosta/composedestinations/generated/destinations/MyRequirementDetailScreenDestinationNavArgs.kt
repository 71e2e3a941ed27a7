/*
 * Holds the one required Long id that is read from the detail route.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class MyRequirementDetailScreenDestinationNavArgs(
  public val id: Long,
)
