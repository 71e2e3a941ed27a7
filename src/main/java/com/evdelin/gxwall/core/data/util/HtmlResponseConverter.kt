/*
 * Reads the entire Retrofit response body into one String without parsing it.
 */
package com.evdelin.gxwall.core.data.util

import okhttp3.ResponseBody
import retrofit2.Converter

class HtmlResponseConverter : Converter<ResponseBody, String> {
    override fun convert(value: ResponseBody): String = value.string()
}
