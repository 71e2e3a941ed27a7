/*
 * Holds the four arguments AcceptanceScreen needs, all non-null.
 */
package com.ramcosta.composedestinations.generated.destinations

data class AcceptanceScreenDestinationNavArgs(
  val orderTakeId: Long,
  val takePeopleId: Long,
  val requirementId: Long,
  val status: Int,
)
