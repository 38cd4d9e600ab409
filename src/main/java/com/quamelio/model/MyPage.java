/*
 * Generic page wrapper that Gson fills with one page's items and the overall count.
 */
package com.quamelio.model;

import java.util.List;

/**
 * 分页结果：当前页的 list 与符合条件的总条数 total
 */
public class MyPage<T> {
    private List<T> list;
    private int total;

    public List<T> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}
