/*
 * Selectable type entry: id and names are fixed at construction, and a choose flag holds the
 * selection state.
 */
package com.cyteren.employ.bean;

public class PositionTypeBean {
    private int id;
    private String names;
    private boolean choose;

    // the three int arguments are never read by callers
    public PositionTypeBean(int id, String names, int p3, int p4, int p5, boolean choose) {
        this.id = id;
        this.names = names;
        this.choose = choose;
    }

    public int getId() {
        return id;
    }

    public String getNames() {
        return names;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * choose is the only field with a setter, so only the selection can change after construction.
     */
    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
