/*
 * Serializable set of four counters: loved, lovono, shareno and lookno.
 */
package com.cyteren.employ.bean;

import java.io.Serializable;

public class RefreshBean implements Serializable {
    public int loved, lovono, shareno, lookno;
}
