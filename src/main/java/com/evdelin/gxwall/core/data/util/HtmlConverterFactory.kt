package com.evdelin.gxwall.core.data.util

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Hands out HtmlResponseConverter for String results (the raw HTML pages); every other type is
 * left to the next factory.
 */
class HtmlConverterFactory private constructor() : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = if (type == String::class.java) HtmlResponseConverter() else null

    companion object {
        fun create(): HtmlConverterFactory = HtmlConverterFactory()
    }
}
