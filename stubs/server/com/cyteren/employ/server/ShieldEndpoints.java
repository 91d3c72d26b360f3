// The companies a job seeker shields in the stand-in backend: search the enterprises by name, shield some, list and
// cancel them. A shielded company no longer finds the job seeker.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.ShieldBean;
import com.cyteren.employ.bean.ShieldResultBean;
import com.cyteren.employ.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

class ShieldEndpoints {
    /** Companies a search page holds; the app asks for the next page from the number of rows it shows. */
    static final int PAGE = 20;

    static void register(StandInServer server) {
        server.add("GET", "v3/shield/getshieldlist", call -> {
            ShieldResultBean result = new ShieldResultBean();
            result.data = new ArrayList<>();
            for (Shield shield : call.state.shields) {
                if (shield.craftsmanId == call.account.id) {
                    result.data.add(bean(shield.id, call.state.company(call.state.account(shield.companyId))));
                }
            }
            return ok(result);
        });
        server.add("GET", "v3/shield/cancelshield", call -> {
            int id = call.intParam("id");
            boolean removed = call.state.shields.removeIf(shield -> shield.id == id && shield.craftsmanId == call.account.id);
            return removed ? ok(null) : fail(10001, "没有该屏蔽");
        });
        // suggestions as the user types: the names of the companies that match
        server.add("POST", "v3/shield/companyseek", call -> {
            List<TagBean> names = new ArrayList<>();
            for (Company company : matching(call, call.param("title"))) {
                TagBean tag = new TagBean();
                tag.name = company.account.name;
                names.add(tag);
            }
            return ok(names);
        });
        // the companies that match, from the offset "page", leaving out those already shielded
        server.add("GET", "v3/shield/getshieldlike", call -> {
            List<Company> found = matching(call, call.param("company_name"));
            List<ShieldBean> page = new ArrayList<>();
            for (Company company : call.page(found, PAGE)) page.add(bean(0, company));
            return ok(page);
        });
        // company_name holds the shielded companies' account ids, comma-separated, as AddShieldActivity sends them
        server.add("POST", "v3/shield/addshield", call -> {
            String ids = call.param("company_name");
            if (ids == null || ids.isEmpty()) return fail(10001, "请勾选公司");
            for (String id : ids.split(",")) {
                int companyId = Integer.parseInt(id.trim());
                if (call.state.shielded(call.account.id, companyId)) continue;
                Shield shield = new Shield();
                shield.id = call.state.shields.stream().mapToInt(s -> s.id).max().orElse(0) + 1;
                shield.craftsmanId = call.account.id;
                shield.companyId = companyId;
                call.state.shields.add(shield);
            }
            return ok(null);
        });
    }

    /** The companies whose name holds the text (all for none), not yet shielded by the session's job seeker. */
    private static List<Company> matching(Call call, String text) {
        List<Company> found = new ArrayList<>();
        for (Company company : call.state.companies) {
            String name = company.account.name;
            if (name == null || name.isEmpty() || (text != null && !name.contains(text))) continue;
            if (!call.state.shielded(call.account.id, company.account.id)) found.add(company);
        }
        return found;
    }

    private static ShieldBean bean(int id, Company company) {
        ShieldBean bean = new ShieldBean();
        bean.id = id;
        bean.account_id = company.account.id;
        bean.name = company.account.name;
        bean.logo = ResumeEndpoints.text(company.account.icon);
        bean.position = company.position;
        bean.address = company.address;
        return bean;
    }
}
