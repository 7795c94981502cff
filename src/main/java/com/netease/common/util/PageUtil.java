/*
 * Splits the items of an Iterator into fixed-size pages and lets callers move forward, back, to
 * the first or to the last page. getPage pulls items lazily from dataSource and caches them in
 * store, so pages that are visited again come from the cache. currentNumber holds the zero-based
 * page last returned and starts at -1. setData supplies the source and clears both the cache and
 * the position.
 */
package com.netease.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Title: PageUtil
 * Description: 可以用于对数据进行分页的工具类
 * 使用的时候,创建PageUtil对象,调用setData方法设置数据.
 * 也可以使用setPerPageNumber方法改变每页所包含的条目数.
 */
public class PageUtil {
    /**
     * 当前页码
     */
    private int currentNumber = -1;

    /**
     * 每页所包含的条目数
     */
    private int perPageNumber = 16;

    /**
     * 所有数据的源
     */
    private Iterator dataSource = null;

    /**
     * 存储数据的地方.
     */
    private ArrayList store = new ArrayList();

    /**
     * 设置数据源,并且将指针重置到初始位置.
     *
     * @param data Iterator 数据源
     */
    public void setData(Iterator data) {
        // A fresh store is needed so that cached items from the previous source are not served as
        // pages of the new one.
        this.store = new ArrayList();
        this.dataSource = data;
        this.currentNumber = -1;
    }

    /**
     * 设置每页所包含条目的数量
     *
     * @param num int 每页所包含条目的数量
     */
    public void setPerPageNumber(int num) {
        // Negative sizes are clamped to 0; with 0, getPage returns an empty page, so nextPage and
        // prevPage never move.
        if (num < 0) {
            num = 0;
        }
        this.perPageNumber = num;

    }

    /**
     * 判断是否还有下一页
     *
     * @return boolean 是否有下一页
     */
    public boolean hasNext() {
        // Index of the first item of the next page, e.g. currentNumber 1 with 16 per page gives
        // 32, so a store holding more than 32 items means that page is already cached.
        int getIndex = (this.currentNumber + 1) * this.perPageNumber;
        if (this.dataSource == null) {
            return false;
        }

        //如果store中已经有下一页的数据,那么返回true;
        //否则看dataSource中是否还有数据
        if ((this.store.size() > getIndex) && (getIndex >= 0)) {
            return true;
        } else {
            // No cached item at that index, so the next page exists only if the source can still
            // yield at least one item.
            return this.dataSource.hasNext();
        }

    }

    /**
     * 判断是否有前一页
     *
     * @return boolean 是否有前一页
     */
    public boolean hasPrev() {
        // Page 0 has nothing before it, and -1 means no page has been returned yet.
        if ((this.currentNumber > 0)) {
            return true;
        }
        return false;
    }

    /**
     * 返回下一页.内部维护当前页数的变量.
     *
     * @return Iterator 下一页
     */
    public Iterator nextPage() {
        // The position advances only when the page holds something, so calling past the end leaves
        // currentNumber on the last non-empty page.
        Iterator result = this.getPage(this.currentNumber + 1);
        if (result.hasNext()) {
            this.currentNumber++;
        }
        return result;
    }

    /**
     * 返回当前页
     *
     * @return Iterator
     */
    public Iterator currentPage() {
        Iterator result = this.getPage(this.currentNumber);
        return result;
    }

    /**
     * 返回当前页的上一页
     *
     * @return Iterator
     */
    public Iterator prevPage() {
        Iterator result = this.getPage(this.currentNumber - 1);
        // As in nextPage, an empty result leaves the position unchanged.
        if (result.hasNext()) {
            this.currentNumber--;
        }
        return result;
    }

    /**
     * 获得页码是pageNumber的那一页的值.
     *
     * @param pageNumber int 页码
     * @return Iterator 结果
     */
    protected Iterator getPage(int pageNumber) {
        // Zero-based index of the page's first item in store, e.g. page 2 with 16 per page starts
        // at 32.
        int getIndex = pageNumber * this.perPageNumber;
        //先把基点移动到当前位置
        Object tmp = null;
        ArrayList result = new ArrayList();
        for (int i = 0; i < this.perPageNumber; i++) {
            tmp = null;
            try {
                // Cached items are reused; an index beyond the cache raises
                // IndexOutOfBoundsException and falls through to pulling from the source.
                tmp = this.store.get(getIndex + i);
            } catch (IndexOutOfBoundsException InEx) {
                try {
                    if (this.dataSource != null) {
                        tmp = this.dataSource.next();
                    }
                    // The pulled item is appended, which matches index getIndex + i only when the
                    // cache already ends there, as it does when pages are reached one after
                    // another through nextPage.
                    this.store.add(tmp);
                } catch (NoSuchElementException NoEx) { //已经到头了.
                    // The source is exhausted, so the page is returned short, holding only the
                    // items found so far.
                    break;
                }
            }
            result.add(tmp);
        }
        return result.iterator();
    }

    /**
     * 返回第一页的数据
     *
     * @return Iterator
     */
    public Iterator fristPage() {
        // Resetting to -1 makes nextPage fetch page 0, which is served from the cache if it was
        // read before.
        this.currentNumber = -1;
        return this.nextPage();
    }

    /**
     * 返回最后一页的数据
     *
     * @return Iterator
     */
    public Iterator lastPage() {
        Iterator result = null;
        // Steps through every remaining page and pulls all remaining items into store; returns
        // null if hasNext is already false at the call, even when a current page exists.
        while (this.hasNext()) {
            result = this.nextPage();
        }
        return result;
    }

    public int getPageNumber() {
        // Zero-based index of the last page returned, or -1 before any page.
        return this.currentNumber;
    }

}
