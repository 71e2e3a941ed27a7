/*
 * Stub server: the common/ (uploads, comments, collects, reports, publish cards), other/ (help
 * articles, share pages, splash list, chat blacklist) and message/ (trade and system notices,
 * post page) endpoints.
 */
package com.evdelin.gxwall.stub.server

import com.evdelin.gxwall.core.api.CollectRequest
import com.evdelin.gxwall.core.api.CommentItem
import com.evdelin.gxwall.core.api.CommentRequest
import com.evdelin.gxwall.core.api.ReportItem
import com.evdelin.gxwall.core.api.ReportRequest
import com.evdelin.gxwall.core.api.UploadFile
import com.evdelin.gxwall.core.api.UploadMedia
import javax.imageio.ImageIO

internal fun StubServer.commonRoutes() = with(db) {
    route("common/uploadImg") { me; media(part("file")) }
    route("common/uploadVideo") { me; media(part("file")) }
    route("common/uploadFile") { me; UploadFile(store(part("file"))) }
    route("common/cardList") { cards }
    route("common/collectAction") {
        val id = me
        val p = body<CollectRequest>()
        post(p.postId) ?: fail("内容不存在")
        if (p.action == 1) collects += id to p.postId else collects -= id to p.postId
        msg = if (p.action == 1) "收藏成功" else "已取消收藏"
        null
    }
    route("common/commentPublish") {
        val m = member(me)
        val p = body<CommentRequest>()
        if (p.content.isBlank()) fail("请输入评论内容")
        post(p.postId) ?: fail("内容不存在")
        if (p.parentId != 0L && comments.none { it.commentId == p.parentId && it.postId == p.postId }) fail("评论不存在")
        val reply = members[p.replyPosterId]
        comments += CommentItem(emptyList(), id(), p.content.trim(), p.parentId, p.postId, p.postType, m.avatar, m.memberId,
            m.nickName, now(), reply?.avatar.orEmpty(), p.replyPosterId, reply?.nickName)
        msg = "评论成功"
        null
    }
    route("common/commentPagePublic") {
        val postId = long("postId")
        page(comments.filter { it.postId == postId && it.parentId == 0L }.reversed()
            .map { top -> top.copy(children = comments.filter { it.parentId == top.commentId }) })
    }
    route("common/commentDelete") {
        val id = me
        val c = comments.firstOrNull { it.commentId == long("commentId") } ?: fail("评论不存在")
        if (c.posterId != id && post(c.postId)?.ownerId != id) fail("无权删除该评论")
        comments.removeAll { it.commentId == c.commentId || it.parentId == c.commentId }
        msg = "删除成功"
        null
    }
    route("common/commentReport") {
        me
        val commentId = long("commentId")
        if (comments.none { it.commentId == commentId }) fail("评论不存在")
        comments.replaceAll { if (it.commentId == commentId) it.copy(reportStatus = 1) else it }
        msg = "举报成功"
        null
    }
    route("common/reportSend") {
        val id = me
        val p = body<ReportRequest>()
        if (p.exposition.isBlank()) fail("请填写举报说明")
        val post = post(p.postId) ?: fail("内容不存在")
        reports += ReportItem(p.agreeChat, "", p.exposition, p.imgUrls, p.postId, p.postType, id(), now(), id, 0, post.thumb)
        msg = "举报已提交"
        null
    }
    route("common/reportList") {
        val id = me
        val status = intOrNull("status")
        page(reports.filter { it.reporterId == id && (status == null || it.status == status) }.reversed())
    }

    route("other/articlePage") {
        val cat = q("catCode")
        val keyword = q("keyword")
        page(articles.filter { (cat == null || it.catCode == cat) && (keyword == null || it.title.contains(keyword) || it.content.contains(keyword)) })
    }
    route("other/articleView") {
        val a = articles.firstOrNull { it.articleCode == q("articleCode") }
        if (a == null) html("内容不存在", "<p>文章不存在</p>", 404) else html(a.title, a.content)
    }
    // other/link/{t}/{id}: the share page of a requirement (r) or supply (s).
    route("other/link") {
        val (t, id) = path.removePrefix("other/link/").split('/')
        val p = id.toLongOrNull()?.let { post(it) }?.takeIf { (t == "r" && it.type == 1) || (t == "s" && it.type == 2) }
        if (p == null) html("内容不存在", "<p>内容不存在或已下架</p>", 404)
        else html(p.title, (if (p.thumb.isEmpty()) "" else "<img src=\"${p.thumb}\" style=\"max-width:100%\">") +
            "<h3>${esc(p.title)}</h3><p>￥${p.price}</p><p>打开供需墙App查看详情</p>")
    }
    route("other/loadingList") { loadings }
    route("other/talkBlackAdd") {
        val id = me
        val other = long("blackUserId")
        if (other == id) fail("不能屏蔽自己")
        member(other)
        blacks += id to other
        msg = "已屏蔽"
        null
    }
    route("other/talkBlackCheck") { if ((me to long("blackUserId")) in blacks) 1 else 0 }
    route("other/talkBlackDelete") {
        blacks -= me to long("blackUserId")
        msg = "已取消屏蔽"
        null
    }

    // Listing a page of notices marks them read; status filters by readFlag.
    route("message/dealInformCount") { val id = me; informs.count { it.owner == id && it.item.readFlag == 0 } }
    route("message/dealInformDelete") {
        val id = me
        val informId = long("dealInformId")
        if (!informs.removeAll { it.owner == id && it.item.dealInformId == informId }) fail("消息不存在")
        msg = "删除成功"
        null
    }
    route("message/dealInformPage") {
        val id = me
        val status = intOrNull("status")
        val keyword = q("keyword")
        val mine = informs.filter { it.owner == id && (status == null || it.item.readFlag == status) }
            .filter { keyword == null || it.item.title.contains(keyword) || it.item.exposition.contains(keyword) }.reversed()
        page(mine.map { it.item }).also { shown -> mine.filter { it.item in shown.list }.forEach { it.item = it.item.copy(readFlag = 1) } }
    }
    route("message/notificationCount") { val id = me.toString(); notices.count { it.memberId == id && it.readFlag == 0 } }
    route("message/notificationPage") {
        val id = me.toString()
        val status = intOrNull("status")
        val keyword = q("keyword")
        val shown = page(notices.filter { it.memberId == id && (status == null || it.readFlag == status) }
            .filter { keyword == null || it.exposition.contains(keyword) }.reversed())
        notices.replaceAll { if (it in shown.list) it.copy(readFlag = 1) else it }
        shown
    }
    route("message/postPage") { page(postsOf(q("memberId")?.toLongOrNull()?.takeIf { it != 0L } ?: me)) }
}

/** An image's size from its bytes ("w*h"); a video or unreadable image reads "1*1". */
private fun Call.media(part: Part): UploadMedia {
    val image = runCatching { ImageIO.read(part.bytes.inputStream()) }.getOrNull()
    val url = store(part)
    return UploadMedia(if (image == null) "1*1" else "${image.width}*${image.height}", url, url)
}

private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

private fun html(title: String, body: String, status: Int = 200) = Raw("text/html; charset=utf-8",
    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
        "<title>${esc(title)}</title></head><body>$body</body></html>").toByteArray(), status)
