/*
 * Serializable list item: id, counters, title, introduce, cover and a long add_time.
 */
package com.cyteren.employ.bean;

import java.io.Serializable;

public class FoundBean implements Serializable {
    public int id, cont_type, lookno, loved, loveno, shareno;
    public String title, introduce, cover;
    public long add_time;
}
