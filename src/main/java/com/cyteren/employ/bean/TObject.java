/*
 * Wraps a single objectText string that can be read and reset freely.
 */
package com.cyteren.employ.bean;

public class TObject {
    private String objectText;

    // read back by TEditText.setObject
    public String getObjectText() {
        return objectText;
    }

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }
}
