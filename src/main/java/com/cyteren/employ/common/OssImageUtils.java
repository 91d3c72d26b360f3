package com.cyteren.employ.common;

public class OssImageUtils {
    /**
     * Builds the OSS image resize query suffix.
     */
    public static String buildResizedUrl(int targetWidth, int targetHeight) {
        // buildResizedUrl(200, 100) gives "?x-oss-process=image/resize,m_lfit,h_100,w_200". Append
        // it only to a URL that has no query yet.
        return "?x-oss-process=image/resize,m_lfit,h_" + targetHeight + ",w_" + targetWidth;
    }
}
