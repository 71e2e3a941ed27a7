/*
 * Stub server: the requirement/ (demands, fees and their payment), orderTake/ (taking a demand)
 * and order/ (acceptance, consignment, arbitration, express) endpoints.
 */
package com.evdelin.gxwall.stub.server

import com.evdelin.gxwall.core.api.AcceptanceRequest
import com.evdelin.gxwall.core.api.AcceptanceVO
import com.evdelin.gxwall.core.api.ArbitrationItemVO
import com.evdelin.gxwall.core.api.ArbitrationRequest
import com.evdelin.gxwall.core.api.ArbitrationVO
import com.evdelin.gxwall.core.api.BroadcastVO
import com.evdelin.gxwall.core.api.ConsignmentRequest
import com.evdelin.gxwall.core.api.ConsignmentVO
import com.evdelin.gxwall.core.api.ExpressInfo
import com.evdelin.gxwall.core.api.ExpressRequest
import com.evdelin.gxwall.core.api.FeeItem
import com.evdelin.gxwall.core.api.MyRequirementDetailVO
import com.evdelin.gxwall.core.api.MyRequirementItem
import com.evdelin.gxwall.core.api.OrderTakeItem
import com.evdelin.gxwall.core.api.OrderTakeRequest
import com.evdelin.gxwall.core.api.RequirementDetailVO
import com.evdelin.gxwall.core.api.RequirementItem
import com.evdelin.gxwall.core.api.RequirementOrderTakeVO
import com.evdelin.gxwall.core.api.RequirementRequest
import com.evdelin.gxwall.core.api.RequirementUpdateVO
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal fun StubServer.tradeRoutes() = with(db) {
    route("requirement/listChannelPublic") { channels }
    route("requirement/getPlatformMoney") { r2(double("moneyReward") * int("people") * cfg.tradeFeeRatio) }
    route("requirement/getBroadCast") {
        reqs.values.filter { it.status in 1..2 }.reversed().take(10).map { r ->
            val ch = channel(r)
            BroadcastVO(r.media.firstOrNull()?.mediaUrl, takes.values.count { it.req == r }, member(r.posterId).nickName,
                ch.energy.toInt(), r.rq.exposition, moneyNet(r), r.rq.moneyReward, moneyStatus(r), ch.name, r.id, ch.star.toInt(), r.rq.title)
        }
    }
    // queryType 0 hall (+channelId), 1 recommended, 2 favourites, 3 search, 4 taken; distance in km.
    route("requirement/pageRequirementPublic") {
        val viewer = meOrNull
        val here = here()
        val types = q("requirementType")?.split(',')
        val channelId = q("channelId")?.toLongOrNull()
        val type = intOrNull("queryType") ?: 0
        val base = when (type) {
            2 -> reqs.values.filter { viewer != null && (viewer to it.id) in collects && it.status != 0 }
            4 -> reqs.values.filter { r -> takes.values.any { it.req == r && it.takerId == viewer } }
            else -> reqs.values.filter { it.status in 1..2 }
        }.reversed().filter { r ->
            (channelId == null || r.rq.channelCode == channelId) && (types == null || r.rq.requirementType.toString() in types) &&
                place(r.rq.provinceCode, r.rq.cityCode, r.rq.districtCode) && inRange(r.rq.moneyReward, "moneyStart", "moneyEnd") &&
                words(r.rq.title, r.rq.exposition) && near(r.rq.positionLatitude, r.rq.positionLongitude, here)
        }
        page((if (type == 1) base.sortedByDescending { channel(it).star } else base).map { r ->
            val ch = channel(r)
            RequirementItem(ch.name, ch.star, km(r.rq.positionLatitude, r.rq.positionLongitude, here), r.rq.exposition, moneyNet(r),
                moneyStatus(r), out(r.posterId), r.posterId, r.media.firstOrNull()?.mediaSize.orEmpty(), thumb(r.media), r.id, r.rq.title)
        })
    }
    route("requirement/getRequirementPublic") {
        val viewer = meOrNull
        val r = reqs[long("requirementId")]?.takeIf { it.status != 0 || it.posterId == viewer } ?: fail("需求不存在或未发布")
        val ch = channel(r)
        RequirementDetailVO(r.rq.acceptanceMethod, ch.name, ch.star, collects.count { it.second == r.id }, comments.count { it.postId == r.id },
            if ((viewer to r.id) in collects) 1 else 0, r.rq.exposition, r.media, moneyNet(r), r.rq.moneyReward, moneyStatus(r), endDate(r),
            r.rq.onlinePeriodType, out(r.posterId), r.rq.releaseCheck, r.id, r.rq.requirementPeople, r.rq.requirementType, r.status,
            r.rq.term, r.rq.title, if (whyNot(r, viewer) == null) 1 else 0)
    }
    route("requirement/submitRequirement") {
        val id = me
        val p = body<RequirementRequest>()
        val r = Req(id(), id, p, now(), listOf(id(), id(), id()))
        check(r)
        r.media = reqMedia(r)
        reqs[r.id] = r
        msg = "提交成功"
        r.id
    }
    route("requirement/myUpdateRequirement") {
        val r = myReq(this, body<RequirementRequest>().requirementId)
        if (r.status !in 0..1 || takes.values.any { it.req == r }) fail("需求已有人接单，无法修改")
        val old = r.rq
        r.rq = body<RequirementRequest>()
        runCatching { check(r) }.onFailure { r.rq = old; throw it }
        r.media = reqMedia(r)
        msg = "修改成功"
        null
    }
    route("requirement/myChangeMoneyReward") {
        val r = myReq(this, long("requirementId"))
        if (r.status !in 0..2) fail("需求已结束，无法修改赏金")
        val old = r.rq
        r.rq = r.rq.copy(moneyReward = double("moneyReward"))
        runCatching { check(r) }.onFailure { r.rq = old; throw it }
        msg = "修改成功"
        null
    }
    route("requirement/myUpdateDetails") {
        val r = myReq(this, long("requirementId"))
        with(r.rq) {
            RequirementUpdateVO(acceptanceMethod, channelCode, cityCode, cityName, districtCode, districtName, exposition, r.media,
                moneyReward, onlinePeriodCount, onlinePeriodType, onlinePeriodUnits, platformMoneyPayer, positionLatitude,
                positionLongitude, positionName, provinceCode, provinceName, releaseCheck, r.id, requirementPeople, requirementType, term, title)
        }
    }
    // Fees still due, in this order: resource (energy), reward per person, trade fee.
    route("requirement/listFee") {
        val r = myReq(this, long("requirementId"))
        val (resource, reward, trade) = dues(r)
        listOf(FeeItem(1, resource, r.feeIds[0]), FeeItem(2, r2(reward / r.rq.requirementPeople), r.feeIds[1]), FeeItem(3, trade, r.feeIds[2]))
    }
    // Pays the chosen fees; the resource is burnt from energy, else broadband, else bought with money.
    route("requirement/createOrder") {
        val r = myReq(this, long("requirementId"))
        if (r.status > 2) fail("需求已结束")
        val ids = str("feeIds").split(',').map { it.trim().toLongOrNull() ?: fail("费用不存在") }
        if (!r.feeIds.containsAll(ids)) fail("费用不存在")
        val (resource, reward, trade) = dues(r)
        val m = member(r.posterId)
        val burn = if (r.feeIds[0] in ids && resource > 0) resource else 0.0
        val burnMoney = if (burn > 0 && m.energy < burn && m.broadBand < burn) r2(burn * cfg.energyPrice) else 0.0
        val money = r2(burnMoney + (if (r.feeIds[1] in ids) reward else 0.0) + (if (r.feeIds[2] in ids) trade else 0.0))
        val payMethod = int("payMethod")
        // For payMethod 2 (Alipay) or 4 (WeChat), the route returns payAnswer's order string or
        // JSON before it reaches charge. So this call marks no fee as paid, moves no money and
        // leaves the requirement's status unchanged. A real Alipay or WeChat payment takes the
        // money from the payer once the app completes it, which this stub's answer does not do.
        // Any method other than 1, 2 or 4 fails inside payAnswer.
        if (payMethod != 1) return@route payAnswer(payMethod, tradeNo(), money, r.rq.title)
        charge(r.posterId, money)
        if (burn > 0) {
            if (burnMoney == 0.0) upd(r.posterId) { if (it.energy >= burn) it.copy(energy = r2(it.energy - burn)) else it.copy(broadBand = r2(it.broadBand - burn)) }
            r.paidResource = true
            commission(r.posterId, 2, burn * cfg.requirementEnergyRatio, r.id, post(r.id))
        }
        if (r.feeIds[1] in ids) r.paidReward = r2(r.paidReward + reward)
        if (r.feeIds[2] in ids) r.paidTrade = r2(r.paidTrade + trade)
        if (r.status == 0 && moneyStatus(r) == 1) {
            r.status = 1
            r.publishTime = now()
            inform(r.posterId, 1, r.id, "需求已发布", "您的需求“${r.rq.title}”已支付并发布", thumb(r.media))
        }
        msg = "支付成功"
        null
    }
    route("requirement/myPageRequirement") {
        val id = me
        val status = intOrNull("status")
        page(reqs.values.filter { it.posterId == id && (status == null || it.status == status) }.reversed().map { r ->
            MyRequirementItem(r.rq.exposition, r.rq.moneyReward, moneyStatus(r), endDate(r), r.id, r.rq.requirementPeople, r.status,
                r.submitTime, thumb(r.media), r.rq.title)
        })
    }
    // The poster's, and a taker's: the taker's 交单 screen loads it too.
    route("requirement/myRequirementDetails") {
        val r = reqs[long("requirementId")]?.takeIf { r -> r.posterId == me || takes.values.any { it.req == r && it.takerId == me } }
            ?: fail("需求不存在")
        MyRequirementDetailVO(r.rq.exposition, moneyNet(r), r.rq.moneyReward, takes.values.filter { it.req == r }.map { t ->
            RequirementOrderTakeVO(t.expressSubmit, t.moneyNet, percent(t), t.overTime, r.id, t.id, r.posterId, t.status, out(t.takerId),
                t.takerId, t.takeTime, thumb(r.media), r.rq.title)
        }, r.id, r.rq.requirementPeople, r.rq.title)
    }
    route("requirement/myDeleteRequirement") {
        val r = myReq(this, long("requirementId"))
        if (r.status != 0) fail("只能删除草稿")
        credit(r.posterId, r2(r.paidReward + r.paidTrade))
        reqs.remove(r.id)
        msg = "删除成功"
        null
    }
    route("requirement/myDownRequirement") {
        val r = myReq(this, long("requirementId"))
        if (r.status != 1) fail("只能下架发布中的需求")
        takes.values.removeAll { it.req == r }
        refundUnused(r)
        r.status = 4
        msg = "已下架"
        null
    }
    // Finishing pays every taker in progress the rest of the reward and refunds the unused places.
    route("requirement/myRequirementFinish") {
        val r = myReq(this, long("requirementId"))
        if (r.status != 2) fail("需求未在进行中")
        val mine = takes.values.filter { it.req == r }
        if (mine.any { it.status == 3 }) fail("有接单正在仲裁，暂不能完结")
        mine.filter { it.status == 1 }.forEach { t ->
            payTaker(t, r2(t.moneyNet - t.paid))
            inform(t.takerId, 3, t.id, "需求已完结", "需求“${r.rq.title}”已完结，赏金已到账", thumb(r.media))
        }
        takes.values.removeAll { it.req == r && it.status == 0 }
        refundUnused(r)
        r.status = 3
        msg = "需求已完结"
        null
    }
    route("requirement/takeRequirement") {
        val r = reqs[long("requirementId")] ?: fail("需求不存在")
        whyNot(r, me)?.let { fail(it) }
        null
    }

    // Take: status 0 awaiting the poster's confirmation (releaseCheck 1), else 1 in progress at once.
    route("orderTake/submitOrderTake") {
        val id = me
        val r = reqs[body<OrderTakeRequest>().requirementId] ?: fail("需求不存在")
        whyNot(r, id)?.let { fail(it) }
        val t = Take(id(), r, id, moneyNet(r), now())
        takes[t.id] = t
        if (r.rq.releaseCheck != 1) start(t)
        inform(r.posterId, 9, r.id, "新的接单", "${member(id).nickName}接了您的需求“${r.rq.title}”", thumb(r.media))
        msg = if (t.status == 0) "接单成功，等待需求方确认" else "接单成功"
        null
    }
    route("orderTake/confirmOrderTake") {
        val t = takes[long("requirementOrderTakeId")]?.takeIf { it.req.posterId == me } ?: fail("接单不存在")
        if (t.status != 0) fail("该接单已确认")
        start(t)
        inform(t.takerId, 3, t.id, "接单已确认", "需求方已确认您的接单“${t.req.rq.title}”", thumb(t.req.media))
        msg = "已确认接单"
        null
    }
    route("orderTake/pageOrderTake") {
        val id = me
        val status = intOrNull("status")
        page(takes.values.filter { it.takerId == id && (status == null || it.status == status) }.reversed().map { t ->
            OrderTakeItem(t.expressSubmit, t.moneyNet, percent(t), t.overTime.orEmpty(), t.req.id, t.id, t.req.posterId, t.status,
                t.takerId, t.takeTime, thumb(t.req.media), t.req.rq.title)
        })
    }

    // Acceptance: the taker submits, the poster accepts with money (paid at once) or rejects.
    route("order/acceptanceSubmit") {
        val id = me
        val p = body<AcceptanceRequest>()
        val t = takes[p.orderTakeId]?.takeIf { it.takerId == id } ?: fail("接单不存在")
        if (t.status != 1) fail("接单未在进行中")
        if (p.exposition.isBlank()) fail("请填写验收说明")
        if (acceptances.any { it.take == t && it.status == 0 }) fail("已有待处理的验收申请")
        val aid = id()
        acceptances += Acceptance(aid, t, id, p.exposition, orderMedia(p.orderMediaList, aid), now())
        inform(t.req.posterId, 9, t.req.id, "验收申请", "${member(id).nickName}提交了“${t.req.rq.title}”的验收申请", thumb(t.req.media))
        msg = "已提交验收"
        null
    }
    route("order/acceptanceList") {
        val t = partyTake(this, long("orderTakeId"))
        acceptances.filter { it.take == t }.map { a ->
            AcceptanceVO(a.id, a.exposition, a.money, a.media, api("order/acceptancePc?acceptanceId=${a.id}&token="), "", a.status,
                out(a.posterId), a.submitTime, api("order/acceptanceZip?acceptanceId=${a.id}"))
        }
    }
    route("order/acceptanceConfirm") {
        val a = acceptances.firstOrNull { it.id == long("acceptanceId") && it.take.req.posterId == me } ?: fail("验收申请不存在")
        if (a.status != 0) fail("该验收已处理")
        val t = a.take
        when (int("status")) {
            1 -> {
                val rest = r2(t.moneyNet - t.paid)
                val money = doubleOrNull("money") ?: rest
                if (money <= 0 || money > rest) fail("验收金额需大于0且不超过剩余赏金￥$rest")
                a.status = 1
                a.money = money
                payTaker(t, money)
                inform(t.takerId, 3, t.id, "验收通过", "“${t.req.rq.title}”验收通过，￥$money 已到账", thumb(t.req.media))
            }
            2 -> {
                a.status = 2
                inform(t.takerId, 3, t.id, "验收未通过", "“${t.req.rq.title}”的验收申请未通过", thumb(t.req.media))
            }
            else -> fail("参数错误 status")
        }
        msg = "操作成功"
        null
    }
    route("order/acceptanceZipDownload") {
        val a = acceptances.firstOrNull { it.id == long("acceptanceId") } ?: fail("验收申请不存在")
        partyTake(this, a.take.id)
        msg = "资料已打包"
        null
    }
    route("order/acceptanceZip") { zip(acceptances.firstOrNull { it.id == long("acceptanceId") } ?: fail("验收申请不存在")) }
    route("order/acceptancePc") {
        val a = acceptances.firstOrNull { it.id == long("acceptanceId") }
        val who = tokens[q("token")]
        if (a == null || (who != a.take.takerId && who != a.take.req.posterId)) Raw("text/plain; charset=utf-8", "无权下载".toByteArray(), 403)
        else zip(a)
    }
    route("order/consignmentSubmit") {
        val id = me
        val p = body<ConsignmentRequest>()
        val t = takes[p.orderTakeId]?.takeIf { it.takerId == id } ?: fail("接单不存在")
        if (t.status != 1) fail("接单未在进行中")
        if (p.exposition.isBlank()) fail("请填写交付说明")
        val cid = id()
        consignments += Consignment(t, ConsignmentVO(cid, p.exposition, orderMedia(p.orderMediaList, cid), member(id).nickName, 0, now()))
        inform(t.req.posterId, 8, t.id, "交付通知", "${member(id).nickName}提交了“${t.req.rq.title}”的交付资料", thumb(t.req.media), t.takerId)
        msg = "已提交"
        null
    }
    route("order/consignmentConfirm") {
        val c = consignments.firstOrNull { it.vo.consignmentId == long("consignmentId") && it.take.req.posterId == me } ?: fail("交付记录不存在")
        if (c.vo.status != 0) fail("已确认")
        c.vo = c.vo.copy(status = 1)
        inform(c.take.takerId, 3, c.take.id, "交付已确认", "需求方已确认“${c.take.req.rq.title}”的交付", thumb(c.take.req.media))
        msg = "已确认"
        null
    }
    route("order/consignmentList") { val t = partyTake(this, long("orderTakeId")); consignments.filter { it.take == t }.map { it.vo } }
    route("order/arbitrationSubmit") {
        val id = me
        val p = body<ArbitrationRequest>()
        if (p.exposition.isBlank()) fail("请填写仲裁说明")
        val t = takes[p.orderId]
        val o = orders[p.orderId]
        val other = when {
            t != null && (id == t.takerId || id == t.req.posterId) && t.status in setOf(1, 3) -> if (id == t.takerId) t.req.posterId else t.takerId
            o != null && (id == o.buyerId || id == o.supply.sellerId) && o.status >= 1 -> if (id == o.buyerId) o.supply.sellerId else o.buyerId
            else -> fail("订单不存在或不能仲裁")
        }
        val a = arbitration(p.orderId) ?: ArbitrationVO(id(), 0.0, emptyList(), p.orderId, "", 0, now())
        if (a.status == 1) fail("仲裁已结束")
        arbitrations[p.orderId] = a.copy(itemList = a.itemList +
            ArbitrationItemVO(id(), p.exposition, orderMedia(p.orderMediaList, a.arbitrationId!!), now(), member(id).nickName))
        val title = t?.req?.rq?.title ?: o!!.supply.rq.title
        val text = "${member(id).nickName}就“$title”提交了仲裁资料"
        if (t != null) {
            t.status = 3
            inform(other, 6, t.id, "仲裁通知", text, thumb(t.req.media), t.takerId)
        } else inform(other, if (other == o!!.buyerId) 5 else 4, o.id, "仲裁通知", text, thumb(o.supply.media))
        msg = "已提交仲裁"
        null
    }
    route("order/arbitrationGet") {
        val orderId = long("orderId")
        party(this, orderId)
        arbitration(orderId) ?: ArbitrationVO(null, null, emptyList(), orderId, null, null, null)
    }
    route("order/expressSubmit") {
        val id = me
        val p = body<ExpressRequest>()
        val t = takes[p.parentId]?.takeIf { it.takerId == id } ?: fail("接单不存在")
        if (t.status != 1) fail("接单未在进行中")
        if (p.expressName.isBlank() || p.expressNumber.isBlank()) fail("请填写快递公司和单号")
        expresses[t.id] = ExpressInfo(expresses[t.id]?.id ?: id(), t.id, p.expressNumber.trim(), p.expressName, now())
        t.expressSubmit = 1
        inform(t.req.posterId, 9, t.req.id, "快递信息", "${member(id).nickName}提交了“${t.req.rq.title}”的快递单号", thumb(t.req.media))
        msg = "已提交"
        null
    }
    route("order/expressGet") { val parentId = long("parentId"); party(this, parentId); expresses[parentId] ?: ExpressInfo(parentId = parentId) }
    // The stub has no courier: the traces are the shipment and, once received, the receipt.
    route("order/expressInfo") {
        val parentId = long("parentId")
        party(this, parentId)
        val e = expresses[parentId] ?: fail("暂无物流信息")
        val traces = mutableListOf(mapOf("Action" to "1", "AcceptStation" to "${e.expressName}已揽收，运单号${e.expressNumber}",
            "AcceptTime" to e.createTime, "Location" to ""))
        orders[parentId]?.takeIf { it.receiveTime.isNotEmpty() }?.let {
            traces += mapOf("Action" to "3", "AcceptStation" to "已签收", "AcceptTime" to it.receiveTime, "Location" to "")
        }
        gson.toJson(mapOf("Traces" to traces))
    }
}

private fun Db.check(r: Req) {
    if (r.rq.title.isBlank()) fail("请输入标题")
    val ch = channel(r)
    if (r.rq.moneyReward < ch.lowestReward) fail("最低赏金需大于￥${ch.lowestReward}")
    if (r.rq.requirementPeople < 1) fail("需求人数至少为1")
}

private fun Db.myReq(call: Call, id: Long?): Req = reqs[id]?.takeIf { it.posterId == call.me } ?: fail("需求不存在")

/** Why [viewer] cannot take [r], or null. */
private fun Db.whyNot(r: Req, viewer: Long?): String? {
    val mine = takes.values.filter { it.req == r }
    return when {
        r.status !in 1..2 -> "需求未在发布中"
        r.posterId == viewer -> "不能接自己发布的需求"
        mine.any { it.takerId == viewer } -> "您已接过此需求"
        mine.size >= r.rq.requirementPeople -> "接单人数已满"
        else -> null
    }
}

private fun start(t: Take) {
    t.status = 1
    if (t.req.status == 1) t.req.status = 2
}

private fun Db.payTaker(t: Take, money: Double) {
    if (money <= 0) return
    credit(t.takerId, money)
    t.paid = r2(t.paid + money)
    commission(t.takerId, 3, money * cfg.requirementReferrerRatio, t.id, post(t.req.id))
    if (t.paid >= t.moneyNet) {
        t.status = 2
        t.overTime = now()
    }
}

/** Gives the poster back the reward and trade fee of the places nobody completed. */
private fun Db.refundUnused(r: Req) {
    val done = takes.values.count { it.req == r && it.status == 2 }
    val people = r.rq.requirementPeople
    val reward = maxOf(0.0, r2(r.paidReward - r.rq.moneyReward * done))
    val trade = r2(r.paidTrade * (people - done).coerceAtLeast(0) / people)
    credit(r.posterId, r2(reward + trade))
    r.paidReward = r2(r.paidReward - reward)
    r.paidTrade = r2(r.paidTrade - trade)
}

private fun percent(t: Take) = if (t.moneyNet == 0.0) 0.0 else r2(t.paid * 100 / t.moneyNet)

private fun Db.endDate(r: Req): String {
    if (r.rq.onlinePeriodType == 1 || r.rq.onlinePeriodCount <= 0) return ""
    val start = LocalDateTime.parse(r.publishTime.ifEmpty { r.submitTime }, Db.TIME)
    val n = r.rq.onlinePeriodCount.toLong()
    return when (r.rq.onlinePeriodUnits) {
        1 -> start.plusMinutes(n)
        2 -> start.plusHours(n)
        3 -> start.plusDays(n)
        4 -> start.plusWeeks(n)
        5 -> start.plusMonths(n)
        else -> return ""
    }.format(Db.TIME)
}

/** An order-take whose taker or poster is the caller. */
private fun Db.partyTake(call: Call, id: Long): Take =
    takes[id]?.takeIf { call.me == it.takerId || call.me == it.req.posterId } ?: fail("接单不存在")

/** Checks that the caller is a party of an order-take or a supply order. */
private fun Db.party(call: Call, id: Long) {
    val me = call.me
    val ok = takes[id]?.let { me == it.takerId || me == it.req.posterId } ?: orders[id]?.let { me == it.buyerId || me == it.supply.sellerId }
    if (ok != true) fail("订单不存在")
}

/** An arbitration; after its 24 hours it ends and the order goes on as it was. */
internal fun Db.arbitration(orderId: Long): ArbitrationVO? {
    val a = arbitrations[orderId] ?: return null
    if (a.status == 0 && LocalDateTime.parse(a.submitTime, Db.TIME).plusHours(24).isBefore(LocalDateTime.now())) {
        arbitrations[orderId] = a.copy(status = 1, resultExposition = "仲裁期满，平台未收到更多证据，维持原交易结果")
        takes[orderId]?.takeIf { it.status == 3 }?.status = 1
    }
    return arbitrations[orderId]
}

private fun Db.zip(a: Acceptance): Raw {
    val out = ByteArrayOutputStream()
    ZipOutputStream(out).use { z ->
        z.putNextEntry(ZipEntry("验收说明.txt"))
        z.write(a.exposition.toByteArray())
        a.media.forEachIndexed { i, m ->
            files[m.mediaUrl.substringAfter("/files/", "")]?.let {
                z.putNextEntry(ZipEntry("${i + 1}-" + m.mediaUrl.substringAfterLast('/')))
                z.write(it.second)
            }
        }
    }
    return Raw("application/zip", out.toByteArray())
}

/** The caller's position from latitude/longitude, or null (0,0 counts as none). */
internal fun Call.here(): Pair<Double, Double>? {
    val lat = doubleOrNull("latitude") ?: return null
    val lng = doubleOrNull("longitude") ?: return null
    return if (lat == 0.0 && lng == 0.0) null else lat to lng
}

internal fun Call.place(province: String, city: String, district: String) =
    listOf("provinceCode" to province, "cityCode" to city, "districtCode" to district).all { (k, v) -> q(k) == null || q(k) == v }

internal fun Call.inRange(value: Double, from: String, to: String) =
    (doubleOrNull(from)?.let { value >= it } ?: true) && (doubleOrNull(to)?.let { it <= 0 || value <= it } ?: true)

internal fun Call.words(vararg text: String) = q("keyword")?.let { k -> text.any { it.contains(k, true) } } ?: true

/** Within the distance (km) asked for, when one is asked for with a position. */
internal fun Call.near(lat: String, lng: String, here: Pair<Double, Double>?): Boolean {
    val max = doubleOrNull("distance")?.takeIf { it > 0 } ?: return true
    if (here == null) return true
    return lat.toDoubleOrNull() != null && lng.toDoubleOrNull() != null && km(lat, lng, here) <= max
}

/** Great-circle distance in km from [here], 0 when either position is unknown. */
internal fun km(lat: String, lng: String, here: Pair<Double, Double>?): Float {
    val a = lat.toDoubleOrNull() ?: return 0f
    val b = lng.toDoubleOrNull() ?: return 0f
    if (here == null) return 0f
    val dLat = Math.toRadians(a - here.first)
    val dLng = Math.toRadians(b - here.second)
    val h = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(here.first)) * Math.sin(dLng / 2).let { it * it }
    return (2 * 6371 * Math.asin(Math.sqrt(h))).toFloat()
}
