// In-memory state of the stand-in backend (see StandInServer). Requests read and write it while holding its lock.
package com.cyteren.employ.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class State {
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Account> sessions = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Company> companies = new ArrayList<>();
    final List<Job> jobs = new ArrayList<>();

    Account accountByPhone(String phone) {
        for (Account account : accounts) {
            if (account.phone.equals(phone)) return account;
        }
        return null;
    }

    Account account(int id) {
        for (Account account : accounts) {
            if (account.id == id) return account;
        }
        throw new IllegalArgumentException("no account " + id);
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
}
