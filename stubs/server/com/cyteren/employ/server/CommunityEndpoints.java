// Community endpoints of the stand-in backend: posts (text and pictures, or a video), the feed, one post, delete,
// likes of posts and discover articles, share counts, topics (data.json "topics"), the video feed, the community
// homepages of a job seeker or a company, a person's posts, pictures and videos, and where a tap on an author leads.
// Lists are newest first; "page" is the number of items the app already shows.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CraftsmanDynamicsDetailbean;
import com.cyteren.employ.bean.DetailCheckBean;
import com.cyteren.employ.bean.DynamicBean;
import com.cyteren.employ.bean.EnterpriseDynamicDetailBean;
import com.cyteren.employ.bean.NumberBean;
import com.cyteren.employ.bean.PictureBean;
import com.cyteren.employ.bean.TagBean;
import com.cyteren.employ.bean.TopicsDetailBean;
import com.cyteren.employ.bean.VideoBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class CommunityEndpoints {
    static final int PAGE = 20;

    static void register(StandInServer server) {
        JsonArray topics = server.data.getAsJsonArray("topics");
        server.add("POST", "v3/social/image-article", call -> {
            String content = text(call.param("content"));
            List<String> images = split(call.param("image"));
            if (content.isEmpty() && images.isEmpty()) return fail(10001, "请上传图片或文字");
            if (images.size() > 9) return fail(10001, "最多上传9张图片");
            newPost(call, 1, content).images.addAll(images);
            return ok(null);
        });
        server.add("POST", "v3/social/video-article", call -> {
            String video = text(call.param("video"));
            if (video.isEmpty()) return fail(10001, "请上传视频");
            Post post = newPost(call, 2, text(call.param("content")));
            post.video = video;
            post.cover = call.param("cover");
            return ok(null);
        });
        server.add("GET", "v3/social/index", call -> ok(page(dynamics(call, post -> true), call)));
        server.add("GET", "v3/social/single", call -> {
            Post post = post(call.state, call.intParam("id"));
            return post == null ? fail(10004, "该动态已被删除") : ok(dynamic(call.state, post, call.account));
        });
        // 1: the post is there; 2: it was deleted
        server.add("GET", "v3/social/checkisdel", call -> ok(post(call.state, call.intParam("id")) == null ? 2 : 1));
        server.add("GET", "v3/social/del", call -> {
            Post post = post(call.state, call.intParam("id"));
            if (post == null) return fail(10004, "该动态已被删除");
            if (post.accountId != call.account.id) return fail(10003, "只能删除自己的动态");
            post.deleted = true;
            return ok(null);
        });
        // the video length allowed: "1" up to 60 s (VIP's "1分钟视频动态"), "2" up to 15 s
        server.add("GET", "v3/social/validateuser", call -> ok(call.account.isVip() ? "1" : "2"));

        server.add("POST", "v3/love/add", call -> love(server, call, true));
        server.add("POST", "v3/love/del", call -> love(server, call, false));
        // one more share of an item: type 1 a post, type 2 a discover article
        server.add("GET", "v3/share/index", call -> {
            int type = call.intParam("type");
            int id = call.intParam("id");
            Map<String, Object> count = new HashMap<>();
            if (type == 1) {
                Post post = post(call.state, id);
                if (post == null) return fail(10004, "该动态已被删除");
                count.put("shareno", ++post.shareno);
            } else if (type == 2) {
                if (DiscoverEndpoints.article(server, id) == null) return fail(10004, "该文章已删除");
                count.put("shareno", call.state.articleShares.merge(id, 1, Integer::sum));
            } else {
                return fail(10001, "类型错误");
            }
            return ok(count);
        });

        server.add("GET", "v3/topic/index", call -> {
            List<TagBean> tags = new ArrayList<>();
            for (JsonElement topic : topics) {
                TagBean tag = new TagBean();
                tag.name = topic.getAsJsonObject().get("name").getAsString();
                tags.add(tag);
            }
            return ok(page(tags, call));
        });
        // a topic's posts; 10000 with the topic's info for a topic of data.json, 10004 with the posts alone for another
        // #name#, 10003 without a name
        server.add("GET", "v3/topic/usertopic", call -> {
            String name = text(call.param("name"));
            if (name.isEmpty()) return fail(10003, "该话题不存在");
            String tag = "#" + name + "#";
            TopicsDetailBean detail = new TopicsDetailBean();
            detail.list = page(dynamics(call, post -> post.content.contains(tag)), call);
            for (JsonElement element : topics) {
                JsonObject topic = element.getAsJsonObject();
                if (!topic.get("name").getAsString().equals(name)) continue;
                detail.name = name;
                detail.cover = topic.get("cover").getAsString();
                detail.introduce = topic.get("introduce").getAsString();
                LinkedHashSet<Integer> authors = new LinkedHashSet<>();
                for (Post post : live(call.state, post -> post.content.contains(tag))) authors.add(post.accountId);
                detail.useno = authors.size();
                return ok(detail);
            }
            BaseResult<Object> result = ok(detail);
            result.code = 10004;
            return result;
        });

        // the video posts, of one author (account_id, -1 for all) or one topic; the tapped one (social_id) first
        server.add("GET", "v3/get_video", call -> {
            int author = call.intParam("account_id");
            String topic = call.param("topic");
            List<Post> videos = live(call.state, post -> post.type == 2 && (author == -1 || post.accountId == author)
                    && (topic == null || post.content.contains("#" + topic + "#")));
            Post first = post(call.state, call.intParam("social_id"));
            if (videos.remove(first)) videos.add(0, first);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post post : page(videos, call)) {
                DynamicBean bean = dynamic(call.state, post, call.account);
                Map<String, Object> video = new HashMap<>();
                video.put("id", post.id);
                video.put("account_id", post.accountId);
                video.put("user_type", bean.user_type);
                video.put("loved", bean.loved);
                video.put("loveno", bean.loveno);
                video.put("shareno", post.shareno);
                video.put("nickname", bean.user_type == 0 ? bean.nickname : bean.name);
                video.put("icon", bean.icon);
                video.put("video", post.video);
                video.put("cover", post.cover);
                video.put("content", post.content);
                list.add(video);
            }
            return ok(list);
        });

        // the community homepages; coll: whether the viewer follows the author
        server.add("GET", "v3/craftsman/homepage", call -> {
            Account author = find(call.state, call.intParam("account_id"));
            if (author == null || author.type != 0) return fail(10004, "该用户不存在");
            CraftsmanDynamicsDetailbean page = new CraftsmanDynamicsDetailbean();
            page.account_id = author.id;
            page.nickname = author.nickname;
            page.icon = author.icon;
            page.coll = call.state.collect(call.account.id, Collect.PERSON, author.id) == null ? 0 : 1;
            page.list = page(dynamics(call, post -> post.accountId == author.id), call);
            return ok(page);
        });
        server.add("GET", "v3/company/homepage", call -> {
            Account author = find(call.state, call.intParam("account_id"));
            if (author == null || author.type != 1) return fail(10004, "该企业不存在");
            EnterpriseDynamicDetailBean page = new EnterpriseDynamicDetailBean();
            page.account_id = author.id;
            page.name = author.name;
            page.logo = author.icon;
            page.coll = call.state.collect(call.account.id, Collect.COMPANY, author.id) == null ? 0 : 1;
            page.list = page(dynamics(call, post -> post.accountId == author.id), call);
            return ok(page);
        });
        // a person's (or company's) posts, pictures and videos: the tabs of PersonDetailActivity, MyResumeActivity and
        // the company pages
        server.add("GET", "v3/craftsman/personsocial", call -> {
            int id = call.intParam("id");
            return ok(page(dynamics(call, post -> post.accountId == id), call));
        });
        server.add("GET", "v3/craftsman/personpics", call -> {
            int id = call.intParam("id");
            List<PictureBean> pictures = new ArrayList<>();
            for (Post post : live(call.state, post -> post.accountId == id)) {
                for (String image : post.images) {
                    PictureBean picture = new PictureBean();
                    picture.image = image;
                    pictures.add(picture);
                }
            }
            return ok(page(pictures, call));
        });
        server.add("GET", "v3/craftsman/personvideo", call -> {
            int id = call.intParam("id");
            List<VideoBean> videos = new ArrayList<>();
            for (Post post : live(call.state, post -> post.accountId == id && post.type == 2)) {
                VideoBean video = new VideoBean();
                video.id = post.id;
                video.cover = post.cover;
                video.video = post.video;
                videos.add(video);
            }
            return ok(page(videos, call));
        });

        // where a tap on an author leads: myself, 1 my resume (job seeker) or 6 my company page; another job seeker,
        // 5 the resume page once there is a resume (its nickname), else 2 the community homepage; another company,
        // 8 the company page once its info is saved, else 7 the community homepage
        server.add("POST", "v3/homepage/indexnew", call -> {
            Account author = find(call.state, call.intParam("account_id"));
            if (author == null) return fail(10004, "该用户不存在");
            DetailCheckBean check = new DetailCheckBean();
            if (author.id == call.account.id) check.type_status = author.type == 0 ? 1 : 6;
            else if (author.type == 0) check.type_status = author.nickname == null ? 2 : 5;
            else check.type_status = call.state.company(author).infoSaved ? 8 : 7;
            return ok(check);
        });
    }

    /**
     * 10000 with the new count; with the count as it is, when the like is already there (add) or not (del), 10004
     * for a post and 10003 for an article, as their callers read it.
     */
    private static BaseResult<?> love(StandInServer server, Call call, boolean add) {
        int type = call.intParam("type");
        int id = call.intParam("id");
        if (type == 1 ? post(call.state, id) == null : type != 2 || DiscoverEndpoints.article(server, id) == null) {
            return fail(10002, type == 1 ? "该动态已被删除" : "该文章已删除");
        }
        Like like = like(call.state, call.account, type, id);
        boolean changes = add == (like == null);
        if (changes && add) {
            like = new Like();
            like.accountId = call.account.id;
            like.type = type;
            like.itemId = id;
            like.addTime = System.currentTimeMillis() / 1000;
            call.state.likes.add(like);
            Post post = type == 1 ? post(call.state, id) : null;
            if (post != null && post.accountId != call.account.id) {
                Notice.send(call.state, post.accountId, 12, "赞了你", MessageEndpoints.name(call.account) + "赞了你的动态",
                        call.account.icon);
            }
        } else if (changes) {
            call.state.likes.remove(like);
        }
        NumberBean count = new NumberBean();
        count.num = likes(call.state, type, id);
        BaseResult<Object> result = ok(count);
        if (!changes) {
            result.code = type == 1 ? 10004 : 10003;
            result.msg = add ? "已点赞" : "未点赞";
        }
        return result;
    }

    static Like like(State state, Account account, int type, int id) {
        for (Like like : state.likes) {
            if (like.accountId == account.id && like.type == type && like.itemId == id) return like;
        }
        return null;
    }

    static int likes(State state, int type, int id) {
        int count = 0;
        for (Like like : state.likes) {
            if (like.type == type && like.itemId == id) count++;
        }
        return count;
    }

    private static Post newPost(Call call, int type, String content) {
        Post post = new Post();
        post.id = call.state.posts.size() + 1;
        post.accountId = call.account.id;
        post.type = type;
        post.content = content;
        post.addTime = System.currentTimeMillis() / 1000;
        call.state.posts.add(post);
        return post;
    }

    /** The post with this id, or null if there is none or it was deleted. */
    static Post post(State state, int id) {
        for (Post post : state.posts) {
            if (post.id == id) return post.deleted ? null : post;
        }
        return null;
    }

    /** The posts not deleted that pass the filter, newest first. */
    static List<Post> live(State state, Predicate<Post> filter) {
        List<Post> posts = new ArrayList<>();
        for (Post post : state.posts) {
            if (!post.deleted && filter.test(post)) posts.add(post);
        }
        Collections.reverse(posts);
        return posts;
    }

    private static List<DynamicBean> dynamics(Call call, Predicate<Post> filter) {
        List<DynamicBean> list = new ArrayList<>();
        for (Post post : live(call.state, filter)) list.add(dynamic(call.state, post, call.account));
        return list;
    }

    /** A post as the app shows it to the viewer: its author's name and picture, the counts, the viewer's like. */
    static DynamicBean dynamic(State state, Post post, Account viewer) {
        Account author = state.account(post.accountId);
        DynamicBean bean = new DynamicBean();
        bean.id = post.id;
        bean.account_id = author.id;
        bean.type = post.type;
        bean.user_type = author.type;
        bean.user_type_name = author.type == 0 ? "求职者" : "企业";
        bean.nickname = author.nickname;
        bean.name = author.name;
        bean.icon = author.icon;
        bean.logo = author.icon;
        bean.content = post.content;
        bean.image = new ArrayList<>(post.images);
        bean.cover = post.cover;
        bean.add_time = post.addTime;
        bean.loved = like(state, viewer, 1, post.id) == null ? 0 : 1;
        bean.loveno = likes(state, 1, post.id);
        bean.shareno = post.shareno;
        return bean;
    }

    static Account find(State state, int id) {
        for (Account account : state.accounts) {
            if (account.id == id) return account;
        }
        return null;
    }

    /** The page after the items the app already shows ("page" is their number). */
    static <T> List<T> page(List<T> all, Call call) {
        return call.page(all, PAGE);
    }

    static String text(String value) {
        return value == null ? "" : value.trim();
    }

    /** The picture URLs the app joins with "|-|". */
    static List<String> split(String joined) {
        return text(joined).isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split("\\|-\\|")));
    }
}
