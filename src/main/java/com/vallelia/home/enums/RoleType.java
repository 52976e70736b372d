/*
 * Family member roles, each mapped to a fixed integer code: ADMIN to 1 and USER to 2.
 */
package com.vallelia.home.enums;

/**
 * Describe :家庭成员角色分类
 */
public enum RoleType {
    ADMIN(1),
    USER(2),
    ;
    private final int roleType;

    RoleType(int roleType) {
        this.roleType = roleType;
    }

    public int getRoleType() {
        return roleType;
    }

}
