/*
 * One tracking event; field names match the Traces JSON keys.
 */
package com.evdelin.gxwall.profile.myrequirement.express

data class TracesBean(
    val Action: String,
    val AcceptStation: String,
    val AcceptTime: String,
    val Location: String
)
