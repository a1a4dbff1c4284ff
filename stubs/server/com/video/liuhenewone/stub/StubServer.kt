// Stand-in for the app's backend, which is not to be had: a small HTTP server (JDK HttpServer on
// 127.0.0.1, port from the system property "liuhe.port") that serves every endpoint the api objects
// call. Each call is a POST form with a "token" header; each answer is {"code","msg","data"} JSON
// computed from the request and an in-memory state (users, tokens, sign-in, password recovery,
// lotteries and countdowns, guess projects and bets, forum, gallery posts, comments, likes,
// favourites). Tests and the start command run it in-process; `state` is open to them.
package com.video.liuhenewone.stub

import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.random.Random

object StubServer {
    class User(
        var name: String, var password: String, var id: String, var nickname: String, var coin: Int,
        var province: String, var brand: String, var lastLogin: String,
        var previousLogin: String = lastLogin, var failedAttempts: Int = 0,
        var mayReset: Boolean = false, var signedDay: String? = null
    )
    class Edition(var code: Int, var name: String, var content: String)
    class Banner(var headPath: String, var type: String, var url: String)
    class Link(var name: String, var url: String)
    class Draw(var qihao: String, var numbers: List<String>)
    class Lottery(var id: String, var drawTime: LocalTime, val results: MutableList<Draw> = mutableListOf())
    class Project(var id: String, var lotteryId: String, var name: String, var coin: Int)
    class Bet(val userId: String, val lotteryId: String, val projectId: String, val coin: Int, val time: String)
    class Expert(var id: String, var nickname: String, var title: String, var jzj: String, var continuous: Int, var postNtype: Int)
    class ForumPost(
        var id: String, var memberId: String, var title: String, var content: String, var createTime: String,
        var images: List<String>, var overhead: Int, var views: Int, var qihao: String, var postNtype: Int
    )
    class GalleryPost(
        var postId: String, var cutId: String, var memberId: String, var lotteryId: String, var headPath: String,
        var title: String, var content: String, var createTime: String, var qihao: String, var numbers: List<String>
    )
    class HumorPost(var id: String, var images: List<String>, var content: String, var createTime: String, var lotteryId: String)
    class Comment(var id: Int, var postId: String, var nickname: String, var content: String, var createTime: String, var reply: Int)
    data class Fav(val type: String, val id: String)

    /** All server state; guarded by synchronizing on this object. Urls without a scheme are relative to the server. */
    class State {
        val users = linkedMapOf<String, User>()          // by user name
        val tokens = mutableMapOf<String, String>()       // token -> user name
        val favourites = mutableMapOf<String, MutableList<Fav>>() // user id -> favourites, newest first
        val likes = mutableMapOf<String, MutableSet<String>>()    // post id -> ids of users who liked it
        val follows = mutableMapOf<String, MutableSet<String>>()  // user id -> followed member ids
        val lotteries = linkedMapOf<String, Lottery>()
        val projects = mutableListOf<Project>()
        val bets = mutableListOf<Bet>()
        val experts = mutableListOf<Expert>()
        val forumPosts = mutableListOf<ForumPost>()
        val galleryPosts = mutableListOf<GalleryPost>()
        val humorPosts = mutableListOf<HumorPost>()
        val comments = mutableListOf<Comment>()
        val banners = mutableListOf<Banner>()
        val friends = mutableListOf<Link>()
        var edition = Edition(1, "1.0", "")
        var notice = ""
        var startPage = ""
        var betUrl = ""
        var onlineService = ""

        fun seed() {
            listOf(users, tokens, favourites, likes, follows, lotteries, projects, bets, experts,
                forumPosts, galleryPosts, humorPosts, comments, banners, friends).forEach {
                if (it is MutableMap<*, *>) it.clear() else (it as MutableCollection<*>).clear()
            }
            val now = LocalDateTime.now()
            fun ago(minutes: Long) = now.minusMinutes(minutes).format(TIME)
            val rnd = Random(7)
            fun numbers() = (1..49).shuffled(rnd).take(7).map { "%02d".format(it) }
            val last = LocalDate.now().minusDays(3).toString()
            users["liuhe"] = User("liuhe", "123456", "1001", "六合用户", 100, "广东", "robolectric", last)
            users["other"] = User("other", "654321", "1002", "其他用户", 50, "广西", "robolectric", last)
            edition = Edition(1, "1.0", "当前已是最新版本")
            notice = "欢迎来到六合彩图，开奖时间以官方为准，理性参与。"
            startPage = "img/start.png"
            betUrl = "page/bet"
            onlineService = "service"
            for (i in 1..3) banners += Banner("img/banner$i.png", "5", "page/banner$i")
            for (i in 1..4) friends += Link("友情链接$i", "page/friend$i")
            val times = mapOf("2" to "21:32", "1" to "21:30", "3" to "20:50", "4" to "18:40")
            val names = listOf("特码" to 20, "平特" to 10, "生肖" to 5, "尾数" to 8)
            val year = now.year
            for ((lid, t) in times) {
                val lottery = Lottery(lid, LocalTime.parse(t))
                for (n in 1..5) lottery.results += Draw("$year${"%03d".format(n)}", numbers())
                lotteries[lid] = lottery
                names.forEachIndexed { k, (name, coin) -> projects += Project("$lid${k + 1}", lid, name, coin) }
            }
            for (i in 1..5) {
                experts += Expert("${2000 + i}", "专家$i", "第${i}位专家的推荐", "近10期中${10 - i}", i, (i - 1) % 4 + 1)
            }
            follows["1001"] = mutableSetOf("2001")
            for (i in 1..25) {
                val e = experts[(i - 1) % experts.size]
                forumPosts += ForumPost("${300 + i}", e.id, "论坛帖子$i", "这是第${i}篇论坛帖子的内容",
                    ago(i * 60L), List(i % 4) { "img/forum$i-$it.png" }, if (i <= 2) 1 else 0, 100 + i * 7,
                    "$year${"%03d".format(5 - i % 5)}", (i - 1) % 4 + 1)
            }
            val lids = listOf("2", "1", "3", "4")
            for (i in 1..30) {
                galleryPosts += GalleryPost("${100 + i}", "${5000 + i}", experts[(i - 1) % 5].id, lids[(i - 1) % 4],
                    "img/gallery$i.jpg", "图库$i", "第${i}张图库图片", ago(i * 30L), "$year${"%03d".format(5)}", numbers())
                likes["${100 + i}"] = (1..i % 5).map { "fan$it" }.toMutableSet()
            }
            for (i in 1..25) humorPosts += HumorPost("${700 + i}", List(1 + i % 3) { "img/humor$i-$it.png" },
                "第${i}条幽默猜测", ago(i * 45L), lids[(i - 1) % 4])
            // 25 comments on gallery post 101 (higher id = newer), a few on forum posts 301..310.
            var cid = 0
            for (i in 1..25) comments += Comment(++cid, "101", "网友$i", "评论内容$i", ago((26 - i) * 10L), if (i % 4 == 0) i / 4 else 0)
            for (p in 1..10) for (k in 1..p % 4) comments += Comment(++cid, "${300 + p}", "网友$k", "帖子评论$k", ago(5L - k), 0)
            favourites["1002"] = mutableListOf(Fav("4", "101"), Fav("4", "102"), Fav("4", "103"),
                Fav("5", "701"), Fav("5", "702"), Fav("5", "703"))
        }
    }

    private val TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")
    private const val PAGE = 20

    val state: State = State().apply { seed() }
    private var server: HttpServer? = null
    private var base = "http://127.0.0.1:18080/"

    /** Binds 127.0.0.1 on "liuhe.port" (0 = any free port) once; sets and returns "liuhe.server". */
    @Synchronized
    fun start(): String {
        server?.let { return base }
        val port = System.getProperty("liuhe.port")?.toIntOrNull() ?: 0
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.createContext("/") { ex -> ex.use { handle(it) } }
        // Started from a daemon thread, so the dispatcher thread is a daemon too and never keeps the JVM alive.
        Thread { s.start() }.apply { isDaemon = true; start(); join() }
        server = s
        base = "http://127.0.0.1:${s.address.port}/"
        System.setProperty("liuhe.server", base)
        return base
    }

    /** Back to the seed state. */
    fun reset() { synchronized(state) { state.seed() } }

    private class Fail(msg: String) : Exception(msg)
    private fun fail(msg: String): Nothing = throw Fail(msg)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        when {
            path.startsWith("img/") -> return send(ex, 200, "image/png", PNG)
            path.startsWith("page/") || path == "service" ->
                return send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>$path</h1></body></html>".toByteArray())
        }
        val answer = try {
            val form = parse(ex.requestURI.rawQuery) + parse(ex.requestBody.readBytes().toString(Charsets.UTF_8))
            val token = ex.requestHeaders.getFirst("token").orEmpty()
            val data = synchronized(state) { Call(form, token).route(path) }
            mapOf("code" to 1, "msg" to "成功", "data" to data)
        } catch (e: Fail) {
            mapOf("code" to 0, "msg" to e.message, "data" to null)
        } catch (e: Exception) {
            mapOf("code" to 0, "msg" to "服务器错误: $e", "data" to null)
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray(Charsets.UTF_8))
    }

    private fun send(ex: HttpExchange, status: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(status, body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun parse(s: String?): Map<String, String> = s.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
        val k = it.substringBefore('='); val v = it.substringAfter('=', "")
        URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
    }

    private fun abs(url: String) = if (url.contains("://")) url else base + url
    private fun <T> List<T>.page(p: Int) = drop((p.coerceAtLeast(1) - 1) * PAGE).take(PAGE)

    /** One request, run while holding the state's lock. */
    private class Call(val form: Map<String, String>, val token: String) {
        val s = state
        fun p(name: String) = form[name].orEmpty()
        fun page() = p("page").toIntOrNull() ?: 1
        val caller: User? get() = s.tokens[token]?.let { s.users[it] }
        fun auth(): User = caller ?: fail("请先登录")
        fun today() = LocalDate.now().toString()
        fun favCount(f: Fav) = s.favourites.values.count { f in it }
        fun likeNum(id: String) = s.likes[id]?.size ?: 0
        fun info(u: User) = mapOf("id" to u.id, "nickname" to u.nickname, "coin" to u.coin)

        fun route(path: String): Any? = when (path) {
            "user/login" -> {
                val u = s.users[p("username")]?.takeIf { it.password == p("password") } ?: fail("用户名或密码错误")
                val t = UUID.randomUUID().toString()
                s.tokens[t] = u.name
                if (p("brand").isNotEmpty()) u.brand = p("brand")
                u.previousLogin = u.lastLogin
                u.lastLogin = today()
                mapOf("token" to t, "memberId" to u.id)
            }
            "user/info" -> info(auth())
            "user/signIn" -> auth().let { u ->
                if (u.signedDay == today()) "今日已签到" else {
                    u.signedDay = today(); u.coin += 10; "签到成功，获得10金币"
                }
            }
            "user/forgotPassword" -> {
                val u = s.users[p("username")] ?: fail("用户不存在")
                if (p("province") == u.province && p("brand") == u.brand && p("last_login") == u.previousLogin) {
                    u.mayReset = true
                    mapOf("adopt" to "1", "error_count" to u.failedAttempts)
                } else mapOf("adopt" to "0", "error_count" to ++u.failedAttempts)
            }
            "user/resetPassword" -> {
                if (p("password").isEmpty() || p("password") != p("password_again")) fail("两次输入的密码不一致")
                val u = s.users[p("username")] ?: fail("用户不存在")
                if (!u.mayReset) fail("请先验证账号信息")
                u.password = p("password"); u.mayReset = false
                "密码修改成功"
            }
            "home/startPage" -> s.startPage
            "home/appEdition" -> s.edition.let { mapOf("edition_code" to it.code, "edition_name" to it.name, "content" to it.content) }
            "home/banner" -> s.banners.map { mapOf("head_path" to abs(it.headPath), "type" to it.type, "url" to abs(it.url)) }
            "home/lotteryTabs" -> s.lotteries.keys.map { mapOf("lottery_id" to it, "title" to null) }
            "home/openLottery" -> {
                val d = lottery().results.maxByOrNull { it.qihao } ?: fail("暂无开奖结果")
                mapOf("kjTime" to mapOf("qihao" to d.qihao), "getWnData" to mapOf("numbers" to d.numbers))
            }
            "home/countDown" -> {
                val now = ZonedDateTime.now()
                var next = now.with(lottery().drawTime).withNano(0)
                if (!next.isAfter(now)) next = next.plusDays(1)
                val nextSec = next.toEpochSecond()
                mapOf("surplus_seconds" to nextSec - now.toEpochSecond(), "next_time" to nextSec)
            }
            "home/notice" -> mapOf("content" to s.notice)
            "home/friendList" -> s.friends.map { mapOf("name" to it.name, "url" to abs(it.url)) }
            "home/liuHeLian" -> mapOf("bet_url" to abs(s.betUrl))
            "panning/link" -> mapOf("online_service" to abs(s.onlineService))
            "panning/projects" -> s.projects.filter { it.lotteryId == p("lottery_id") }
                .map { mapOf("id" to it.id, "name" to it.name, "coin" to it.coin) }
            "panning/bet" -> {
                val u = auth()
                val pr = s.projects.find { it.id == p("project_id") } ?: fail("竞猜项目不存在")
                if (u.coin < pr.coin) fail("金币不足")
                u.coin -= pr.coin
                s.bets += Bet(u.id, p("lottery_id").ifEmpty { pr.lotteryId }, pr.id, pr.coin, LocalDateTime.now().format(TIME))
                info(u)
            }
            "forum/list" -> when (p("kind")) {
                "1" -> s.experts.page(page()).map { e ->
                    mapOf("itemType" to 1, "master" to mapOf("member_id" to e.id, "header_path" to abs("img/header${e.id}.png"),
                        "is_attention" to (caller?.let { e.id in s.follows[it.id].orEmpty() } ?: false),
                        "nickname" to e.nickname, "title" to e.title, "jzj" to e.jzj, "continuous" to e.continuous,
                        "post_ntype" to e.postNtype))
                }
                "2" -> s.forumPosts.page(page()).map { f ->
                    val e = s.experts.find { it.id == f.memberId }
                    mapOf("itemType" to 2, "invitation" to mapOf("member_id" to f.memberId,
                        "header_path" to abs("img/header${f.memberId}.png"), "nickname" to e?.nickname, "create_time" to f.createTime,
                        "title" to f.title, "content" to f.content,
                        "head_path" to f.images, "overhead" to f.overhead, "like" to likeNum(f.id), "views" to f.views,
                        "comment_sum" to s.comments.count { it.postId == f.id },
                        "grade_path" to abs("img/grade${(e?.continuous ?: 1)}.png"), "post_ntype" to f.postNtype, "qihao" to f.qihao))
                }
                else -> fail("参数错误")
            }
            "forum/galleryDetail" -> {
                val g = s.galleryPosts.find { it.cutId == p("cut_id") } ?: fail("图片不存在")
                val f = Fav("4", g.postId)
                mapOf("post_id" to g.postId, "cut_id" to g.cutId, "member_id" to g.memberId, "title" to g.title,
                    "content" to g.content, "qihao" to g.qihao, "numbers" to g.numbers,
                    "is_favorites" to (caller?.let { f in s.favourites[it.id].orEmpty() } ?: false),
                    "favorite_num" to favCount(f), "like_num" to likeNum(g.postId))
            }
            "forum/hotComment" -> comments().filter { it.reply > 0 }.sortedByDescending { it.reply }.take(3).map(::row)
            "forum/commentList" -> comments().page(page()).map(::row)
            "forum/like" -> {
                val u = auth()
                val id = p("post_id")
                if (s.galleryPosts.none { it.postId == id } && s.forumPosts.none { it.id == id }) fail("帖子不存在")
                if (!s.likes.getOrPut(id) { mutableSetOf() }.add(u.id)) fail("您已经点过赞了")
                mapOf("like_num" to likeNum(id))
            }
            "find/favorite" -> {
                val u = auth()
                val f = Fav(p("type"), p("id"))
                val known = when (f.type) {
                    "4" -> s.galleryPosts.any { it.postId == f.id }
                    "5" -> s.humorPosts.any { it.id == f.id }
                    else -> false
                }
                if (!known) fail("内容不存在")
                val list = s.favourites.getOrPut(u.id) { mutableListOf() }
                if (!list.remove(f)) list.add(0, f)
                mapOf("favorite_num" to favCount(f))
            }
            "find/favorites" -> {
                val uid = p("user_id")
                val type = p("type")
                val ids = s.favourites[uid].orEmpty().filter { it.type == type }.map { it.id }.page(page())
                when (type) {
                    "4" -> ids.mapNotNull { id -> s.galleryPosts.find { it.postId == id } }.map {
                        mapOf("id" to it.postId, "cut_id" to it.cutId, "head_path" to abs(it.headPath), "content" to it.content,
                            "create_time" to it.createTime, "lottery_id" to it.lotteryId)
                    }
                    "5" -> ids.mapNotNull { id -> s.humorPosts.find { it.id == id } }.map {
                        mapOf("id" to it.id, "head_path" to it.images.map(::abs), "content" to it.content,
                            "create_time" to it.createTime, "lottery_id" to it.lotteryId)
                    }
                    else -> fail("参数错误")
                }
            }
            else -> fail("接口不存在: $path")
        }

        fun lottery() = s.lotteries[p("lottery_id")] ?: fail("彩种不存在")
        /** The post's comments, newest first. */
        fun comments() = s.comments.filter { it.postId == p("id") }.sortedByDescending { it.id }
        fun row(c: Comment) = mapOf("id" to c.id.toString(), "nickname" to c.nickname, "content" to c.content,
            "create_time" to c.createTime, "reply" to c.reply)
    }
}
