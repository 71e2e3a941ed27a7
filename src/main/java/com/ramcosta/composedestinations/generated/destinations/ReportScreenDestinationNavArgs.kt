/*
 * Holds the report screen's postType and postId arguments together.
 */
package com.ramcosta.composedestinations.generated.destinations

public data class ReportScreenDestinationNavArgs(
  public val postType: Int,
  public val postId: Long,
)
