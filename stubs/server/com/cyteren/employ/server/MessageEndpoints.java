// Message endpoints of the stand-in backend: the session's system notices (Notice, newest first; mark read, delete),
// the likes the session's posts received, and the account behind an IM user name (the account's uuid).
// Lists are paged as CommunityEndpoints pages them: "page" is the number of items the app already shows.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.MessageLoveBean;
import com.cyteren.employ.bean.ResumeIdBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MessageEndpoints {
    static void register(StandInServer server) {
        // user_type is the app's role, which the session already names
        server.add("GET", "v3/message/systemmsgnew", call -> {
            List<Notice> mine = new ArrayList<>();
            for (Notice notice : call.state.notices) {
                if (notice.accountId == call.account.id) mine.add(notice);
            }
            Collections.reverse(mine);
            return ok(CommunityEndpoints.page(mine, call));
        });
        server.add("PUT", "v1/editstatus", call -> {
            Notice notice = notice(call);
            if (notice == null) return fail(10004, "该消息不存在");
            notice.status = 0;
            notice.unread_count = 0;
            return ok(null);
        });
        server.add("DELETE", "v1/delmsg", call -> {
            Notice notice = notice(call);
            if (notice == null) return fail(10004, "该消息不存在");
            call.state.notices.remove(notice);
            return ok(null);
        });

        // the likes others gave the session's posts, newest first, with the liker and the post
        server.add("GET", "v3/love/index", call -> {
            List<MessageLoveBean> loves = new ArrayList<>();
            for (Like like : call.state.likes) {
                Post post = like.type == 1 ? CommunityEndpoints.post(call.state, like.itemId) : null;
                if (post == null || post.accountId != call.account.id || like.accountId == post.accountId) continue;
                Account liker = call.state.account(like.accountId);
                MessageLoveBean love = new MessageLoveBean();
                love.type = post.type;
                love.user_account_id = liker.id;
                love.user_type = liker.type;
                love.add_time = (int) like.addTime;
                love.name = name(liker);
                love.logo = ResumeEndpoints.text(liker.icon);
                love.content = post.content;
                love.image = new ArrayList<>(post.images);
                love.cover = post.cover;
                loves.add(love);
            }
            Collections.reverse(loves);
            return ok(CommunityEndpoints.page(loves, call));
        });

        // the account an IM user name stands for: its id and role
        server.add("GET", "v3/get_craf_or_com_byuuid", call -> {
            for (Account account : call.state.accounts) {
                if (!account.uuid.equals(call.param("uuid"))) continue;
                ResumeIdBean id = new ResumeIdBean();
                id.id = account.id;
                id.user_type = account.type;
                return ok(id);
            }
            return fail(10004, "该用户不存在");
        });
    }

    /** The name others see: the job seeker's nickname or the company's name. */
    static String name(Account account) {
        return ResumeEndpoints.text(account.type == 0 ? account.nickname : account.name);
    }

    /** The session's notice with the request's id, or null. */
    private static Notice notice(Call call) {
        String id = call.param("id");
        for (Notice notice : call.state.notices) {
            if (notice.accountId == call.account.id && String.valueOf(notice.id).equals(id)) return notice;
        }
        return null;
    }
}
