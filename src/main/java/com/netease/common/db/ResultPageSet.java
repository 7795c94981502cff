/*
 * Holds one page of query rows together with the numbers needed to build paging links. Offsets
 * count items, not pages: each link is pageUrlPrefix followed by "offset=" and a multiple of
 * maxPageItems, and "#" marks a link that does not apply. getHtmlFooter combines these into first,
 * previous, next and last anchors, and getWmlFooter returns the same markup. A maxPageItems of
 * zero makes every offset calculation throw ArithmeticException.
 */
package com.netease.common.db;

/**
 * 该类用来辅助显示分页事务：在执行分页查询结果的同时设置控制翻页的URL.
 *
 */
public class ResultPageSet {

    private ResultRowSet resultSet;
    private int totalItems;
    private int maxPageItems;
    //当前页的起始偏移
    private int offset;
    private String pageUrlPrefix;//翻页的URL前缀

    public ResultPageSet(ResultRowSet rs, int totalItems, int maxPageItems,
                         int offset, String pageUrlPrefix) {
        this.resultSet = rs;
        this.totalItems = totalItems;
        this.maxPageItems = maxPageItems;
        this.offset = offset;
        this.pageUrlPrefix = pageUrlPrefix;
    }

    public ResultRowSet getResultSet() {
        return this.resultSet;
    }

    public boolean hasPreviousPage() {
        return this.offset > 0;
    }

    public boolean hasNextPage() {
        return this.offset < getLastPageOffset();
    }

    public int getOffset() {
        return offset;
    }

    private int getFirstPageOffset() {
        return 0;
    }

    private int getLastPageOffset() {
        // Gives the offset where the final page starts. For 25 items at 10 per page, 24/10=2 and
        // 2*10=20. For 20 items, 19/10=1, giving 10. For 0 items, -1/10 truncates to 0.
        int lastOffset = (totalItems - 1) / maxPageItems;
        lastOffset = lastOffset * maxPageItems;
        return lastOffset;
    }

    public String getFirstPageUrl() {
        return pageUrlPrefix + "offset=" + getFirstPageOffset();
    }

    public String getLastPageUrl() {
        return pageUrlPrefix + "offset=" + getLastPageOffset();
    }

    public String getNextPageUrl() {
        String reUrl = "#";
        // With offset 10 and a last offset of 20, the next link points to offset=20.
        int nextOffset = this.offset + this.maxPageItems;
        if (hasNextPage()) {
            reUrl = pageUrlPrefix + "offset=" + nextOffset;
        }
        return reUrl;
    }

    public String getPreviousPageUrl() {
        String reUrl = "#";
        int previousOffset = this.offset - this.maxPageItems;
        if (hasPreviousPage()) {
            reUrl = pageUrlPrefix + "offset=" + previousOffset;
        }
        return reUrl;
    }

    public String getOnePageUrl(int pageNo) {
        String reUrl = "#";
        // pageNo is 1-based, so page 3 at 10 per page maps to offset 20. Page numbers outside the
        // first-to-last range yield "#".
        int oneOffset = (pageNo - 1) * maxPageItems;
        if (oneOffset >= getFirstPageOffset() && oneOffset <= getLastPageOffset()) {
            reUrl = pageUrlPrefix + "offset=" + oneOffset;
        }
        return reUrl;
    }

    public int getCurrentPageNo() {
        // An offset of 20 at 10 per page gives page 3; an unaligned offset such as 25 also gives
        // 3.
        int pn = this.offset / this.maxPageItems + 1;
        return pn;
    }

    public int getTotalPages() {
        // This is a ceiling division: 25 items give 3 pages, and 0 items still give 1.
        int pages = (totalItems - 1) / maxPageItems + 1;
        return pages;
    }

    public String getHtmlFooter() {
        StringBuffer footer = new StringBuffer();

        // The first and previous links appear together only when not on the first page; the next
        // and last links appear only before the last page.
        if (hasPreviousPage()) {
            footer.append("<a href=\"" + getFirstPageUrl() +
                          "\" title=\" 第1页 \" > 最前页 </a> ");
        }
        if (hasPreviousPage()) {
            footer.append("<a href=\"" + getPreviousPageUrl() +
                          "\" title=\" 上一页 \" > <<上一页 </a> ");
        }
        if (hasNextPage()) {
            footer.append("<a href=\"" + getNextPageUrl() +
                          "\" title=\" 下一页 \" > 下一页>> </a> ");
        }
        if (hasNextPage()) {
            footer.append("<a href=\"" + getLastPageUrl() +
                          "\" title=\" 第后页 \" > 最后页 </a> ");
        }
        return footer.toString();
    }

    public String getWmlFooter() {
        return getHtmlFooter();
    }

}
