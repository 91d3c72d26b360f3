// Stand-in for the app's backend (https://admin.example/api/): an in-process HTTP server on 127.0.0.1 with an
// ephemeral port, over in-memory State. Each endpoint answers BaseResult JSON computed from the state and the request.
package com.cyteren.employ.server;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.VersionBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StandInServer {
    public interface Endpoint {
        BaseResult<?> handle(Call call);
    }

    private static StandInServer running;
    /** Kept across stop(), so that a server started again answers at the address ApiClient already holds. */
    private static int port;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Endpoints that answer without a logged-in session; every other one answers 10010 to a request without one. */
    private final Set<String> open = new HashSet<>();
    private final Gson gson = new Gson();
    State state = new State();
    /** The backend's reference data (job categories ...), read from data.json beside this class. */
    final JsonObject data;
    final String base;

    /** Starts the server once (later calls return the running one, its state emptied) and points ApiClient at it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) running = new StandInServer();
        else running.state = new State();
        System.setProperty("employ.api.base", running.base);
        return running;
    }

    public static synchronized void stop() {
        if (running != null) running.http.stop(0);
        running = null;
    }

    public String baseUrl() {
        return base;
    }

    private StandInServer() throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                StandInServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        port = http.getAddress().getPort();
        base = "http://127.0.0.1:" + port + "/api/";
        LoginEndpoints.register(this);
        CategoryEndpoints.register(this);
        ResumeEndpoints.register(this);
        ShieldEndpoints.register(this);
        PayEndpoints.register(this);
        CommunityEndpoints.register(this);
        DiscoverEndpoints.register(this);
        ReportEndpoints.register(this);
        CompanyEndpoints.register(this);
        JobEndpoints.register(this);
        HomeEndpoints.register(this);
        MessageEndpoints.register(this);
        JobPageEndpoints.register(this);
        InterviewEndpoints.register(this);
        CollectEndpoints.register(this);
        CompanyPageEndpoints.register(this);
        PersonEndpoints.register(this);
        http.createContext("/api/storage/", this::storage);
        http.createContext("/api/", this::dispatch);
        http.start();
    }

    // What only the backend's people or a payment platform do; tests alone call these.

    /** Adds 美贝 to the account, as a purchase would. */
    public void grantCoins(int accountId, int coins) {
        synchronized (state) {
            state.account(accountId).coins += coins;
        }
    }

    /** Makes the account VIP for the given days, as a purchase would. */
    public void grantVip(int accountId, int days) {
        synchronized (state) {
            Account account = state.account(accountId);
            account.vipUntil = Math.max(account.vipUntil, System.currentTimeMillis()) + days * 86_400_000L;
        }
    }

    /**
     * WeChat's answer to an authorisation by the WeChat user with this unionid: a one-use code, which the WeChat app
     * hands to the app and the backend then exchanges for the unionid.
     */
    public String authoriseWeChat(String unionid) {
        synchronized (state) {
            String code = UUID.randomUUID().toString();
            state.weChatCodes.put(code, unionid);
            return code;
        }
    }

    /** Publishes a new version of the app type (1: Android) with its package, kept in storage as employ.apk. */
    public void publishVersion(int type, String versionno, String info, byte[] apk) {
        synchronized (state) {
            VersionBean version = new VersionBean();
            version.versionno = versionno;
            version.info = info;
            state.versions.put(String.valueOf(type), version);
            state.files.put("employ.apk", apk);
        }
    }

    /** The payment platform's notice that the order (its trade number, as the platform holds it) is paid. */
    public void payNotice(String tradeNo) {
        synchronized (state) {
            PayEndpoints.paid(state, tradeNo);
        }
    }

    /** The reports received, as the backend's people review them: type, id, content and images (picture URLs). */
    public List<Map<String, Object>> reports() {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            for (Report report : state.reports) {
                Map<String, Object> item = new HashMap<>();
                item.put("type", report.type);
                item.put("id", report.targetId);
                item.put("content", report.content);
                item.put("images", new ArrayList<>(report.images));
                list.add(item);
            }
        }
        return list;
    }

    /** The review of the company's pending authentication: approved (no perk comes with it), told in a notice. */
    public void approveAuthentication(int accountId) {
        synchronized (state) {
            Company company = pending(accountId);
            Notice.send(state, accountId, company.authStatus == 3 ? 6 : 10, "认证成功", "您的企业认证已通过", null);
            company.authStatus = company.authStatus == 3 ? 1 : 6;
        }
    }

    /** The review of the company's pending authentication: refused, told in a notice; an earlier approval stands. */
    public void refuseAuthentication(int accountId, String reason) {
        synchronized (state) {
            Company company = pending(accountId);
            Notice.send(state, accountId, company.authStatus == 3 ? 7 : 11, "认证失败", reason, null);
            company.authStatus = company.authStatus == 3 ? 2 : 5;
        }
    }

    private Company pending(int accountId) {
        Company company = state.company(state.account(accountId));
        if (company == null || (company.authStatus != 3 && company.authStatus != 4)) {
            throw new IllegalStateException("no authentication pending for account " + accountId);
        }
        return company;
    }

    /** Registers the handler of one endpoint, e.g. add("POST", "v3/loginnew", ...); a {name} segment is a parameter. */
    void add(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + path, endpoint);
    }

    /** Registers an endpoint that answers without a session (login, version ...). */
    void addOpen(String method, String path, Endpoint endpoint) {
        add(method, path, endpoint);
        open.add(path);
    }

    static BaseResult<Object> ok(Object data) {
        return result(10000, "success", data);
    }

    static BaseResult<Object> fail(int code, String msg) {
        return result(code, msg, null);
    }

    private static BaseResult<Object> result(int code, String msg, Object data) {
        BaseResult<Object> result = new BaseResult<>();
        result.code = code;
        result.msg = msg;
        result.data = data;
        return result;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> vars = new HashMap<>();
        String template = match(exchange.getRequestMethod(), path, vars);
        if (template == null) {
            send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        BaseResult<?> result;
        synchronized (state) {
            Call call = new Call(exchange, state);
            call.query.putAll(vars);
            result = call.account == null && !open.contains(template) ? fail(10010, "请先登录")
                    : endpoints.get(exchange.getRequestMethod() + " " + template).handle(call);
        }
        json(exchange, result);
    }

    /** The registered path that answers the request, e.g. "v3/my/hideresume/{hide}", with its {names} put in vars. */
    private String match(String method, String path, Map<String, String> vars) {
        if (endpoints.containsKey(method + " " + path)) return path;
        String[] parts = path.split("/");
        for (String key : endpoints.keySet()) {
            if (!key.startsWith(method + " ")) continue;
            String[] pattern = key.substring(method.length() + 1).split("/");
            if (pattern.length != parts.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                if (pattern[i].startsWith("{")) found.put(pattern[i].substring(1, pattern[i].length() - 1), parts[i]);
                else same = pattern[i].equals(parts[i]);
            }
            if (same) {
                vars.putAll(found);
                return key.substring(method.length() + 1);
            }
        }
        return null;
    }

    /** Storage: PUT storage/{file name} keeps the bytes and answers their URL; GET on that URL serves them. */
    private void storage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/storage/".length());
        if (exchange.getRequestMethod().equals("PUT")) {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            if (bytes.length == 0) {
                json(exchange, fail(10001, "文件为空"));
                return;
            }
            int dot = name.lastIndexOf('.');
            String key = (state.files.size() + 1) + (dot < 0 ? "" : name.substring(dot));
            state.files.put(key, bytes);
            json(exchange, ok(base + "storage/" + key));
            return;
        }
        byte[] bytes = state.files.get(name);
        if (bytes == null) {
            send(exchange, 404, "text/plain", ("no file " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(exchange, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private void json(HttpExchange exchange, BaseResult<?> result) throws IOException {
        send(exchange, 200, "application/json;charset=utf-8", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
