/*
 * Work plan list item kinds, time rows and plan rows, coded 0 and 1 and returned by getItemType.
 */
package com.vallelia.home.enums;

/**
 * Describe :工作计划的 子项枚举
 */
public enum WorkPlanEnum {
    TIME(0),
    WORK_PLAN(1);
    private final int itemType;

    WorkPlanEnum(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
