// Login and account endpoints of the stand-in backend: phone + SMS code (the code checked against what the SMS
// stand-in sent) and WeChat login, the phone change, the WeChat switch, the invite code, the version and the badge.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import cn.smssdk.SMSSDK;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.InviteCodeBean;
import com.cyteren.employ.bean.LoginCheckBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LoginEndpoints {
    static void register(StandInServer server) {
        // status 0: no account yet (first login, the role is chosen now); 1: the phone has an account
        server.addOpen("POST", "v3/loginCheck", call -> {
            String phone = call.param("phone");
            if (phone == null || phone.isEmpty()) return fail(10001, "请输入手机号");
            LoginCheckBean check = new LoginCheckBean();
            check.status = call.state.accountByPhone(phone) == null ? 0 : 1;
            return ok(check);
        });
        server.addOpen("POST", "v3/loginnew", call -> {
            String phone = call.param("phone");
            int type = call.intParam("type");
            String sent = phone == null ? null : SMSSDK.getLastCode("86", phone);
            if (sent == null || !sent.equals(call.param("code"))) return fail(468, "验证码错误");
            if (type != 0 && type != 1) return fail(10001, "用户类型错误");
            Account account = call.state.accountByPhone(phone);
            if (account == null) account = call.state.addAccount(phone, type);
            else if (account.type != type) return fail(12345, "该手机号已在另一端注册");
            return ok(loggedIn(call, account));
        });
        // WeChat login: the WeChat authorisation code names a WeChat user; the account bound to it logs in, else 11111
        // with the unionid, which BindPhoneActivity then binds to a phone (v3/bindwxandtelnew)
        server.addOpen("POST", "v1/bingwx", call -> {
            String unionid = call.state.weChatCodes.remove(call.param("code"));
            if (unionid == null) return fail(10001, "微信授权失败");
            Account account = call.state.accountByUnionid(unionid);
            if (account != null) return ok(loggedIn(call, account));
            BaseResult<Object> unbound = fail(11111, "请绑定手机号");
            unbound.data = Map.of("unionid", unionid);
            return unbound;
        });
        // 10000: a new account with the phone, the role and the WeChat user; 20000: the phone's account (same role,
        // no other WeChat user) now also logs in with WeChat
        server.addOpen("POST", "v3/bindwxandtelnew", call -> {
            String phone = call.param("phone");
            String unionid = call.param("unionid");
            int type = call.intParam("type");
            String sent = phone == null ? null : SMSSDK.getLastCode("86", phone);
            if (sent == null || !sent.equals(call.param("code"))) return fail(468, "验证码错误");
            if (unionid == null || unionid.isEmpty()) return fail(10001, "微信授权失败");
            Account account = call.state.accountByPhone(phone);
            if (account == null) {
                if (type != 0 && type != 1) return fail(10001, "用户类型错误");
                account = call.state.addAccount(phone, type);
                account.unionid = unionid;
                return ok(loggedIn(call, account));
            }
            if (account.type != type) return fail(account.type == 0 ? 10012 : 10013, "该手机号已在另一端注册");
            if (account.unionid != null && !account.unionid.equals(unionid)) return fail(10011, "该手机号已绑定其他微信");
            account.unionid = unionid;
            BaseResult<Object> bound = ok(loggedIn(call, account));
            bound.code = 20000;
            return bound;
        });

        // settings: the WeChat login switch is on while the account is bound to a WeChat user
        server.add("POST", "v1/wxstatus", call -> ok(call.account.unionid == null ? 0 : 1));
        // status 1 binds the WeChat user that the authorisation code names, 0 unbinds
        server.add("POST", "v1/wxlog", call -> {
            if (call.intParam("status") == 0) {
                call.account.unionid = null;
                return ok(0);
            }
            String unionid = call.state.weChatCodes.remove(call.param("code"));
            if (unionid == null) return fail(10001, "微信授权失败");
            Account other = call.state.accountByUnionid(unionid);
            if (other != null && other != call.account) return fail(10011, "该微信已绑定其他账号");
            call.account.unionid = unionid;
            return ok(1);
        });

        // phone change: first the old number with its SMS code, then the new number with its own
        server.add("POST", "v1/changenumber", call -> {
            String mobile = call.param("mobile");
            if (!call.account.phone.equals(mobile)) return fail(10010, "手机号码不一致");
            String sent = SMSSDK.getLastCode("86", mobile);
            if (sent == null || !sent.equals(call.param("code"))) return fail(468, "验证码错误");
            call.account.phoneVerified = true;
            return ok(null);
        });
        server.add("POST", "v3/changePhone", call -> {
            String mobile = call.param("mobile");
            if (!call.account.phoneVerified) return fail(10010, "请先验证原手机号");
            String sent = mobile == null ? null : SMSSDK.getLastCode("86", mobile);
            if (sent == null || !sent.equals(call.param("code"))) return fail(468, "验证码错误");
            if (call.state.accountByPhone(mobile) != null) return fail(10011, "此手机号已注册");
            call.account.phone = mobile;
            call.account.phoneVerified = false;
            return ok(null);
        });

        // invite code: the phone number of the account that invited this one, entered once
        server.add("GET", "v1/isremind", call -> {
            InviteCodeBean remind = new InviteCodeBean();
            remind.is_remind = call.account.inviter == 0 ? 1 : 0;
            return ok(remind);
        });
        server.add("POST", "v1/invitecode", call -> {
            String code = call.param("code");
            if (code == null || code.isEmpty()) return fail(10001, "请输入邀请码");
            if (call.account.inviter != 0) return fail(10002, "已填写过邀请码");
            Account inviter = call.state.accountByPhone(code);
            if (inviter == null || inviter == call.account) return fail(10003, "邀请码有误");
            call.account.inviter = inviter.id;
            return ok(null);
        });

        // the current version of each app type: the one published since the start, else data.json's "version"
        JsonObject versions = server.data.getAsJsonObject("version");
        for (String type : versions.keySet()) {
            server.addOpen("GET", "v1/version/" + type,
                    call -> ok(call.state.versions.getOrDefault(type, versions.get(type))));
        }
        // the badge of the message tab: the session's unread system notices
        server.add("GET", "v1/newmsg", call -> {
            List<Notice> unread = new ArrayList<>();
            for (Notice notice : call.state.notices) {
                if (notice.accountId == call.account.id && notice.status != 0) unread.add(notice);
            }
            return ok(unread);
        });
    }

    /** What the app keeps of a login (LoginMineBean), with a new session. */
    static Map<String, Object> loggedIn(Call call, Account account) {
        Map<String, Object> data = new HashMap<>();
        data.put("account_id", account.id);
        data.put("user_type", account.type);
        data.put("phone", account.phone);
        data.put("uuid", account.uuid);
        data.put("name", account.name);
        data.put("nickname", account.nickname);
        data.put("unionid", account.unionid);
        data.put("sessionid", call.state.login(account));
        return data;
    }
}
