/*
 * Data holder for a device update record: version strings, download URL, file name, size and MD5,
 * change notes, creator, creation time and an importance level. It has only private fields with
 * plain getters and setters and no logic. Each value is whatever the caller or a deserializer last
 * set. Numeric fields default to 0 and strings to null until set.
 */
package com.vallelia.home.entity;

public class DeviceUpdateEntity {
    private int id;
    private String version;///版本
    private String builtVersion;//内部版本
    private String downloadUrl;   //下载路径
    private int categoryId;//分类Id
    private String updateContent;   //更新内容
    private String fileName; //文件名称
    /**
     * Held as an int, so the largest size it can carry is Integer.MAX_VALUE bytes, about 2 GB.
     */
    private int fileSize;//文件大小
    /**
     * Kept as given; nothing in this class computes it or checks it against a downloaded file.
     */
    private String fileMd5;  //文件md5
    private int creatorId;//创建人Id
    /**
     * Kept as an unparsed String, so its format is whatever the source supplied.
     */
    private String createTime;//创建时间
    /**
     * Stored as a plain int; this class gives its values no meaning and does no range check.
     */
    private int importantLevel;//重要等级

    public String getBuiltVersion() {
        return builtVersion;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public int getFileSize() {
        return fileSize;
    }

    public int getId() {
        return id;
    }

    public int getImportantLevel() {
        return importantLevel;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getVersion() {
        return version;
    }

    public void setBuiltVersion(String builtVersion) {
        this.builtVersion = builtVersion;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImportantLevel(int importantLevel) {
        this.importantLevel = importantLevel;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
