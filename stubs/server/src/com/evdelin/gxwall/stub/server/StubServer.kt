/*
 * Stub server: a small in-memory stand-in for the app's REST backend (the server behind core/api),
 * since the real one cannot be had. It answers on 127.0.0.1 at a given port under /api/, speaks the
 * wire contract of core/api (the ApiResponse envelope, start/pageSize paging, the Authorization
 * token) and keeps its state in memory for the life of the process, starting from seed.json.
 * Tests start it in-process (StubServer.start()) and point the app at it with -Dgxwall.api;
 * main() starts it alone. It has no SMS gateway: sendSms prints the code to stdout.
 */
package com.evdelin.gxwall.stub.server

import com.evdelin.gxwall.core.data.model.ApiResponse
import com.evdelin.gxwall.core.data.model.PageResult
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/** A business error: answered as HTTP 200 with success=false and [message] as msg. */
class Fail(message: String, val code: Int = 500) : Exception(message)

/** An answer outside the envelope (HTML pages, uploaded files, zips). */
class Raw(val type: String, val bytes: ByteArray, val status: Int = 200)

fun fail(message: String, code: Int = 500): Nothing = throw Fail(message, code)

/** One multipart part. */
class Part(val name: String, val filename: String, val type: String, val bytes: ByteArray)

/** One request as a handler sees it. */
class Call(val db: Db, val path: String, private val query: Map<String, String>, val body: ByteArray,
           private val contentType: String, val token: String?, val host: String) {
    /** The success message; handlers may change it. */
    var msg = "操作成功"

    /** The member behind the token, or null for a visitor. */
    val meOrNull: Long? get() = token?.let { db.tokens[it] }?.takeIf { db.members[it]?.memberStatus == 1 }

    /** The member behind the token; a call that needs one fails without it. */
    val me: Long get() = meOrNull ?: fail("请先登录", 401)

    fun q(name: String): String? = query[name]?.takeIf { it.isNotBlank() }
    fun str(name: String): String = q(name) ?: fail("缺少参数 $name")
    fun long(name: String): Long = str(name).toLongOrNull() ?: fail("参数错误 $name")
    fun int(name: String): Int = str(name).toIntOrNull() ?: fail("参数错误 $name")
    fun double(name: String): Double = str(name).toDoubleOrNull() ?: fail("参数错误 $name")
    fun intOrNull(name: String): Int? = q(name)?.toIntOrNull()
    fun doubleOrNull(name: String): Double? = q(name)?.toDoubleOrNull()

    fun <T> body(type: Class<T>): T = db.gson.fromJson(String(body, Charsets.UTF_8), type) ?: fail("请求参数错误")
    inline fun <reified T> body(): T = body(T::class.java)

    val parts: List<Part> by lazy { multipart(body, contentType) }
    fun part(name: String): Part = parts.firstOrNull { it.name == name && it.bytes.isNotEmpty() } ?: fail("请选择要上传的文件")

    /** Keeps an upload's bytes and gives the URL that serves them back. */
    fun store(part: Part): String {
        val key = "${db.id()}-" + part.filename.replace(Regex("[^A-Za-z0-9._-]"), "_").takeLast(60)
        db.files[key] = part.type to part.bytes
        return "http://$host/files/$key"
    }

    /** A URL under this server's /api/. */
    fun api(path: String) = "http://$host/api/$path"

    /** One page of [all]: start is a zero-based item offset, pageSize a count. */
    fun <T> page(all: List<T>): PageResult<T> {
        val start = (intOrNull("start") ?: 0).coerceAtLeast(0)
        val size = (intOrNull("pageSize") ?: 10).coerceAtLeast(1)
        val list = all.drop(start).take(size)
        val pages = (all.size + size - 1) / size
        val num = start / size + 1
        val next = start + list.size < all.size
        return PageResult(total = all.size.toLong(), list = list, pageNum = num, pageSize = size, size = list.size,
            startRow = if (list.isEmpty()) 0 else start + 1, endRow = start + list.size, pages = pages,
            prePage = num - 1, nextPage = if (next) num + 1 else 0, isFirstPage = start == 0, isLastPage = !next,
            hasPreviousPage = start > 0, hasNextPage = next)
    }
}

class StubServer private constructor(port: Int) {
    val db = Db(Db.loadSeed())
    private val routes = HashMap<String, Call.() -> Any?>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)

    val port: Int get() = http.address.port
    /** The value for -Dgxwall.api. */
    val baseUrl: String get() = "http://127.0.0.1:$port/api/"

    internal fun route(path: String, handler: Call.() -> Any?) {
        routes[path] = handler
    }

    init {
        memberRoutes()
        commonRoutes()
        tradeRoutes()
        shopRoutes()
        http.createContext("/") { handle(it) }
        http.start()
    }

    fun stop() = http.stop(0)

    /** The last SMS code sent to [phone] and not used yet (the stub's stand-in for reading the phone). */
    fun smsCode(phone: String): String? = synchronized(this) { db.sms[phone] }

    private fun handle(ex: HttpExchange) = synchronized(this) {
        try {
            val path = ex.requestURI.rawPath
            val body = ex.requestBody.readBytes()
            if (path.startsWith("/files/")) {
                val file = db.files[path.removePrefix("/files/")]
                return@synchronized if (file == null) send(ex, Raw("text/plain", "not found".toByteArray(), 404))
                else send(ex, Raw(file.first, file.second))
            }
            val rel = path.removePrefix("/api/")
            val handler = routes[rel] ?: routes[rel.substringBeforeLast('/').substringBeforeLast('/')]
            if (!path.startsWith("/api/") || handler == null) {
                return@synchronized send(ex, Raw("text/plain", "not found".toByteArray(), 404))
            }
            val call = Call(db, rel, query(ex.requestURI.rawQuery), body,
                ex.requestHeaders.getFirst("Content-Type") ?: "", ex.requestHeaders.getFirst("Authorization"),
                ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port")
            val answer = try {
                val data = handler(call)
                // No data is answered as {}: the client reads it as ApiResponse<Unit> or <Any>, non-null types.
                if (data is Raw) data else ApiResponse(true, 200, call.msg, data ?: emptyMap<String, Any>())
            } catch (f: Fail) {
                ApiResponse(false, f.code, f.message ?: "", null)
            } catch (e: RuntimeException) {
                e.printStackTrace()
                ApiResponse(false, 400, "请求参数错误", null)
            }
            send(ex, answer as? Raw ?: Raw("application/json; charset=utf-8", db.gson.toJson(answer).toByteArray()))
        } catch (e: Exception) {
            e.printStackTrace()
            send(ex, Raw("text/plain", "error".toByteArray(), 500))
        }
    }

    private fun send(ex: HttpExchange, raw: Raw) {
        ex.responseHeaders.add("Content-Type", raw.type)
        ex.sendResponseHeaders(raw.status, raw.bytes.size.toLong().takeIf { it > 0 } ?: -1)
        ex.responseBody.use { it.write(raw.bytes) }
    }

    companion object {
        /** Starts a fresh server (state from seed.json) on [port]; 0 picks a free one. */
        @JvmStatic
        fun start(port: Int = 0) = StubServer(port)

        private fun query(raw: String?): Map<String, String> = raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
    }
}

/** Splits a multipart/form-data body into its parts. */
fun multipart(body: ByteArray, contentType: String): List<Part> {
    val boundary = contentType.substringAfter("boundary=", "").substringBefore(';').trim('"')
    if (boundary.isEmpty()) return emptyList()
    val delimiter = "--$boundary".toByteArray()
    val parts = mutableListOf<Part>()
    var pos = indexOf(body, delimiter, 0)
    while (pos >= 0) {
        val start = pos + delimiter.size + 2
        val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
        val next = if (headEnd < 0) -1 else indexOf(body, delimiter, headEnd + 4)
        if (next < 0) break
        val headers = String(body, start, headEnd - start, Charsets.UTF_8).lines()
        val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
        parts += Part(Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty(),
            Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty().ifEmpty { "file" },
            headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: "application/octet-stream",
            body.copyOfRange(headEnd + 4, next - 2))
        pos = next
    }
    return parts
}

private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - pattern.size) {
        for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
        return i
    }
    return -1
}

/** Starts the stub alone: `main [port]` (default 8080). */
fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("gxwall stub server: ${server.baseUrl} (run the app with -Dgxwall.api=${server.baseUrl})")
    Thread.currentThread().join()
}
