// A purchase in the stand-in backend (美贝 or VIP): made unpaid when the app asks for a payment; only the payment
// platform's notice (StandInServer.payNotice, which tests alone call) marks it paid and adds what was bought.
package com.cyteren.employ.server;

class Order {
    String tradeNo;
    int accountId;
    /** 1 Alipay, 2 WeChat Pay (the app's pay_type). */
    int payType;
    /** What was bought, as the order list shows it: "购买30美贝", "年度会员". */
    String name;
    String fee;
    /** 美贝 and VIP days that the payment adds. */
    int coins;
    int vipDays;
    /** When the payment notice came (ms); 0 while unpaid. */
    long paid;
}
