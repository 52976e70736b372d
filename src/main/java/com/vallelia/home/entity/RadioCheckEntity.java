/*
 * Pairs a selectable option's name with an optional hint line for a single-choice list.
 */
package com.vallelia.home.entity;

public class RadioCheckEntity {

    public RadioCheckEntity(String selectName, String selectHint) {
        this.selectName = selectName;
        this.selectHint = selectHint;
    }

    public RadioCheckEntity(String selectName) {
        this.selectName = selectName;
        // The one-argument form stores an empty hint rather than null, so callers can read the
        // hint without a null check.
        this.selectHint = "";
    }

    private String selectName;
    private String selectHint;

    public String getSelectHint() {
        return selectHint;
    }

    public String getSelectName() {
        return selectName;
    }

    public void setSelectHint(String selectHint) {
        this.selectHint = selectHint;
    }

    public void setSelectName(String selectName) {
        this.selectName = selectName;
    }
}
