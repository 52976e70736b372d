/*
 * Lists message notification kinds, each tied to a fixed integer item type from 0 to 2, read back
 * through getItemType.
 */
package com.vallelia.home.enums;

/**
 * Describe :消息通知 类型
 */
public enum MessageNotifyEnum {

    /*单告警预览 */
    ALARM_SINGLE(0),
    /*多告警预览 */
    ALARM_MULTIPLE(1),
    /*单告警设置成清除状态 */
    ALARM_SINGLE_CLEAN_STATUS(2)
    ;
    private final int itemType;

    MessageNotifyEnum(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

}
