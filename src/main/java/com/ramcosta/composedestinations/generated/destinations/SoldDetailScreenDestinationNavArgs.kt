/*
 * Holds the single Long id that the sold detail route carries.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class SoldDetailScreenDestinationNavArgs(
  public val id: Long,
)
