/*
 * Declares one shared style object that passes the forgot-password and phone-binding destination
 * routes to SlideVerticallyStyle as an array.
 */
package com.evdelin.gxwall.auth

import com.ramcosta.composedestinations.generated.destinations.BindPhoneNumberScreenDestination
import com.ramcosta.composedestinations.generated.destinations.ForgotPwdScreenDestination
import com.evdelin.gxwall.ui.style.SlideVerticallyStyle

object LoginStyle : SlideVerticallyStyle(
    arrayOf(
        ForgotPwdScreenDestination.route,
        BindPhoneNumberScreenDestination.route
    )
)
