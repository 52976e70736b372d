/*
 * Wallpaper choice kinds, either family or room, each mapped to an integer code of 0 or 1 and
 * returned by getWallpaperType.
 */
package com.vallelia.home.enums;

/**
 * Describe : 壁纸选择类型
 */
public enum WallpaperType {

    /**
     * 家庭壁纸
     */

    FAMILY(0),

    /**
     * 房间壁纸
     */
    ROOM(1),

    ;

    private final int wallpaperType;

    WallpaperType(int wallpaperType) {
        this.wallpaperType = wallpaperType;
    }

    public int getWallpaperType() {
        return wallpaperType;
    }

}
