// Discover endpoints of the stand-in backend: the type tabs and the articles of data.json ("discover_types",
// "discover_articles"), with the views, likes and shares that requests add. An article's page is kept in the
// server's storage, where its URL points.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.FoundBean;
import com.cyteren.employ.bean.FoundDetailBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class DiscoverEndpoints {
    static void register(StandInServer server) {
        server.add("GET", "v3/discover/type", call -> ok(server.data.getAsJsonArray("discover_types")));
        // the articles of one type, newest first
        server.add("GET", "v3/discover/index", call -> {
            int type = call.intParam("type_id");
            List<FoundBean> list = new ArrayList<>();
            for (JsonElement element : server.data.getAsJsonArray("discover_articles")) {
                JsonObject article = element.getAsJsonObject();
                if (article.get("type_id").getAsInt() != type) continue;
                FoundBean bean = new FoundBean();
                bean.id = article.get("id").getAsInt();
                bean.cont_type = article.get("cont_type").getAsInt();
                bean.title = article.get("title").getAsString();
                bean.introduce = article.get("introduce").getAsString();
                bean.cover = article.get("cover").getAsString();
                bean.add_time = article.get("add_time").getAsLong();
                bean.lookno = call.state.articleLooks.getOrDefault(bean.id, 0);
                bean.shareno = call.state.articleShares.getOrDefault(bean.id, 0);
                bean.loveno = CommunityEndpoints.likes(call.state, 2, bean.id);
                bean.loved = CommunityEndpoints.like(call.state, call.account, 2, bean.id) == null ? 0 : 1;
                list.add(bean);
            }
            list.sort((a, b) -> Long.compare(b.add_time, a.add_time));
            return ok(CommunityEndpoints.page(list, call));
        });
        // one article, seen once more; 10004 for an article that is not there
        server.add("GET", "v3/discover/details", call -> {
            int id = call.intParam("id");
            JsonObject article = article(server, id);
            if (article == null) return fail(10004, "该文章已删除");
            String page = "article-" + id + ".html";
            call.state.files.putIfAbsent(page, article.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
            FoundDetailBean detail = new FoundDetailBean();
            detail.id = id;
            detail.url = server.base + "storage/" + page;
            detail.lookno = call.state.articleLooks.merge(id, 1, Integer::sum);
            detail.shareno = call.state.articleShares.getOrDefault(id, 0);
            detail.loveno = CommunityEndpoints.likes(call.state, 2, id);
            detail.loved = CommunityEndpoints.like(call.state, call.account, 2, id) == null ? 0 : 1;
            return ok(detail);
        });
    }

    static JsonObject article(StandInServer server, int id) {
        for (JsonElement element : server.data.getAsJsonArray("discover_articles")) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }
}
