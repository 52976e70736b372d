/*
 * One page of a paged message response, generic in the row type. totalCount and totalPage describe
 * the whole result, while data holds only this page's rows.
 */
package com.vallelia.home.entity;

import java.util.List;

/**
 * One page of a message list: {pageIndex, pageSize, totalCount, totalPage, data}.
 */
public class MessageEntity<T> {
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private int totalPage;
    private List<T> data;

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Null when the response had no data array, since nothing else sets the field.
     */
    public List<T> getData() {
        return data;
    }
}
