/*
 * Holds the nickname that makes up a member info request.
 */
package com.evdelin.gxwall.core.api

data class MemberInfoRequest(
    val nickName: String
)
