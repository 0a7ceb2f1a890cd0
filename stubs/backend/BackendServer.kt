// Stand-in for the app's own backend: the "mobile orchestration" REST API behind
// https://mobile-orchestration.insurer.example and https://mobile-orchestration.portal.example (every
// Retrofit interface under api/v2/...), which can't be had. A small HTTP server on 127.0.0.1 (JDK
// com.sun.net.httpserver) with in-memory state (BackendState) seeded with one demo customer. Each
// part of the app adds the endpoints its jobs call in its own file (backend.<Part>Endpoints), with real
// handling: a POST is validated and stored, a later GET returns what was stored, amounts are computed.
package backend

import app.network.BaseUrl
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Start it with [start] (tests and the start command do), which also points [BaseUrl] at it.
 * A part adds endpoints in its own file:
 *
 * ```
 * object MoneyEndpoints : BackendServer.Part {
 *     override fun register() {
 *         BackendServer.route("GET", "api/v2/banking/metadata") { req -> BackendServer.ok(...) }
 *         BackendServer.route("POST", "api/v2/contract/{contractId}/claim", authenticated { req, account -> ... })
 *     }
 * }
 * ```
 * and the server registers every object named in [PARTS] that exists on the class path.
 */
object BackendServer {

    /** A part's endpoints; [register] calls [route] for each. */
    interface Part {
        fun register()
    }

    /** The parts' endpoint objects, looked up by name when the server first starts. */
    val PARTS = listOf("Core", "Start", "Auth", "Home", "Money", "Rewards", "Profile", "Push")
        .map { "backend.${it}Endpoints" }

    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true }

    class Request(
        val method: String,
        /** Path without the leading slash or the query, e.g. "api/v2/customer". */
        val path: String,
        val pathParams: Map<String, String>,
        val query: Map<String, String>,
        private val headers: Map<String, String>,
        val bodyText: String,
    ) {
        /** The JSON body; [JsonNull] when there is none. Throws [BadRequest] on malformed JSON. */
        val body: JsonElement by lazy {
            if (bodyText.isBlank()) JsonNull
            else try { json.parseToJsonElement(bodyText) } catch (e: Exception) { throw BadRequest("Malformed JSON body") }
        }

        /** The body as an object; throws [BadRequest] when it isn't one. */
        val bodyObject: JsonObject get() = body as? JsonObject ?: throw BadRequest("A JSON object body is required")

        /** The body's text field [key]; throws [BadRequest] (400) when it is missing or blank. */
        fun requireString(key: String): String =
            (bodyObject[key] as? JsonPrimitive)?.contentOrNull?.takeIf { it.isNotBlank() } ?: throw BadRequest("$key is required")

        fun header(name: String): String? = headers[name.lowercase()]

        fun path(name: String): String = pathParams.getValue(name)

        /** The bearer token of the Authorization header, if any. */
        val bearerToken: String? get() = header("Authorization")?.removePrefix("Bearer ")?.trim()?.takeIf { it.isNotEmpty() }
    }

    class Reply(val status: Int, val body: JsonElement? = null, val headers: Map<String, String> = emptyMap(), val bytes: ByteArray? = null)

    /** Thrown by a handler to answer 400 with [message]. */
    class BadRequest(message: String) : RuntimeException(message)

    private class Route(val method: String, val segments: List<String>, val handler: (Request) -> Reply)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private var partsRegistered = false

    /** The in-memory data; reseeded by every [start]. */
    @Volatile
    var state = BackendState()
        private set

    /** The running server's base URL ("http://127.0.0.1:<port>/"), or null before [start]. */
    @Volatile
    var baseUrl: String? = null
        private set

    /**
     * Adds an endpoint. [pathPattern] is the path after the host, with or without a leading slash, with
     * `{name}` for a path segment ([Request.path]). A later route for the same method and pattern
     * replaces the earlier one.
     */
    @JvmStatic
    @Synchronized
    fun route(method: String, pathPattern: String, handler: (Request) -> Reply) {
        val segments = pathPattern.trim('/').split('/')
        routes.removeAll { it.method == method.uppercase() && it.segments == segments }
        routes.add(Route(method.uppercase(), segments, handler))
    }

    /**
     * Starts the server on 127.0.0.1 ([port] 0 = any free port), seeds fresh state, points
     * [BaseUrl.override] at it and returns its base URL. Called again while running, it keeps the same
     * server and port (so clients already built still reach it) and only reseeds the state.
     */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0): String {
        if (!partsRegistered) {
            partsRegistered = true
            for (name in PARTS) {
                val part = try { Class.forName(name) } catch (e: ClassNotFoundException) { continue }
                (part.getField("INSTANCE").get(null) as Part).register()
            }
        }
        state = BackendState()
        baseUrl?.let { BaseUrl.override = it; return it }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
        http.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stand-in").apply { isDaemon = true } }
        // Started from a daemon thread, so the server's dispatcher thread is a daemon too and never keeps the JVM alive.
        Thread { http.start() }.apply { isDaemon = true; start(); join() }
        server = http
        val url = "http://127.0.0.1:${http.address.port}/"
        baseUrl = url
        BaseUrl.override = url
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        baseUrl = null
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath.trim('/')
        val reply = try {
            val segments = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
            val (route, params) = synchronized(this) {
                routes.asSequence().filter { it.method == method }
                    .mapNotNull { r -> match(r.segments, segments)?.let { r to it } }.firstOrNull()
            } ?: (null to emptyMap())
            if (route == null) {
                error(404, "No endpoint for $method /$path")
            } else {
                val request = Request(
                    method, path, params, parseQuery(exchange.requestURI.rawQuery),
                    exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.joinToString(",") },
                    exchange.requestBody.readBytes().toString(Charsets.UTF_8),
                )
                // One request at a time touches the state.
                synchronized(state) { route.handler(request) }
            }
        } catch (e: BadRequest) {
            error(400, e.message ?: "Bad request")
        } catch (e: Exception) {
            error(500, e.toString())
        }
        val bytes = reply.bytes ?: reply.body?.let { json.encodeToString(JsonElement.serializer(), it).toByteArray() }
        if (reply.bytes == null && bytes != null) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(reply.status, if (bytes == null || reply.status == 204) -1 else bytes.size.toLong())
        if (bytes != null && reply.status != 204) exchange.responseBody.use { it.write(bytes) }
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = HashMap<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{") && p.endsWith("}")) params[p.substring(1, p.length - 1)] = segments[i]
            else if (p != segments[i]) return null
        }
        return params
    }

    /** A repeated parameter (`offers=a&offers=b`) keeps every value, joined with commas. */
    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
            val (k, v) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }.groupBy({ it.first }, { it.second }).mapValues { it.value.joinToString(",") }

    // Replies

    @JvmStatic fun ok(body: JsonElement) = Reply(200, body)
    @JvmStatic fun created(body: JsonElement) = Reply(201, body)
    @JvmStatic fun noContent() = Reply(204)

    /** An error reply with a {"code", "message"} body. */
    @JvmStatic
    fun error(status: Int, message: String) = Reply(status, buildJsonObject {
        put("code", status)
        put("message", message)
    })

    /**
     * Wraps a handler that needs a signed-in customer: the request's bearer token must be a live access
     * token (see [BackendState.accountForAccessToken]), otherwise the reply is 401.
     */
    @JvmStatic
    fun authenticated(handler: (Request, BackendState.Account) -> Reply): (Request) -> Reply = { request ->
        val account = request.bearerToken?.let { state.accountForAccessToken(it) }
        if (account == null) error(401, "Missing, unknown or expired access token") else handler(request, account)
    }

    /** Runs the stand-in alone: `BackendServer [port]`. */
    @JvmStatic
    fun main(args: Array<String>) {
        println(start(args.firstOrNull()?.toInt() ?: 0))
        Thread.currentThread().join()
    }
}
