/*
 * Login result; Gson maps the JSON key "Authorization" onto authorization.
 */
package com.evdelin.gxwall.core.api

import com.google.gson.annotations.SerializedName

data class LoginVo(
    @SerializedName("Authorization") val authorization: String,
)
