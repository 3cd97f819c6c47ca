// Stand-in for the app's backend (PHP endpoints under one base URL), which can't be had here. It
// answers the endpoints of network/ApiService.kt and api/ApiService.kt from the data files beside
// it (data/*.json, media/*), served by okhttp's MockWebServer on a free port of this machine; the
// app reaches it through RetrofitClient's base-URL setting. Devices, unlocks and uploads are kept
// in memory until reset().
package com.Draravel.ott_Video_app.backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import java.io.File
import okhttp3.HttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okio.Buffer

class Backend(private val dir: File = File("stubs/backend")) : Dispatcher() {
    private val server = MockWebServer()
    private val gson = Gson()

    lateinit var videos: MutableList<JsonObject>
    lateinit var series: MutableList<JsonObject>
    lateinit var seasons: MutableList<JsonObject>
    lateinit var episodes: MutableList<JsonObject>
    lateinit var episodesV2: MutableList<JsonObject>
    lateinit var ads: JsonObject
    lateinit var update: JsonObject

    /** device_id -> the id the backend gave it. */
    val devices = LinkedHashMap<String, Int>()
    /** (user_id, episode_id) of each unlock. */
    val unlocks = mutableListOf<Pair<Int, Int>>()
    /** Paths of the requests received, in order. */
    val requests = mutableListOf<String>()
    private val uploads = HashMap<String, ByteArray>()

    /** While true, every connection is dropped, as if the backend were unreachable. */
    @Volatile var down = false

    val baseUrl: String get() = server.url("/").toString()

    fun start(): Backend {
        reset()
        server.dispatcher = this
        server.start()
        return this
    }

    @Synchronized
    fun reset() {
        videos = list("videos")
        series = list("series")
        seasons = list("seasons")
        episodes = list("episodes")
        episodesV2 = list("episodes_v2")
        ads = JsonParser.parseString(File(dir, "data/ads.json").readText()).asJsonObject
        update = JsonParser.parseString(File(dir, "data/update.json").readText()).asJsonObject
        devices.clear()
        unlocks.clear()
        requests.clear()
        uploads.clear()
        down = false
    }

    private fun list(name: String) =
        JsonParser.parseString(File(dir, "data/$name.json").readText()).asJsonArray.map { it.asJsonObject }.toMutableList()

    @Synchronized
    override fun dispatch(request: RecordedRequest): MockResponse {
        if (down) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        val url = request.requestUrl!!
        requests += url.encodedPath
        return when (url.encodedPath) {
            "/home/get_videos.php" -> {
                val isShort = url.queryParameter("is_short")?.toInt() ?: -1
                success(videos.filter { isShort == -1 || it.int("is_short") == isShort })
            }
            "/home/search_videos.php" -> {
                val query = url.queryParameter("q").orEmpty()
                success(videos.filter { it["title"].asString.contains(query, ignoreCase = true) })
            }
            "/home/get_series.php" -> success(series)
            "/home/get_episodes.php" -> success(withUnlocks(episodes.filter { it.int("video_id") == url.int("video_id") }))
            "/home/get_seasons.php" -> success(seasons.filter { it.int("series_id") == url.int("series_id") })
            "/home/get_episodes_v2.php" -> success(withUnlocks(episodesV2.filter { it.int("season_id") == url.int("season_id") }))
            "/videos/unlock_episode.php" -> unlock(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
            "/settings/get_ads.php" -> json(ads)
            "/settings/check_update.php" -> json(update)
            "/device/register.php" -> register(JsonParser.parseString(request.body.readUtf8()).asJsonObject)
            "/admin/upload.php" -> upload(request)
            "/api/home/feed.php" -> json(JsonArray().apply { videos.filter { it.int("is_short") == 0 }.forEach { add(videoModel(it)) } })
            "/api/reels/feed.php" -> json(JsonArray().apply { videos.filter { it.int("is_short") == 1 }.forEach { add(videoModel(it)) } })
            else -> media(url.encodedPath.removePrefix("/"))
        }
    }

    private fun unlock(body: JsonObject): MockResponse {
        val episodeId = body.int("episode_id")
        if ((episodes + episodesV2).none { it.int("id") == episodeId }) {
            return status("error", "Episode $episodeId not found")
        }
        unlocks += body.int("user_id") to episodeId
        return status("success", "Episode unlocked")
    }

    private fun withUnlocks(list: List<JsonObject>) = list.map { episode ->
        if (unlocks.none { it.second == episode.int("id") }) episode
        else episode.deepCopy().apply { addProperty("is_unlocked_for_user", true) }
    }

    private fun register(body: JsonObject): MockResponse {
        val deviceId = body["device_id"].asString
        val id = devices.getOrPut(deviceId) { devices.size + 1 }
        val data = JsonObject().apply {
            addProperty("id", id)
            addProperty("device_id", deviceId)
            addProperty("name", "Device $id")
        }
        return status("success", "Device registered", data)
    }

    private fun upload(request: RecordedRequest): MockResponse {
        val boundary = request.getHeader("Content-Type")!!.substringAfter("boundary=")
        val parts = HashMap<String, Pair<String?, ByteArray>>()
        MultipartReader(request.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"].orEmpty()
                val name = Regex("name=\"([^\"]*)\"").find(disposition)!!.groupValues[1]
                val fileName = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                parts[name] = fileName to part.body.readByteArray()
            }
        }
        fun text(name: String) = parts[name]?.second?.decodeToString().orEmpty()
        val video = parts["video_file"]
        if (text("title").isBlank()) return status("error", "Title is required")
        if (video == null) return status("error", "A video file is required")

        fun store(part: Pair<String?, ByteArray>?): String? = part?.let {
            val path = "media/uploads/${uploads.size + 1}_${it.first ?: "file"}"
            uploads[path] = it.second
            path
        }
        val videoPath = store(video)!!
        val posterPath = store(parts["poster_file"])
        val id: Int
        if (text("is_episode") == "true") {
            val seriesId = text("series_id").toInt()
            val season = seasons.filter { it.int("series_id") == seriesId }.maxByOrNull { it.int("season_number") }
                ?: return status("error", "Series $seriesId has no season")
            id = episodesV2.maxOf { it.int("id") } + 1
            episodesV2 += gson.toJsonTree(mapOf(
                "id" to id, "series_id" to seriesId, "season_id" to season.int("id"),
                "episode_number" to text("episode_number").toInt(), "video_url" to videoPath, "thumbnail" to posterPath,
                "is_unlocked_for_user" to true, "requires_ad_to_unlock" to false
            )).asJsonObject
        } else {
            val categoryId = text("category_id").toIntOrNull()
            id = videos.maxOf { it.int("id") } + 1
            videos += JsonObject().apply {
                addProperty("id", id)
                addProperty("title", text("title"))
                addProperty("description", text("description"))
                addProperty("poster_url", posterPath.orEmpty())
                addProperty("video_url", videoPath)
                addProperty("is_premium", if (text("is_premium") == "true") 1 else 0)
                addProperty("category_id", categoryId)
                addProperty("is_short", if (text("is_short") == "true") 1 else 0)
                add("category_name", videos.firstOrNull { it.intOrNull("category_id") == categoryId }?.get("category_name"))
                addProperty("created_at", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
            }
        }
        val data = JsonObject().apply {
            addProperty("video_id", id)
            addProperty("video_url", videoPath)
        }
        return status("success", "Video uploaded", data)
    }

    private fun media(path: String): MockResponse {
        val bytes = uploads[path] ?: File(dir, path).takeIf { path.startsWith("media/") && it.isFile }?.readBytes()
            ?: return MockResponse().setResponseCode(404)
        val type = when (path.substringAfterLast('.')) {
            "png" -> "image/png"
            "mp4" -> "video/mp4"
            "apk" -> "application/vnd.android.package-archive"
            else -> "application/octet-stream"
        }
        return MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    }

    private fun videoModel(video: JsonObject) = JsonObject().apply {
        for (key in listOf("id", "title", "description", "poster_url", "video_url", "is_premium", "category_id")) {
            add(key, video[key])
        }
    }

    private fun success(data: List<JsonObject>) = status("success", "OK", JsonArray().apply { data.forEach(::add) })

    private fun status(status: String, message: String, data: JsonElement? = null) = json(JsonObject().apply {
        addProperty("status", status)
        addProperty("message", message)
        if (data != null) add("data", data)
    })

    /** Paths of stored files ("media/...") go out as URLs of this server. */
    private fun json(body: JsonElement): MockResponse =
        MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(absolute(body)))

    private fun absolute(element: JsonElement): JsonElement = when {
        element.isJsonObject -> JsonObject().also { copy -> element.asJsonObject.entrySet().forEach { (k, v) -> copy.add(k, absolute(v)) } }
        element.isJsonArray -> JsonArray().also { copy -> element.asJsonArray.forEach { copy.add(absolute(it)) } }
        element.isJsonPrimitive && element.asJsonPrimitive.isString && element.asString.startsWith("media/") ->
            JsonPrimitive(baseUrl + element.asString)
        else -> element
    }

    private fun JsonObject.int(key: String) = get(key).asInt
    private fun JsonObject.intOrNull(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt
    private fun HttpUrl.int(name: String) = queryParameter(name)?.toIntOrNull()
}
