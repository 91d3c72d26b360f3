// In-memory state of the stand-in backend (see StandInServer). Requests read and write it while holding its lock.
package com.cyteren.employ.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class State {
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<Integer, Resume> resumes = new HashMap<>();
    /** The system notices to the accounts (Notice.accountId is the one it goes to). */
    final List<Notice> notices = new ArrayList<>();
    /** WeChat's one-use authorisation codes, each with the unionid of the WeChat user it stands for. */
    final Map<String, String> weChatCodes = new HashMap<>();
    /** The versions published since the start, by app type; data.json's "version" until then. */
    final Map<String, Object> versions = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** The day (yyyy-MM-dd) each account last earned its share reward. */
    final Map<Integer, String> shareRewards = new HashMap<>();
    final List<Post> posts = new ArrayList<>();
    final List<Like> likes = new ArrayList<>();
    final List<Report> reports = new ArrayList<>();
    /** Views and shares of the discover articles (data.json), by article id. */
    final Map<Integer, Integer> articleLooks = new HashMap<>();
    final Map<Integer, Integer> articleShares = new HashMap<>();
    final List<Company> companies = new ArrayList<>();
    final List<Job> jobs = new ArrayList<>();
    final List<Shield> shields = new ArrayList<>();
    /** The keyword searches, in the order they came. */
    final List<Search> searches = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Application> applications = new ArrayList<>();
    final List<Interview> interviews = new ArrayList<>();
    /** The accounts whose phone and chat each account unlocked with 美贝 (v3/craftsman/usecoin), by account id. */
    final Map<Integer, Set<Integer>> contactsPaid = new HashMap<>();
    /** The companies' looks at resumes, the latest last. */
    final List<Look> looks = new ArrayList<>();

    Account accountByPhone(String phone) {
        for (Account account : accounts) {
            if (account.phone.equals(phone)) return account;
        }
        return null;
    }

    Account accountByUnionid(String unionid) {
        for (Account account : accounts) {
            if (unionid.equals(account.unionid)) return account;
        }
        return null;
    }

    Account account(int id) {
        for (Account account : accounts) {
            if (account.id == id) return account;
        }
        throw new IllegalArgumentException("no account " + id);
    }

    /** The job seeker's resume; an empty one until it is saved. */
    Resume resume(int accountId) {
        return resumes.computeIfAbsent(accountId, Resume::new);
    }

    /** Whether the job seeker shielded the company. */
    boolean shielded(int craftsmanId, int companyId) {
        for (Shield shield : shields) {
            if (shield.craftsmanId == craftsmanId && shield.companyId == companyId) return true;
        }
        return false;
    }

    Account addAccount(String phone, int type) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.type = type;
        account.phone = phone;
        account.uuid = UUID.randomUUID().toString().replace("-", "");
        accounts.add(account);
        return account;
    }

    /** A new session id for the account, which the app then sends as the sessionid header. */
    String login(Account account) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, account);
        return sessionId;
    }

    /** The company of an enterprise account (made at its first request), or null for a job seeker's account. */
    Company company(Account account) {
        if (account.type != 1) return null;
        for (Company company : companies) {
            if (company.account == account) return company;
        }
        Company company = new Company(account);
        companies.add(company);
        return company;
    }

    Job job(int id) {
        for (Job job : jobs) {
            if (job.id == id) return job;
        }
        return null;
    }

    /** The account's favourite or follow of the item, or null. */
    Collect collect(int accountId, int type, int targetId) {
        for (Collect collect : collects) {
            if (collect.accountId == accountId && collect.type == type && collect.targetId == targetId) return collect;
        }
        return null;
    }
}
