/*
 * Stub server: the member/ endpoints of MemberApi (logins, SMS, account, real name, addresses,
 * numbers, withdraw accounts, tickets, commissions, promotion).
 */
package com.evdelin.gxwall.stub.server

import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.core.api.AddressRequest
import com.evdelin.gxwall.core.api.ChangePasswordRequest
import com.evdelin.gxwall.core.api.ChangePhoneRequest
import com.evdelin.gxwall.core.api.CommissionSumVO
import com.evdelin.gxwall.core.api.IdCardVO
import com.evdelin.gxwall.core.api.LostPasswordRequest
import com.evdelin.gxwall.core.api.LostPasswordToken
import com.evdelin.gxwall.core.api.MemberInfoRequest
import com.evdelin.gxwall.core.api.NumberItem
import com.evdelin.gxwall.core.api.PasswordLoginRequest
import com.evdelin.gxwall.core.api.PhoneLoginRequest
import com.evdelin.gxwall.core.api.PromotionRatioVO
import com.evdelin.gxwall.core.api.TicketItemVO
import com.evdelin.gxwall.core.api.TicketRecord
import com.evdelin.gxwall.core.api.TicketRequest
import com.evdelin.gxwall.core.api.WithdrawRequest
import com.evdelin.gxwall.core.api.WxLoginRequest
import com.evdelin.gxwall.core.api.WxLoginStep2Request
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID
import javax.imageio.ImageIO

internal fun StubServer.memberRoutes() = with(db) {
    route("member/sendSms") {
        val phone = str("phone")
        checkPhone(phone)
        val code = (100000 + random.nextInt(900000)).toString()
        sms[phone] = code
        // No SMS is sent. The six-digit code (100000 to 999999) is only printed to the server
        // console and kept in sms under the phone, where a later request for the same phone
        // overwrites it.
        println("[stub-server] SMS to $phone: $code")
        msg = "验证码已发送"
        null
    }
    route("member/loginByPhone") {
        val p = body<PhoneLoginRequest>()
        checkPhone(p.phone)
        useSms(p.phone, p.code)
        login((byPhone(p.phone) ?: register(p.phone)).memberId, p.device)
    }
    route("member/loginByPassword") {
        val p = body<PasswordLoginRequest>()
        val m = members.values.firstOrNull { it.memberCode == p.memberCode && it.memberStatus == 1 }
        if (m == null || m.password.isEmpty() || m.password != p.password) fail("账号或密码错误")
        login(m.memberId, p.device)
    }
    // A WeChat code stands for one WeChat user; until a phone is bound it answers a token for step 2.
    route("member/loginByThirdCode") {
        val p = body<WxLoginRequest>()
        if (p.code.isBlank()) fail("微信授权失败")
        // In WeChat's own login, a code is single-use and is exchanged through WeChat's server for
        // the user's openid. Here the openid is built straight from the code, so any non-blank
        // code is accepted and the same code always stands for the same user.
        val openid = "wx_" + p.code
        val m = members.values.firstOrNull { it.appOpenid == openid && it.memberStatus == 1 }
        if (m != null) mapOf("Authorization" to login(m.memberId, p.device).authorization)
        else mapOf("token" to UUID.randomUUID().toString().also { wxPending[it] = openid })
    }
    route("member/loginByCodeStep2") {
        val p = body<WxLoginStep2Request>()
        val openid = wxPending[p.token] ?: fail("授权已失效，请重新登录")
        checkPhone(p.phone)
        useSms(p.phone, p.code)
        val m = byPhone(p.phone) ?: register(p.phone)
        if (m.appOpenid != null && m.appOpenid != openid) fail("该手机号已绑定其他微信")
        wxPending.remove(p.token)
        upd(m.memberId) { it.copy(appOpenid = openid) }
        mapOf("Authorization" to login(m.memberId, p.device).authorization)
    }
    route("member/logout") {
        me
        tokens.remove(token)
        msg = "已退出登录"
        null
    }
    route("member/logoff") {
        val id = me
        upd(id) { it.copy(memberStatus = 0, phone = "", appOpenid = null) }
        tokens.values.removeAll { it == id }
        msg = "账号已注销"
        null
    }
    route("member/info") { out(me) }
    route("member/changeNickName") {
        val name = body<MemberInfoRequest>().nickName.trim()
        if (name.isEmpty()) fail("请输入昵称")
        upd(me) { it.copy(nickName = name) }
        msg = "修改成功"
        null
    }
    route("member/changePhone") {
        val id = me
        val p = body<ChangePhoneRequest>()
        checkPhone(p.phone)
        if (byPhone(p.phone) != null) fail("该手机号已被使用")
        useSms(p.phone, p.code)
        upd(id) { it.copy(phone = p.phone) }
        msg = "修改成功"
        null
    }
    route("member/changePassword") {
        val id = me
        val p = body<ChangePasswordRequest>()
        if (p.phone != member(id).phone) fail("手机号与当前账号不符")
        checkPassword(p.password)
        useSms(p.phone, p.code)
        upd(id) { it.copy(password = p.password) }
        msg = "修改成功"
        null
    }
    // Real name: the stub has no OCR or reviewer; two readable pictures pass the automatic check.
    route("member/idCardSubmit") {
        val id = me
        val cardType = intOrNull("cardType") ?: 1
        if (cardType !in 1..2) fail("证件类型错误")
        val front = part("front")
        val back = part("back")
        if (listOf(front, back).any { ImageIO.read(it.bytes.inputStream()) == null }) fail("请上传清晰的证件照片")
        val old = idCards[id]
        idCards[id] = IdCardVO(store(back), old?.cardAddress.orEmpty(), 1, old?.cardManStatus ?: 0, old?.cardName.orEmpty(),
            old?.cardNumber.orEmpty(), old?.cardSex.orEmpty(), cardType, store(front), id(), id, now())
        if (member(id).realName != 1) {
            upd(id) { it.copy(realName = 1) }
            notify(id, "您的实名认证已通过")
            member(id).invitePersonId?.let { promoter ->
                upd(promoter) { it.copy(proValidCount = it.proValidCount + 1, proPoint = it.proPoint + 1) }
                promotions.replaceAll { if (it.memberId == id) it.copy(isRealname = 1, isValid = 1) else it }
            }
        }
        msg = "提交成功"
        null
    }
    route("member/idCardResult") { idCards[me] ?: IdCardVO(memberId = me) }
    route("member/changeAvatar") {
        val id = me
        val url = store(part("file"))
        upd(id) { it.copy(avatar = url) }
        url
    }
    route("member/addressSave") {
        val id = me
        val p = body<AddressRequest>()
        if (p.receiver.isBlank() || p.adminDivision.isBlank() || p.detailedAddress.isBlank()) fail("请填写完整的收货信息")
        checkPhone(p.phone)
        val addressId = when (p.action) {
            1 -> id()
            2 -> addresses.firstOrNull { it.addressId == p.addressId && it.memberId == id }?.addressId ?: fail("地址不存在")
            else -> fail("参数错误 action")
        }
        if (p.first == 1) addresses.replaceAll { if (it.memberId == id) it.copy(first = 0) else it }
        addresses.removeAll { it.addressId == addressId }
        addresses += AddressInfo(addressId, p.adminDivision, p.detailedAddress, p.first, id, p.phone, p.receiver)
        keepDefault(id)
        msg = "保存成功"
        addressId
    }
    route("member/addressList") { val id = me; addresses.filter { it.memberId == id }.sortedByDescending { it.first } }
    route("member/addressDelete") {
        val id = me
        val addressId = long("addressId")
        if (!addresses.removeAll { it.addressId == addressId && it.memberId == id }) fail("地址不存在")
        keepDefault(id)
        msg = "删除成功"
        null
    }
    route("member/lostPasswordStep1") {
        val p = body<LostPasswordRequest>()
        checkPhone(p.phone)
        val m = byPhone(p.phone) ?: fail("该手机号未注册")
        val card = idCards[m.memberId]
        if (card == null || (card.cardManStatus != 1 && card.cardAutoStatus != 1)) fail("该账号未完成实名认证")
        if (card.cardName != p.cardName.trim() || !card.cardNumber.equals(p.cardNumber.trim(), true)) fail("身份信息与实名记录不符")
        useSms(p.phone, p.code)
        LostPasswordToken(UUID.randomUUID().toString().also { lostTokens[it] = m.memberId })
    }
    route("member/lostPasswordStep2") {
        val p = body<LostPasswordRequest>()
        val id = lostTokens[p.token] ?: fail("验证已失效，请重新验证")
        checkPassword(p.password)
        lostTokens.remove(p.token)
        upd(id) { it.copy(password = p.password) }
        msg = "密码已重置"
        null
    }
    // Numbers: a shake shows free numbers; pausing one holds it for the member 30 minutes.
    route("member/numberGet") {
        val id = me
        numberHolds.values.removeAll { it.second < System.currentTimeMillis() }
        val taken = members.values.map { it.memberCode }.toSet()
        val held = numbers.filter { numberHolds[it]?.first == id && it !in taken }
        held.map { NumberItem(it, 1) } +
            numbers.filter { it !in taken && it !in numberHolds }.shuffled(random).take(5 - held.size).map { NumberItem(it, 0) }
    }
    route("member/numberPause") {
        val id = me
        val number = freeNumber(str("number"), id)
        numberHolds.values.removeAll { it.first == id }
        numberHolds[number] = id to System.currentTimeMillis() + 30 * 60_000
        msg = "号码已为您保留30分钟"
        null
    }
    route("member/numberSet") {
        val id = me
        if (member(id).realName != 1) fail("需要实名后才能确认ID")
        if (id in numberChosen) fail("ID已设置，无法修改")
        val number = freeNumber(str("number"), id)
        numberHolds.remove(number)
        numberChosen += id
        upd(id) { it.copy(memberCode = number) }
        msg = "设置成功"
        null
    }
    route("member/withdrawAccountAlipay") {
        val id = me
        val p = body<WithdrawRequest>()
        if (p.alipayLogin.isBlank() && p.bankNumber.isBlank()) fail("请填写提现账户")
        upd(id) {
            it.copy(alipayLogin = p.alipayLogin.ifBlank { it.alipayLogin }, bankAccount = p.bankAccount.ifBlank { it.bankAccount },
                bankName = p.bankName.ifBlank { it.bankName }, bankNumber = p.bankNumber.ifBlank { it.bankNumber })
        }
        msg = "绑定成功"
        null
    }
    route("member/withdrawAccountThird") {
        val id = me
        // The openid is built from the code as at login, without asking WeChat, so binding with a
        // given code matches a login with that same code.
        val openid = "wx_" + str("code")
        if (members.values.any { it.appOpenid == openid && it.memberId != id }) fail("该微信已绑定其他账号")
        upd(id) { it.copy(appOpenid = openid) }
        msg = "绑定成功"
        null
    }
    route("member/ticketPost") {
        val id = me
        val p = body<TicketRequest>()
        if (p.content.isBlank()) fail("请输入内容")
        val ticket = if (p.type == 2) {
            tickets.firstOrNull { it.id == p.ticketId && it.memberId == id } ?: fail("工单不存在")
        } else {
            if (p.title.isBlank()) fail("请输入标题")
            Ticket(id(), id, p.title, now(), mutableListOf()).also { tickets += it }
        }
        if (ticket.status == 1) fail("工单已处理完结")
        val m = member(id)
        ticket.items += TicketItemVO(p.content, p.faultImgs, m.avatar, id, m.nickName, now(), 1, ticket.id, id())
        msg = "提交成功"
        null
    }
    route("member/ticketPage") {
        val id = me
        page(tickets.filter { it.memberId == id }.reversed().map { TicketRecord(it.status, it.submitTime, it.id, it.title) })
    }
    route("member/ticketList") {
        val id = me
        (tickets.firstOrNull { it.id == long("ticketId") && it.memberId == id } ?: fail("工单不存在")).items
    }
    route("member/commissionSum") {
        val list = myCommissions(this)
        CommissionSumVO(r2(list.filter { it.commissionType == 2 }.sumOf { it.amount }),
            r2(list.filter { it.commissionType == 1 }.sumOf { it.amount }),
            r2(list.filter { it.commissionType == 3 }.sumOf { it.amount }))
    }
    route("member/commissionPage") { page(myCommissions(this).reversed()) }
    route("member/promotionStatus") {
        val status = int("status")
        if (status !in 0..1) fail("参数错误 status")
        upd(me) { it.copy(proStatus = status) }
        msg = if (status == 1) "推广已开启" else "推广已关闭"
        null
    }
    route("member/promotionRatio") {
        me
        PromotionRatioVO(pct(cfg.requirementEnergyRatio), pct(cfg.requirementReferrerRatio), pct(cfg.supplyReferrerRatio))
    }
    route("member/promotionPage") {
        val id = me
        val keyword = q("keyword")
        page(promotions.filter { it.promoterId == id }
            .filter { keyword == null || it.memberNickname.contains(keyword) || it.memberCode.contains(keyword) }.reversed())
    }
}

/** A member with addresses keeps one default (确认订单 takes it): when none is, the first one left takes it. */
private fun Db.keepDefault(id: Long) {
    val i = addresses.indexOfFirst { it.memberId == id }
    if (i >= 0 && addresses.none { it.memberId == id && it.first == 1 }) addresses[i] = addresses[i].copy(first = 1)
}

/** A number of the pool that nobody has taken and nobody else holds. */
private fun Db.freeNumber(number: String, id: Long): String {
    if (number !in numbers || members.values.any { it.memberCode == number }) fail("该号码不可用")
    val hold = numberHolds[number]
    if (hold != null && hold.first != id && hold.second > System.currentTimeMillis()) fail("该号码已被他人保留")
    return number
}

/** The caller's commissions, filtered by orderStatus and timeType (1 today, 2 yesterday, 3 this month, 4 last month, 5 this year). */
private fun Db.myCommissions(call: Call): List<com.evdelin.gxwall.core.api.CommissionItem> {
    val id = call.me
    val status = call.intOrNull("orderStatus")
    val today = LocalDate.now()
    return commissions.filter { it.memberId == id && (status == null || it.orderStatus == status) }.filter {
        val day = LocalDate.parse(it.createTime.take(10))
        when (call.intOrNull("timeType")) {
            1 -> day == today
            2 -> day == today.minusDays(1)
            3 -> YearMonth.from(day) == YearMonth.from(today)
            4 -> YearMonth.from(day) == YearMonth.from(today).minusMonths(1)
            5 -> day.year == today.year
            else -> true
        }
    }
}
