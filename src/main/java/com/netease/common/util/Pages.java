/*
 * Pages an Iterator's items in fixed-size chunks, caching every item it pulls in store so that
 * earlier pages can be revisited. getPage does the fetching, while nextPage, prevPage, fristPage
 * and lastPage move currentNumber, the zero-based page last returned, which starts at -1.
 */
package com.netease.common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class Pages {

    private int currentNumber = -1;
    private int perPageNumber = 16;  // 每页条数

    private Iterator dataSource = null;

    private ArrayList  store = new ArrayList();
    // 存储页面数据的中间变量
    public void setData(Iterator data) {
        this.store = new ArrayList();// 保证每次都是从头开始
        this.dataSource = data;
        this.currentNumber = -1;
    }

    /**
     * 设置每页显示条数
     */
    public void setPerPageNumber(int num) {
        // Negative sizes become 0, which makes every page empty.
        if(num < 0) num = 0;
        this.perPageNumber = num;
    }

    /* 是否有下页 */
    public boolean hasNext() {
        //计算应该取得的序号
        int getIndex = (this.currentNumber + 1)*this.perPageNumber;
        if(this.dataSource == null) return false;
        //如果store中已经有下一页的数据,那么返回true;
        //否则看dataSource中是否还有数据
        if((this.store.size() > getIndex) &&
           (getIndex >= 0)
           ) {
            return true;
        }else {
            // Nothing is cached at that index, so the next page exists only if the source still
            // has items.
            return this.dataSource.hasNext();
        }
    }
    /**
     * 确定是否有前页
     */
    public boolean hasPrev() {
        // Only pages after page 0 have a predecessor; -1 means nothing has been read yet.
        if((this.currentNumber > 0))
            return true;
        return false;
    }

    /**
     * 获得下一页
     */
    public Iterator nextPage() {
        Iterator result = this.getPage(this.currentNumber + 1);
        // An empty page leaves currentNumber unchanged, so the position stays on the last
        // non-empty page.
        if(result.hasNext()) this.currentNumber++;
        return result;
    }

    /*返回当前页*/
    public Iterator currentPage() {
        Iterator result = this.getPage(this.currentNumber);
        return result;
    }

    /**
     * 获取上一页
     */
    public Iterator prevPage() {
        Iterator result = this.getPage(this.currentNumber - 1);
        // Same rule as nextPage: only a non-empty page moves the position.
        if(result.hasNext()) this.currentNumber--;
        return result;
    }

    /**
     * 获得页码是pageNumber的那一页的值.
     */
    protected Iterator getPage(int pageNumber) {
        //计算应该取得的序号
        int getIndex = pageNumber*this.perPageNumber;
        //先把基点移动到当前位置
        Object tmp = null;
        ArrayList result = new ArrayList();
        for(int i = 0;i < this.perPageNumber;i++) {
            tmp = null;
            try {
                // Items already cached are returned from store without touching the source.
                tmp = this.store.get(getIndex + i);
            }catch(IndexOutOfBoundsException InEx) {
                try {
                    if(this.dataSource != null) tmp = this.dataSource.next();
                    // Newly pulled items are appended, so they match index getIndex + i only when
                    // pages are read in order from the start.
                    this.store.add(tmp);
                }catch(NoSuchElementException NoEx) {//已经到头了.
                    // The short page is returned with whatever items were found.
                    break;
                }
            }
            result.add(tmp);
        }
        return result.iterator();
    }

    /**返回第一页*/
    public Iterator fristPage() {
        this.currentNumber = -1;
        return this.nextPage();
    }

    /**返回最后一页*/
    public Iterator lastPage() {
        Iterator result = null;
        // Pulls every remaining item into store; null comes back when no next page exists at the
        // time of the call.
        while(this.hasNext()) {
            result = this.nextPage();
        }
        return result;
    }

    /**获取当前页号*/
    public int getPageNumber() {
        return this.currentNumber;
    }
}
