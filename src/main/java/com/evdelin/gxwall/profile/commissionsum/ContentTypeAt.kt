/*
 * Adapts a per-item content type function into the index-based lookup a lazy list expects.
 */
package com.evdelin.gxwall.profile.commissionsum

class ContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
