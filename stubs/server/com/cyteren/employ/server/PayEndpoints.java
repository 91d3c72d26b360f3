// Orders, payments, VIP, the 美贝 balance and the share reward of the stand-in backend. A purchase makes an unpaid
// order and answers what the payment platform needs (Alipay's order string, WeChat Pay's prepay request); only the
// platform's notice (StandInServer.payNotice, which tests alone call) pays it. Prices are data.json's "vipprices" (by
// role) and "coinprices".
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.BaseResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

class PayEndpoints {
    private static final int PAGE = 10;

    static void register(StandInServer server) {
        // the company and the craftsman endpoints differ only in the role whose VIP prices apply
        server.add("POST", "v1/companyapi/alipay", call -> alipay(server, call));
        server.add("POST", "v1/companyapi/craftsmanalipay", call -> alipay(server, call));
        server.add("POST", "v1/companyapi/wxpay", call -> wxpay(server, call));
        server.add("POST", "v1/companyapi/craftsmanwxpay", call -> wxpay(server, call));
        server.add("GET", "v1/companyapi/myorder", PayEndpoints::myOrders);
        server.add("GET", "v1/vipget", call -> vipInfo(server, call.account));
        server.add("GET", "v3/craf_vip_interface", call -> vipInfo(server, call.account));
        server.add("GET", "v3/my/account", call -> ok(Map.of("coin", call.account.coins)));
        // one 美贝 for the first share of each day; later shares that day answer 10003 (shared, no reward)
        server.add("GET", "v1/sharegetcoin", PayEndpoints::shareReward);
        server.add("GET", "v3/share_gift_coin", PayEndpoints::shareReward);
    }

    /** The payment notice: the order is paid and what it bought is added; a second notice changes nothing. */
    static void paid(State state, String tradeNo) {
        for (Order order : state.orders) {
            if (order.tradeNo.equals(tradeNo) && order.paid == 0) {
                order.paid = System.currentTimeMillis();
                Account account = state.account(order.accountId);
                account.coins += order.coins;
                if (order.vipDays > 0) {
                    account.vipUntil = Math.max(account.vipUntil, order.paid) + order.vipDays * 86_400_000L;
                }
            }
        }
    }

    /** An unpaid order for what the request names (id 0: coin_num 美贝; else the role's VIP package id), or null. */
    private static Order order(StandInServer server, Call call, int payType) {
        Order order = new Order();
        int id = call.intParam("id");
        if (id == 0) {
            order.coins = call.intParam("coin_num");
            if (order.coins <= 0) return null;
            JsonObject prices = server.data.getAsJsonObject("coinprices");
            int fee = order.coins * prices.get("each").getAsInt();
            for (JsonElement item : prices.getAsJsonArray("packages")) {
                JsonObject pack = item.getAsJsonObject();
                if (pack.get("coins").getAsInt() == order.coins) fee = pack.get("price").getAsInt();
            }
            order.fee = String.valueOf(fee);
            order.name = "购买" + order.coins + "美贝";
        } else {
            JsonObject vip = null;
            for (JsonElement item : vipPrices(server, call.account)) {
                if (item.getAsJsonObject().get("id").getAsInt() == id) vip = item.getAsJsonObject();
            }
            if (vip == null) return null;
            order.fee = vip.get("price").getAsString();
            order.name = vip.get("name").getAsString();
            order.coins = vip.get("coin_num").getAsInt();
            order.vipDays = vip.get("days").getAsInt();
        }
        order.tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (call.state.orders.size() + 1);
        order.accountId = call.account.id;
        order.payType = payType;
        call.state.orders.add(order);
        return order;
    }

    private static BaseResult<Object> alipay(StandInServer server, Call call) {
        Order order = order(server, call, 1);
        if (order == null) return fail(10001, "商品不存在");
        return ok(Map.of("order", "out_trade_no=" + order.tradeNo + "&subject=" + order.name
                + "&total_amount=" + order.fee));
    }

    /** WeChat Pay's request for the app, signed as WeChat Pay signs it (MD5 of the sorted fields and the key). */
    private static BaseResult<Object> wxpay(StandInServer server, Call call) {
        Order order = order(server, call, 2);
        if (order == null) return fail(10001, "商品不存在");
        JsonObject merchant = server.data.getAsJsonObject("wxpay");
        Map<String, Object> request = new TreeMap<>();
        request.put("appid", merchant.get("appid").getAsString());
        request.put("partnerid", merchant.get("partnerid").getAsString());
        request.put("prepayid", order.tradeNo);
        request.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        request.put("package", "Sign=WXPay");
        request.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder signed = new StringBuilder();
        request.forEach((key, value) -> signed.append(key).append('=').append(value).append('&'));
        signed.append("key=").append(merchant.get("key").getAsString());
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
            request.put("sign", String.format("%032X", new BigInteger(1, md5)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return ok(request);
    }

    /** The session's paid orders, newest first, from offset page, of the month (yyyy-MM) if given, grouped by month. */
    private static BaseResult<Object> myOrders(Call call) {
        String month = call.param("month");
        List<Order> paid = new ArrayList<>();
        for (int i = call.state.orders.size() - 1; i >= 0; i--) { // the later of two paid at once comes first
            Order order = call.state.orders.get(i);
            if (order.accountId == call.account.id && order.paid != 0
                    && (month == null || new SimpleDateFormat("yyyy-MM").format(new Date(order.paid)).equals(month))) {
                paid.add(order);
            }
        }
        paid.sort((a, b) -> Long.compare(b.paid, a.paid));
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        for (Order order : call.page(paid, PAGE)) {
            String label = new SimpleDateFormat("yyyy年MM月").format(new Date(order.paid));
            Map<String, Object> row = new HashMap<>();
            row.put("type", 0);
            row.put("pay_type", order.payType);
            row.put("time", label);
            row.put("order_type", order.name);
            row.put("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(order.paid)));
            row.put("fee", order.fee);
            groups.computeIfAbsent(label, key -> new ArrayList<>()).add(row);
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        groups.forEach((label, rows) -> answer.add(Map.of("date", label, "list", rows)));
        return ok(answer);
    }

    private static Iterable<JsonElement> vipPrices(StandInServer server, Account account) {
        return server.data.getAsJsonObject("vipprices").getAsJsonArray(String.valueOf(account.type));
    }

    /** The account's VIP end (s; 0 when not VIP) and its role's VIP packages. */
    private static BaseResult<Object> vipInfo(StandInServer server, Account account) {
        Map<String, Object> info = new HashMap<>();
        info.put("is_vip", Map.of("vip_rest_time", account.isVip() ? account.vipUntil / 1000 : 0));
        info.put("vip_price", vipPrices(server, account));
        return ok(info);
    }

    private static BaseResult<Object> shareReward(Call call) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (today.equals(call.state.shareRewards.get(call.account.id))) return fail(10003, "今日分享奖励已领取");
        call.state.shareRewards.put(call.account.id, today);
        call.account.coins += 1;
        return ok(Map.of("coin", call.account.coins));
    }
}
