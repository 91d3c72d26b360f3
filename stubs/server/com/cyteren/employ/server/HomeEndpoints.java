// The home tabs and their search in the stand-in backend: the banners (data.json "banners", their pictures and
// pages kept in storage), the nudge bar's state, the listed job seekers (saved resumes not hidden, nor shielded from
// the asking company) and jobs (online jobs of authenticated companies) with their filters, sorts and pages, the
// companies found, the suggestions as the user types and the hot searches (the keywords most users searched).
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.BannerBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CraftsManBean;
import com.cyteren.employ.bean.CraftsmanHomeBean;
import com.cyteren.employ.bean.EnterpriseBean;
import com.cyteren.employ.bean.EnterpriseHomePageJobBean;
import com.cyteren.employ.bean.EnterpriseJobBean;
import com.cyteren.employ.bean.HopeJobBean;
import com.cyteren.employ.bean.ResumeBean;
import com.cyteren.employ.bean.TagBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

class HomeEndpoints {
    /** Hot searches and suggestions shown at most. */
    static final int TAGS = 10;

    static void register(StandInServer server) {
        server.addOpen("GET", "v3/craftsman/bannernew", call -> banners(server, call, "craftsman"));
        server.addOpen("GET", "v3/company/bannernew", call -> banners(server, call, "company"));
        // the nudge bar: a job seeker's resume status (8 incomplete, 2 saved); an enterprise's authentication status
        // (0 never submitted, 2 refused, 3 pending) until it is authenticated, then 8 while its info is unsaved, else 1
        server.add("GET", "v3/my/yollowstripsnew", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return ok(ResumeEndpoints.status(call.state.resume(call.account.id)));
            if (!company.authenticated()) return ok(company.authStatus);
            return ok(company.infoSaved ? 1 : 8);
        });
        server.add("GET", "v3/craftsman/indexnew", call -> {
            CraftsmanHomeBean home = new CraftsmanHomeBean();
            home.certify = certify(call);
            home.resume = new ArrayList<>(CommunityEndpoints.page(craftsmen(server, call), call));
            return ok(home);
        });
        server.add("GET", "v3/craftsman/searchnew", call -> {
            remember(call, "craftsman");
            return ok(CommunityEndpoints.page(craftsmen(server, call), call));
        });
        server.add("GET", "v3/craftsman/hotsearch", call -> ok(hot(call, "craftsman")));
        // the stage names and desired jobs of the listed job seekers that hold the text
        server.add("GET", "v3/craftsman/searchlikenew", call -> {
            Set<String> names = new LinkedHashSet<>();
            for (CraftsManBean row : craftsmen(server, call)) {
                names.add(holds(row.nickname, call.param("key")) ? row.nickname : row.names);
            }
            return ok(tags(names));
        });
        server.add("GET", "v3/company/indexnew", call -> {
            EnterpriseHomePageJobBean home = new EnterpriseHomePageJobBean();
            home.certify = certify(call);
            home.job = new ArrayList<>(CommunityEndpoints.page(jobs(server, call), call));
            return ok(home);
        });
        server.add("GET", "v3/company/searchjobnew", call -> {
            remember(call, "company");
            return ok(CommunityEndpoints.page(jobs(server, call), call));
        });
        server.add("GET", "v3/company/searchcompanynew", call -> {
            remember(call, "company");
            return ok(CommunityEndpoints.page(companies(call), call));
        });
        server.add("GET", "v3/company/hotsearch", call -> ok(hot(call, "company")));
        // the job names and company names that hold the text
        server.add("GET", "v3/company/searchlikenew", call -> {
            Set<String> names = new LinkedHashSet<>();
            for (EnterpriseJobBean row : jobs(server, call)) {
                names.add(holds(row.names, call.param("key")) ? row.names : row.name);
            }
            for (EnterpriseBean row : companies(call)) {
                if (holds(row.name, call.param("key"))) names.add(row.name);
            }
            return ok(tags(names));
        });
    }

    /** The tab's banners, each with its picture and page put in storage on first use. */
    private static BaseResult<?> banners(StandInServer server, Call call, String tab) {
        List<BannerBean> list = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonObject("banners").getAsJsonArray(tab)) {
            JsonObject banner = element.getAsJsonObject();
            String name = "banner-" + banner.get("id").getAsInt();
            call.state.files.computeIfAbsent(name + ".png", key -> picture(Color.decode(banner.get("color").getAsString())));
            call.state.files.putIfAbsent(name + ".html", banner.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
            BannerBean bean = new BannerBean();
            bean.pic = server.base + "storage/" + name + ".png";
            bean.url = server.base + "storage/" + name + ".html";
            list.add(bean);
        }
        return ok(list);
    }

    /** A banner picture (360 x 205, as the tabs show it) of one colour, as PNG. */
    private static byte[] picture(Color color) {
        BufferedImage image = new BufferedImage(360, 205, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** 1 when the asking account is an authenticated company. */
    private static int certify(Call call) {
        Company company = call.state.company(call.account);
        return company != null && company.authenticated() ? 1 : 0;
    }

    /**
     * The job seekers listed to the asking account, as the request filters (city: the desired city; hope_job; age;
     * salary; key: stage name or desired job) and sorts them ("new": last refreshed first; "hot": most opened first;
     * "recommend": those who want a job the asking company offers first, then as "new").
     */
    private static List<CraftsManBean> craftsmen(StandInServer server, Call call) {
        Company viewer = call.state.company(call.account);
        Set<Integer> offered = new HashSet<>();
        for (Job job : call.state.jobs) {
            if (job.company == viewer && job.status == Job.ONLINE) offered.add(job.typeId);
        }
        int minAge = call.intParam("min_age", -1), maxAge = call.intParam("max_age", -1);
        List<Resume> found = new ArrayList<>();
        Map<Resume, CraftsManBean> rows = new HashMap<>();
        for (Resume resume : call.state.resumes.values()) {
            if (!resume.saved || resume.isHide == 1) continue;
            if (viewer != null && call.state.shielded(resume.accountId, viewer.account.id)) continue;
            ResumeBean bean = ResumeEndpoints.resumeBean(server, call.state.account(resume.accountId), resume);
            if (!inCity(bean.hope_city, call.param("city")) || !ofType(server, call.intParam("hope_job", 0), resume.hopeJobId)
                    || (minAge >= 0 && bean.birthday < minAge) || (maxAge >= 0 && bean.birthday > maxAge)
                    || !salary(call, bean.hope_salary_min, bean.hope_salary_max)
                    || !(holds(bean.nickname, call.param("key")) || holds(bean.names, call.param("key")))) {
                continue;
            }
            CraftsManBean row = new CraftsManBean();
            row.account_id = bean.account_id;
            row.nickname = bean.nickname;
            row.sex = bean.sex;
            row.birthday = bean.birthday;
            row.names = bean.names;
            row.hope_salary_min = bean.hope_salary_min;
            row.hope_salary_max = bean.hope_salary_max;
            row.cover = picture(call.state.account(resume.accountId));
            found.add(resume);
            rows.put(resume, row);
        }
        Comparator<Resume> newest = Comparator.comparingLong((Resume resume) -> resume.refreshedAt)
                .thenComparingInt(resume -> resume.accountId).reversed();
        String sort = String.valueOf(call.param("recommend"));
        if (sort.equals("hot")) {
            found.sort(Comparator.comparingInt((Resume resume) -> -resume.views).thenComparing(newest));
        } else if (sort.equals("recommend")) {
            found.sort(Comparator.comparing((Resume resume) -> !offered.contains(resume.hopeJobId)).thenComparing(newest));
        } else {
            found.sort(newest);
        }
        List<CraftsManBean> list = new ArrayList<>();
        for (Resume resume : found) list.add(rows.get(resume));
        return list;
    }

    /**
     * The online jobs of authenticated companies, as the request filters (city, hope_job, exper, salary; key: the job's
     * or the company's name) and sorts them ("new": last refreshed first; "hot": most opened first; "recommend": the
     * job the asking job seeker wants first, then as "new").
     */
    private static List<EnterpriseJobBean> jobs(StandInServer server, Call call) {
        Resume wanted = call.state.resumes.get(call.account.id);
        int experience = call.intParam("exper", 0);
        List<Job> found = new ArrayList<>();
        for (Job job : call.state.jobs) {
            if (job.status != Job.ONLINE || !job.company.authenticated()) continue;
            if (!inCity(job.address, call.param("city")) || !ofType(server, call.intParam("hope_job", 0), job.typeId)
                    || (experience != 0 && job.experienceId != experience) || !salary(call, job.minSalary, job.maxSalary)
                    || !(holds(job.names, call.param("key")) || holds(job.company.account.name, call.param("key")))) {
                continue;
            }
            found.add(job);
        }
        Comparator<Job> newest = Comparator.comparingLong((Job job) -> job.flushTime).thenComparingInt(job -> job.id).reversed();
        String sort = String.valueOf(call.param("recommend"));
        if (sort.equals("hot")) {
            found.sort(Comparator.comparingInt((Job job) -> -job.views).thenComparing(newest));
        } else if (sort.equals("recommend") && wanted != null) {
            found.sort(Comparator.comparing((Job job) -> job.typeId != wanted.hopeJobId).thenComparing(newest));
        } else {
            found.sort(newest);
        }
        List<EnterpriseJobBean> list = new ArrayList<>();
        for (Job job : found) {
            EnterpriseJobBean row = new EnterpriseJobBean();
            row.id = row.job_id = job.id;
            row.names = row.job_name = job.names;
            row.name = row.com_name = job.company.account.name;
            row.logo = ResumeEndpoints.text(job.company.account.icon);
            row.cover = picture(job.company.account);
            row.address = job.address;
            row.experience_id = job.experienceId;
            row.min_salary = job.minSalary;
            row.max_salary = job.maxSalary;
            list.add(row);
        }
        return list;
    }

    /** The authenticated companies in the city whose name, or one of whose online jobs, holds the key. */
    private static List<EnterpriseBean> companies(Call call) {
        List<EnterpriseBean> list = new ArrayList<>();
        for (Company company : call.state.companies) {
            if (!company.authenticated()) continue;
            if (!inCity(company.address, call.param("city")) && !inCity(company.inCity, call.param("city"))) continue;
            boolean found = holds(company.account.name, call.param("key"));
            for (Job job : call.state.jobs) {
                found |= job.company == company && job.status == Job.ONLINE && holds(job.names, call.param("key"));
            }
            if (!found) continue;
            EnterpriseBean row = new EnterpriseBean();
            row.account_id = company.account.id;
            row.name = company.account.name;
            row.cover = picture(company.account);
            row.address = company.address.isEmpty() ? company.inCity : company.address;
            row.scale = company.scale;
            list.add(row);
        }
        return list;
    }

    /** Keeps a keyword search (none for an empty key) with the city it was made in. */
    private static void remember(Call call, String area) {
        String key = call.param("key");
        if (key == null || key.trim().isEmpty()) return;
        Search search = new Search();
        search.accountId = call.account.id;
        search.area = area;
        search.city = ResumeEndpoints.text(call.param("city"));
        search.key = key.trim();
        call.state.searches.add(search);
    }

    /** The keywords most users searched in the city (the whole country for none), the latest first among equals. */
    private static List<TagBean> hot(Call call, String area) {
        String city = ResumeEndpoints.text(call.param("city"));
        Map<String, Set<Integer>> users = new HashMap<>();
        List<String> latest = new ArrayList<>();
        for (Search search : call.state.searches) {
            if (!search.area.equals(area) || (!city.isEmpty() && !city.equals(search.city))) continue;
            users.computeIfAbsent(search.key, key -> new HashSet<>()).add(search.accountId);
            latest.remove(search.key);
            latest.add(0, search.key);
        }
        latest.sort(Comparator.comparingInt(key -> -users.get(key).size()));
        return tags(latest);
    }

    private static List<TagBean> tags(Iterable<String> names) {
        List<TagBean> tags = new ArrayList<>();
        for (String name : names) {
            if (tags.size() == TAGS) break;
            TagBean tag = new TagBean();
            tag.name = name;
            tags.add(tag);
        }
        return tags;
    }

    /** The first cover picture of the resume or company, else the avatar or logo. */
    private static String picture(Account account) {
        if (account.cover != null && account.cover.startsWith("[")) {
            JsonArray covers = JsonParser.parseString(account.cover).getAsJsonArray();
            if (covers.size() > 0) return covers.get(0).getAsString();
        }
        return ResumeEndpoints.text(account.icon);
    }

    /** Whether the place ("广州市", "广州市 天河区", "广东省 广州市") is in the city; any place is for no city. */
    private static boolean inCity(String place, String city) {
        return city == null || city.isEmpty() || (place != null && Arrays.asList(place.split(" ")).contains(city));
    }

    /** Whether the job type is the one asked, or of the category asked; 0 asks for any, -1 for a job of one's own. */
    private static boolean ofType(StandInServer server, int asked, int typeId) {
        if (asked == 0 || asked == typeId) return true;
        HopeJobBean type = CategoryEndpoints.job(server, typeId);
        return type != null && type.parent_id == asked;
    }

    /**
     * Whether the salary range (thousands; 0 to 0 negotiable) meets the one asked: 0 to 0 asks for the negotiable
     * ones, a range for those that overlap it, and none for all.
     */
    private static boolean salary(Call call, int min, int max) {
        int from = call.intParam("min_salary", -1), to = call.intParam("max_salary", -1);
        boolean negotiable = min == 0 && max == 0;
        if (from == 0 && to == 0) return negotiable;
        if (from < 0 && to < 0) return true;
        return !negotiable && (from < 0 || max >= from) && (to < 0 || min <= to);
    }

    private static boolean holds(String text, String key) {
        return key == null || key.isEmpty() || (text != null && text.contains(key));
    }
}
