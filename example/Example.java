import com.netease.common.CommonConfig;
import com.netease.common.db.ResultPageSet;
import com.netease.common.util.PageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * How a caller uses the library: options from commonconfig.xml (read from the
 * first folder on the class path), a list paged with PageUtil, and the links
 * of one of those pages from ResultPageSet. See the README for the command.
 */
public class Example {
    public static void main(String[] args) {
        System.out.println("database url: " + CommonConfig.getDatabaseURL());
        System.out.println("server path:  " + CommonConfig.getServerPath());
        System.out.println("mail server:  " + CommonConfig.getMailServer() + ":" + CommonConfig.getMailServerPort());

        List news = new ArrayList();
        for (int i = 1; i <= 40; i++) {
            news.add("news " + i);
        }
        PageUtil pager = new PageUtil();
        pager.setPerPageNumber(16);
        pager.setData(news.iterator());
        for (Iterator page = pager.fristPage(); page.hasNext(); page = pager.nextPage()) {
            StringBuffer line = new StringBuffer("page " + pager.getPageNumber() + ":");
            while (page.hasNext()) {
                line.append(" [").append(page.next()).append("]");
            }
            System.out.println(line);
        }

        ResultPageSet second = new ResultPageSet(null, news.size(), 16, 16, "news.jsp?");
        System.out.println("page " + second.getCurrentPageNo() + " of " + second.getTotalPages()
            + ": previous " + second.getPreviousPageUrl() + ", next " + second.getNextPageUrl()
            + ", last " + second.getLastPageUrl());
        System.out.println("footer: " + second.getHtmlFooter());
    }
}
