/*
 * Holds one lazily created shared instance that carries a token set through setToken, plus static
 * strings: a query suffix for video snapshot parameters and three key names.
 */
package com.cyteren.employ.util;

public class AppConfig {
    public String token;
    private static AppConfig instance;

    public static String videoSnapshotParams = "?x-oss-process=video/snapshot,t_500,f_jpg,w_800,h_600,m_fast";
    public static String authKey = "systemAuth";
    public static String resumePersonKey = "systemResumePerson";
    public static String resumeEnterpriseKey = "systemResumeEnterprise";
    public void setToken(String token) {
        this.token = token;
    }

    public static AppConfig getInstance() {
        // Created on the first call; later calls return that same object, so a token set on it
        // stays visible to them.
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }
}
