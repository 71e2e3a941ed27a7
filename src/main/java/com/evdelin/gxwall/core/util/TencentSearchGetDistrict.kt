/*
 * Fetches child administrative districts through the Tencent search SDK and keeps them in a
 * two-level cache: per-id maps in memory and JSON strings in private SharedPreferences.
 * getDistrictChildren first asks isCacheValid, which checks the in-memory timestamp and then falls
 * back to loadFromLocalCache, copying a fresh stored list into memory. On a miss it suspends on
 * the SDK callback, and a successful response goes through updateCache, which writes both levels
 * via saveToLocalCache. The custom Gson adapter lets DistrictResult, including its coordinates and
 * polygons, round-trip through the stored JSON. All maps share the same nullable id key, where
 * null stands for the top-level request.
 */
package com.evdelin.gxwall.core.util

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.tencent.lbssearch.HttpResponseListener
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.httpresponse.BaseObject
import com.tencent.lbssearch.`object`.param.DistrictChildrenParam
import com.tencent.lbssearch.`object`.result.DistrictResultObject
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

import java.lang.reflect.Type
import java.util.Date

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * 腾讯地图行政区划获取类
 * 
 * 用于获取腾讯地图的行政区划数据，并提供内存缓存和本地存储功能
 */
class TencentSearchGetDistrict(private val context: Context) {

    /**
     * Counts cache hits per id, from either memory or local storage; it is incremented only in
     * isCacheValid and read only for log messages.
     */
    private val cacheHitCount = mutableMapOf<Int?, Int>()

    /**
     * 内存缓存
     * key: 行政区划ID (null表示请求整个中国的数据)
     * value: 行政区划数据列表
     */
    private val districtCache = mutableMapOf<Int?, List<DistrictResultObject.DistrictResult>>()
    
    /**
     * 缓存时间戳记录
     * key: 行政区划ID (null表示请求整个中国的数据)
     * value: 最后一次成功获取数据的时间戳
     */
    private val cacheTimestamps = mutableMapOf<Int?, Long>()
    
    /**
     * 本地存储
     */
    private val sharedPreferences by lazy {
        // Opened on first use with MODE_PRIVATE; each id stores two entries, data_<id> and
        // timestamp_<id>, so the null id uses the keys data_null and timestamp_null.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    companion object {
        private const val PREF_NAME = "district_cache"
        /**
         * Built with Long operands because 30*24*60*60*1000 is 2,592,000,000, above Int.MAX_VALUE
         * (2,147,483,647), so Int arithmetic would overflow.
         */
        private const val CACHE_TIMEOUT = 30L * 24L * 60 * 60 * 1000  // 30天（毫秒）
    }

    data class DistrictSelection(
        val id: Int,
        val name: String,
        val fullname: String,
    )

    /**
     * Gson 序列化器
     */
    private val gson: Gson by lazy {
        /**
         * The adapter is registered for the element type only, so a List of DistrictResult still
         * uses Gson's collection handling and calls DistrictResultSerializer for each element.
         */
        GsonBuilder()
            .registerTypeAdapter(DistrictResultObject.DistrictResult::class.java, DistrictResultSerializer())
            .create()
    }

    /**
     * 自定义序列化器
     */
    private class DistrictResultSerializer : JsonSerializer<DistrictResultObject.DistrictResult>,
        JsonDeserializer<DistrictResultObject.DistrictResult> {

        override fun serialize(
            src: DistrictResultObject.DistrictResult,
            typeOfSrc: java.lang.reflect.Type,
            context: JsonSerializationContext
        ): JsonElement {
            // id, name and fullname are always written; the other four fields are added only when
            // non-null, which deserialize mirrors with has() checks.
            val json = JsonObject()
            json.addProperty("id", src.id)
            json.addProperty("name", src.name)
            json.addProperty("fullname", src.fullname)

            // 处理 location
            if (src.latLng != null) {
                val locationJson = JsonObject()
                locationJson.addProperty("lat", src.latLng.latitude)
                locationJson.addProperty("lng", src.latLng.longitude)
                json.add("location", locationJson)
            }

            // 处理 pinyin 数组
            if (src.pinyin != null) {
                val pinyinArray = JsonArray()
                src.pinyin.forEach { pinyinArray.add(it) }
                json.add("pinyin", pinyinArray)
            }

            // 处理 cidx 数组
            if (src.cidx != null) {
                val cidxArray = JsonArray()
                src.cidx.forEach { cidxArray.add(it) }
                json.add("cidx", cidxArray)
            }

            // 处理 polygon 数组
            if (src.polygon != null) {
                val polygonArray = JsonArray()
                // polygon holds a list of point lists, so one list with two points becomes
                // [[{"lat":..,"lng":..},{"lat":..,"lng":..}]].
                src.polygon.forEach { polygon ->
                    val polygonPoints = JsonArray()
                    polygon.forEach { point ->
                        val pointJson = JsonObject()
                        pointJson.addProperty("lat", point.latitude)
                        pointJson.addProperty("lng", point.longitude)
                        polygonPoints.add(pointJson)
                    }
                    polygonArray.add(polygonPoints)
                }
                json.add("polygon", polygonArray)
            }

            return json
        }

        override fun deserialize(
            json: JsonElement,
            typeOfT: java.lang.reflect.Type,
            context: JsonDeserializationContext
        ): DistrictResultObject.DistrictResult {
            val jsonObject = json.asJsonObject
            val result = DistrictResultObject.DistrictResult()

            // get returns null for an absent member, so a record missing id, name or fullname
            // throws here; loadFromLocalCache catches that and treats the whole stored list as a
            // miss.
            result.id = jsonObject.get("id").asInt
            result.name = jsonObject.get("name").asString
            result.fullname = jsonObject.get("fullname").asString

            // 处理 location
            if (jsonObject.has("location")) {
                val locationJson = jsonObject.getAsJsonObject("location")
                // Built with latitude first and longitude second, matching the lat and lng keys
                // that serialize writes.
                result.latLng = com.tencent.tencentmap.mapsdk.maps.model.LatLng(
                    locationJson.get("lat").asDouble,
                    locationJson.get("lng").asDouble
                )
            }

            // 处理 pinyin 数组
            if (jsonObject.has("pinyin")) {
                val pinyinArray = jsonObject.getAsJsonArray("pinyin")
                result.pinyin = pinyinArray.map { it.asString }.toList()
            }

            // 处理 cidx 数组
            if (jsonObject.has("cidx")) {
                val cidxArray = jsonObject.getAsJsonArray("cidx")
                result.cidx = cidxArray.map { it.asInt }.toList()
            }

            // 处理 polygon 数组
            if (jsonObject.has("polygon")) {
                val polygonArray = jsonObject.getAsJsonArray("polygon")
                result.polygon = polygonArray.map { polygonJson ->
                    polygonJson.asJsonArray.map { pointJson ->
                        val point = pointJson.asJsonObject
                        com.tencent.tencentmap.mapsdk.maps.model.LatLng(
                            point.get("lat").asDouble,
                            point.get("lng").asDouble
                        )
                    }.toList()
                }.toList()
            }

            return result
        }
    }

    /**
     * 获取行政区划列表
     * 
     * 根据输入的id参数获取对应的子区划信息
     * 
     * 缓存策略：
     *    - 如果内存缓存/本地存储中存在未过期的数据，直接返回，否则发起网络请求
     *    - 缓存数据超过30天（2592000000毫秒）视为过期
     *    - 网络请求失败时，若内存中存在该id的数据则返回该数据
     * 
     * @param id 行政区划ID，null表示获取全国省级列表
     * @return 行政区划结果列表
     */
    suspend fun getDistrictChildren(id: Int? = null): List<DistrictResultObject.DistrictResult> {
        // 检查缓存有效性
        if (isCacheValid(id)) {
            // isCacheValid has already copied any local hit into districtCache, so a valid result
            // is read from memory in both cases.
            val cachedData = districtCache[id] ?: emptyList()
            val dataSize = cachedData.size
            Log.d("DistrictCache", "使用缓存数据: id=$id, 数据大小=$dataSize")
            return cachedData
        }

        Log.d("DistrictCache", "发起网络请求: id=$id")
        // 发起网络请求并等待结果
        return suspendCancellableCoroutine { continuation ->
            val tencentSearch = TencentSearch(context)
            val districtParams = DistrictChildrenParam()
            // Without an id the parameter keeps its defaults, which the KDoc above describes as
            // the national province list.
            if (id != null) {
                districtParams.id(id)
            }

            // Each callback branch resumes the continuation once, either with a list or with an
            // exception; the success branch refreshes both cache levels before resuming.
            tencentSearch.getDistrictChildren(districtParams, object : HttpResponseListener<BaseObject> {
                override fun onSuccess(statusCode: Int, result: BaseObject?) {
                    if (result == null) {
                        Log.e("TencentSearch", "网络请求失败: id=$id, 原因=Response is null")
                        continuation.resumeWithException(Exception("Response is null"))
                        return
                    }
                    // The result is indexed as a list of lists. Only the first inner list is
                    // cached and returned; a missing or empty result yields an empty list.
                    val districtResult = (result as DistrictResultObject).result?.getOrNull(0) ?: emptyList()
                    // 更新缓存
                    updateCache(id, districtResult)
                    val dataSize = districtResult.size
                    Log.d("TencentSearch", "网络请求成功: id=$id, 数据大小=$dataSize")
                    continuation.resume(districtResult)
                }

                // Entries are never removed from districtCache, so an id fetched or loaded earlier
                // by this instance still has data here even after it has expired.
                override fun onFailure(statusCode: Int, responseString: String?, throwable: Throwable?) {
                    /*
                     * 当请求失败时,根据是否存在缓存数据决定返回缓存数据还是抛出异常:
                     * 
                     * 1. 如果存在缓存数据:
                     *    - 返回缓存的数据,即使这些数据可能已经过期
                     * 
                     * 2. 如果不存在缓存数据:
                     *    - 抛出异常表示请求失败
                     */
                    if (districtCache.containsKey(id)) {
                        val cachedData = districtCache[id] ?: emptyList()
                        Log.w("TencentSearch", "网络请求失败，使用缓存数据: id=$id, 错误=${responseString ?: throwable?.message}")
                        continuation.resume(cachedData)
                    } else {
                        Log.e("TencentSearch", "网络请求失败且无缓存: id=$id, 错误=${responseString ?: throwable?.message}")
                        // The SDK's throwable is passed through unchanged when present; otherwise
                        // the response text, or a fixed message, becomes the exception.
                        val exception = throwable ?: Exception(responseString ?: "Unknown error")
                        continuation.resumeWithException(exception)
                    }
                }
            })
        }
    }

    /**
     * 检查缓存是否有效
     * @param id 行政区划ID
     * @return 返回缓存是否有效的布尔值
     */
    private fun isCacheValid(id: Int?): Boolean {
        // 1. 检查内存缓存
        val timestamp = cacheTimestamps[id]
        // The check is strictly less than 30 days, so an entry stored exactly CACHE_TIMEOUT ms ago
        // misses here and is then tested by loadFromLocalCache.
        if (timestamp != null && System.currentTimeMillis() - timestamp < CACHE_TIMEOUT) {
            cacheHitCount[id] = (cacheHitCount[id] ?: 0) + 1
            val hitCount = cacheHitCount[id]
            // Remaining lifetime in seconds; for an entry fetched 10 days ago it is 20 days, or
            // 1,728,000 s.
            val remainingTime = (CACHE_TIMEOUT - (System.currentTimeMillis() - timestamp)) / 1000
            Log.d("DistrictCache", "内存缓存命中: id=$id, 命中次数=$hitCount, 剩余有效期=${remainingTime}秒")
            return true
        }
        
        // 2. 检查本地存储
        val localData = loadFromLocalCache(id)
        // Reached when memory has no entry or its entry has expired; a stored copy within its own
        // timeout then repopulates memory.
        if (localData != null) {
            // 更新内存缓存
            districtCache[id] = localData
            // A copy loaded from local storage keeps its stored timestamp, so the in-memory entry
            // expires when the stored copy would.
            cacheTimestamps[id] = sharedPreferences.getLong("timestamp_$id", 0)
            cacheHitCount[id] = (cacheHitCount[id] ?: 0) + 1
            val hitCount = cacheHitCount[id]
            Log.d("DistrictCache", "本地缓存命中: id=$id, 命中次数=$hitCount")
            return true
        }
        
        Log.d("DistrictCache", "缓存未命中: id=$id")
        return false
    }

    /**
     * 更新缓存
     * @param id 行政区划ID
     * @param data 行政区划数据
     */
    private fun updateCache(id: Int?, data: List<DistrictResultObject.DistrictResult>) {
        // The memory timestamp and the stored timestamp come from separate currentTimeMillis
        // calls, so they can differ by a few milliseconds.
        districtCache[id] = data
        cacheTimestamps[id] = System.currentTimeMillis()
        // 保存到本地存储
        saveToLocalCache(id, data)
        val dataSize = data.size
        val timestamp = Date(System.currentTimeMillis())
        Log.d("DistrictCache", "更新缓存: id=$id, 数据大小=$dataSize, 更新时间=$timestamp")
    }

    /**
     * 保存到本地存储
     */
    private fun saveToLocalCache(id: Int?, data: List<DistrictResultObject.DistrictResult>) {
        try {
            // Wrapped in try so that a serialization or storage error is only logged and does not
            // fail the request that produced the data.
            val json = gson.toJson(data)
            // The inner apply() resolves to the member SharedPreferences.Editor.apply, not
            // Kotlin's scope function, so both entries are queued in one asynchronous write.
            sharedPreferences.edit().apply {
                putString("data_$id", json)
                putLong("timestamp_$id", System.currentTimeMillis())
                apply()
            }
            val dataSize = data.size
            Log.d("DistrictCache", "保存到本地缓存: id=$id, 数据大小=$dataSize")
        } catch (e: Exception) {
            val errorMessage = e.message
            Log.e("DistrictCache", "保存本地缓存失败: id=$id, 错误=$errorMessage")
        }
    }

    /**
     * 从本地存储加载
     */
    private fun loadFromLocalCache(id: Int?): List<DistrictResultObject.DistrictResult>? {
        return try {
            // A missing data entry returns null right away, before any timestamp check.
            val json = sharedPreferences.getString("data_$id", null) ?: return null
            val timestamp = sharedPreferences.getLong("timestamp_$id", 0)
            
            // 检查是否过期
            if (System.currentTimeMillis() - timestamp > CACHE_TIMEOUT) {
                Log.d("DistrictCache", "本地缓存过期: id=$id")
                return null
            }
            
            // TypeToken keeps the generic List element type that erasure would drop, so Gson
            // applies the registered adapter to each element.
            val type = object : TypeToken<List<DistrictResultObject.DistrictResult>>() {}.type
            val data = gson.fromJson<List<DistrictResultObject.DistrictResult>>(json, type)
            val dataSize = data.size
            Log.d("DistrictCache", "从本地缓存加载: id=$id, 数据大小=$dataSize")
            data
        } catch (e: Exception) {
            val errorMessage = e.message
            Log.e("DistrictCache", "加载本地缓存失败: id=$id, 错误=$errorMessage")
            null
        }
    }
}
