/*
 * Holds one row of mc_area. areaId maps to column id, parentId to pid and areaName to name, as
 * declared in AreaDao.Properties.
 */
package com.cyteren.employ.dao.address;

/**
 * Entity mapped to table "mc_area".
 */
public class Area {

    /**
     * Null until the row is saved or read; AreaDao treats a null value as having no key.
     */
    private Long areaId;
    private Long parentId;
    private String areaName;

    public Area() {
    }

    public Area(Long areaId, Long parentId, String areaName) {
        this.areaId = areaId;
        this.parentId = parentId;
        this.areaName = areaName;
    }

    /**
     * Leaves parentId null, which AreaDao binds as a NULL pid.
     */
    public Area(Long areaId, String areaName) {
        this.areaId = areaId;
        this.areaName = areaName;
    }

    public Long getAreaId() {
        return areaId;
    }

    public void setAreaId(Long areaId) {
        this.areaId = areaId;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getAreaName() {
        return areaName;
    }

}
