/*
 * Holds a resource's name together with an access path and a relative path, as three plain strings
 * with getters and setters and no checks; unset values read as null.
 */
package com.vallelia.home.entity;

public class ResourceUploadEntity {

    private String accessPath;
    private String relativePath;
    private String resourceName;

    public String getAccessPath() {
        return accessPath;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setAccessPath(String accessPath) {
        this.accessPath = accessPath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }
}
