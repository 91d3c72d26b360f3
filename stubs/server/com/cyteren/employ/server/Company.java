// A company of the stand-in backend: the enterprise account's authentication, which the backend's people review
// (StandInServer.approveAuthentication / refuseAuthentication), and the company info it keeps for others to read.
// Its id is the account's; its name, logo and covers are the account's name, icon and cover.
package com.cyteren.employ.server;

class Company {
    final Account account;
    /**
     * 0 never submitted, 3 pending, 1 approved, 2 refused; once approved, a resubmission is 4 (pending again), then
     * 6 (approved again) or 5 (refused, the earlier approval stands).
     */
    int authStatus;
    String licenseNum = "", bossName = "", tel = "", inCity = "", license = "";
    /** The info, "" until saved. */
    String scale = "", address = "", position = "", detailAddr = "", introduce = "";
    double lat, lon;
    /** Set once the company has saved its info (address, scale, introduction ...). */
    boolean infoSaved;
    /** How often job seekers opened the company's page. */
    int visits;

    Company(Account account) {
        this.account = account;
    }

    boolean authenticated() {
        return authStatus == 1 || authStatus >= 4;
    }
}
