// The enterprise's own company in the stand-in backend: its "mine" header with its counters, its authentication
// (submitted here, reviewed by the backend's people) and its info.
package com.cyteren.employ.server;

import static com.cyteren.employ.server.StandInServer.fail;
import static com.cyteren.employ.server.StandInServer.ok;

import com.cyteren.employ.bean.AuthStatusBean;
import com.cyteren.employ.bean.BaseResult;
import com.cyteren.employ.bean.CompanyBaseInfoBean;
import com.cyteren.employ.bean.CompanyInfoBean;
import com.cyteren.employ.bean.EnterpriseInfoBean;
import com.cyteren.employ.bean.FirmMyBean;

class CompanyEndpoints {
    static void register(StandInServer server) {
        // the "mine" tab: 0 and 2 ask for authentication, 3 is pending, 7 asks an authenticated company for its info
        server.add("GET", "v3/mycompany/getcompanyhome", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            FirmMyBean home = new FirmMyBean();
            home.name = call.account.name;
            home.logo = call.account.icon;
            home.coin = call.account.coins;
            home.status = company.authenticated() && !company.infoSaved ? 7 : company.authStatus;
            home.visitno = company.visits;
            State state = call.state;
            int me = call.account.id;
            home.concern_num = CollectEndpoints.follows(state, me, Collect.PERSON).size()
                    + CollectEndpoints.follows(state, me, Collect.COMPANY).size();
            home.collection_num = CollectEndpoints.fans(state, me, 0).size()
                    + CollectEndpoints.fans(state, me, 1).size();
            home.resume_num = (int) state.applications.stream()
                    .filter(a -> a.job.company == company && a.state != Application.IMPROPER).count();
            home.nosuitable = (int) state.applications.stream()
                    .filter(a -> a.job.company == company && a.state == Application.IMPROPER).count();
            home.interview_count = (int) state.interviews.stream().filter(i -> i.job.company == company).count();
            return ok(home);
        });
        server.add("GET", "v1/companyauth", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            AuthStatusBean auth = new AuthStatusBean();
            auth.status = company.authStatus;
            auth.name = company.authStatus == 0 ? "" : call.account.name;
            auth.license_num = company.licenseNum;
            auth.boss_name = company.bossName;
            auth.tel = company.tel;
            auth.in_city = company.inCity;
            auth.license = company.license;
            return ok(auth);
        });
        // a first submission, then resubmissions of a refused or approved one; each waits for the review
        server.add("POST", "v3/company/authentication", call -> submit(call, false));
        server.add("POST", "v3/company/reauth", call -> submit(call, true));
        // the company's own page: 3 not authenticated, 4 pending, 1 authenticated, 2 authenticated with its info saved
        server.add("GET", "v3/company/mycompanynew", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            EnterpriseInfoBean page = new EnterpriseInfoBean();
            page.status = company.authStatus == 3 ? 4 : !company.authenticated() ? 3 : company.infoSaved ? 2 : 1;
            page.company = info(company);
            return ok(page);
        });
        server.add("GET", "v3/company/mycompany", call -> {
            Company company = call.state.company(call.account);
            if (company == null) return fail(10001, "不是企业账号");
            CompanyBaseInfoBean base = new CompanyBaseInfoBean();
            base.company = info(company);
            return ok(base);
        });
        server.add("POST", "v3/company/mycompany", call -> {
            Company company = call.state.company(call.account);
            if (company == null || !company.authenticated()) return fail(10001, "请先认证");
            if (empty(call.param("address")) || empty(call.param("position")) || empty(call.param("detail_addr"))) {
                return fail(10001, "请填写公司地址");
            }
            company.address = call.param("address");
            company.position = call.param("position");
            company.detailAddr = call.param("detail_addr");
            company.scale = call.param("scale") == null ? "" : call.param("scale");
            company.introduce = call.param("introduce") == null ? "" : call.param("introduce");
            company.lat = Double.parseDouble(call.param("lat"));
            company.lon = Double.parseDouble(call.param("lon"));
            if (call.param("logo") != null) call.account.icon = call.param("logo");
            company.infoSaved = true;
            return ok(null);
        });
    }

    private static BaseResult<?> submit(Call call, boolean again) {
        Company company = call.state.company(call.account);
        if (company == null) return fail(10001, "不是企业账号");
        if (company.authStatus == 3 || company.authStatus == 4) return fail(10001, "认证审核中");
        if (again == (company.authStatus == 0)) return fail(10001, again ? "请先提交认证" : "已提交过认证");
        for (String field : new String[]{"name", "license_num", "boss_name", "tel", "in_city", "license"}) {
            if (empty(call.param(field))) return fail(10001, "认证资料不全");
        }
        call.account.name = call.param("name");
        company.licenseNum = call.param("license_num");
        company.bossName = call.param("boss_name");
        company.tel = call.param("tel");
        company.inCity = call.param("in_city");
        company.license = call.param("license");
        company.authStatus = company.authenticated() ? 4 : 3;
        return ok(null);
    }

    static CompanyInfoBean info(Company company) {
        CompanyInfoBean info = new CompanyInfoBean();
        info.name = company.account.name;
        info.logo = company.account.icon;
        info.cover = company.account.cover;
        info.tel = company.tel;
        info.scale = company.scale;
        info.address = company.address;
        info.position = company.position;
        info.detail_addr = company.detailAddr;
        info.introduce = company.introduce;
        info.lat = company.lat;
        info.lon = company.lon;
        return info;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }
}
