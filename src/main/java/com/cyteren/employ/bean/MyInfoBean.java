/*
 * Profile summary: status and four counters, plus a nested MyBean with icon, nickname and counts.
 */
package com.cyteren.employ.bean;

public class MyInfoBean {
    public int status, attentionno, fansno, visitorno, coinno;
    public MyBean my;

    public static class MyBean {
        public String icon, nickname;
        public int sex, is_hide, sendCount, lookedCount, interviewCount, notFitCount;
    }
}
