// Login endpoints of the stand-in backend: phone + SMS code, the code checked against what the SMS stand-in sent.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import cn.smssdk.SMSSDK;

import com.cyteren.employ.bean.LoginCheckBean;

import java.util.HashMap;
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
            Map<String, Object> data = new HashMap<>();
            data.put("account_id", account.id);
            data.put("user_type", account.type);
            data.put("phone", account.phone);
            data.put("uuid", account.uuid);
            data.put("name", account.name);
            data.put("nickname", account.nickname);
            data.put("unionid", account.unionid);
            data.put("sessionid", call.state.login(account));
            return ok(data);
        });
    }
}
