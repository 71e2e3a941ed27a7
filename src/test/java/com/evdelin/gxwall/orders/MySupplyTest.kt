/*
 * Drives the seller's 我的供应 screen for member 10001: tab filtering by status, changing one
 * specification's price, taking down then deleting, and editing then republishing. Extra supplies
 * are copies of the seeded supply 71 made through stub. Results are checked on the screen and in
 * the stub's supplies map.
 */
package com.evdelin.gxwall.orders

import androidx.compose.ui.test.performTextReplacement
import com.evdelin.gxwall.AppTest
import com.evdelin.gxwall.stub.server.Supply
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config

/** 我的供应 of 张三 (10001), who sells 明前龙井 (250g ¥68, 500g ¥128). */
@Config(qualifiers = "w320dp-h1000dp")
class MySupplyTest : AppTest(member = "10001") {
    /**
     * Copies supply 71's request and specifications under a new title and status, then stores the
     * copy.
     */
    private fun supply(title: String, status: Int) = stub {
        val tea = supplies.getValue(71)
        Supply(id(), 1, tea.rq.copy(title = title), now()).also { it.status = status; it.specs = specs(it, it.rq.specificationList); supplies[it.id] = it }
    }

    @Test
    fun tabsShowEachStatus() {
        supply("旧茶具", 0)
        supply("老普洱", 2)
        open("我的供应")
        // The default tab shows supplies of every status.
        listOf("明前龙井", "旧茶具", "老普洱").forEach { see(it) }
        tap("草稿")
        // Status 0 is listed under 草稿, status 2 under 已下架, and the seeded 71 under 已发布.
        gone("明前龙井"); see("旧茶具"); gone("老普洱")
        tap("已下架")
        see("老普洱"); gone("旧茶具")
        tap("已发布")
        see("明前龙井"); gone("老普洱")
    }

    @Test
    fun adjustPriceOfASpecification() {
        open("我的供应")
        tap("调价")
        tap("降价至")
        // The 250g specification shows 68.0 and becomes 60.
        field("68.0").performTextReplacement("60")
        tap("确认")
        see("￥60.0")
        tap("确认调价")
        // The shown range runs from the lowest to the highest specification price: 60 to 128.
        see("¥60.00-128.00")
        assertEquals(60.0, stub { supplies.getValue(71).specs.first { it.name == "250g" }.price }, 0.0)
    }

    @Test
    fun takeDownThenDelete() {
        open("我的供应")
        tap("下架")
        see("是否要下架这个供应？")
        tap("下架", last = true)
        see("删除")
        // Taking down sets status 2, which offers 删除.
        assertEquals(2, stub { supplies.getValue(71).status })
        tap("删除")
        see("是否要删除这个供应？")
        tap("删除", last = true)
        gone("明前龙井")
        assertNull(stub { supplies[71] })
    }

    @Test
    fun editIsLoadedAndPublished() {
        open("我的供应")
        tap("编辑")
        field("明前龙井").performTextReplacement("明前龙井礼盒")
        tap("发布")
        see("发布成功")
        assertEquals("明前龙井礼盒", stub { supplies.getValue(71).rq.title })
        // Republishing after a title edit keeps both specification prices.
        assertEquals(listOf(68.0, 128.0), stub { supplies.getValue(71).specs.map { it.price } })
    }
}
