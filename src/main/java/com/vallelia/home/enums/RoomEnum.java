/*
 * Room dialog modes, each bound to an integer save type from 1 to 4 and returned by getSaveType.
 */
package com.vallelia.home.enums;

/**
 * Describe : 房间对话框 枚举
 */
public enum RoomEnum {
    FAMILYADD(1),

    POPUP(2),

    ROOMMANAGER(3),

    FAMILYMODIFY(4),
    ;


    private final int saveType;

    RoomEnum(int saveType) {
        this.saveType = saveType;
    }

    public int getSaveType() {
        return saveType;
    }
}
