/*
 * Groups a list of hot search items under one type integer, both set at construction.
 */
package com.cyteren.employ.bean;

import java.util.ArrayList;

public class SearchHotListEntity {
    public int type;
    public ArrayList<SearchHotItemEntity> list;

    public SearchHotListEntity(int type, ArrayList<SearchHotItemEntity> list) {
        this.type = type;
        this.list = list;
    }
}
