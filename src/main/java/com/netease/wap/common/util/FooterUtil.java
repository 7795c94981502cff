/*
 * Builds WAP footer link markup from two MySQL databases and answers coTypeID lookups. The class
 * initializer loads the JDBC driver and calls init, which fills the static returnURL and
 * returnName maps from coTypeIDlist; the lookup methods only read those maps. getSelfLinks keeps a
 * static list of link rows from cross_message and reloads it when it is empty or older than
 * expireTime. During a reload it resolves each row's target through getIndexURL, then it draws
 * random rows into escaped anchor tags.
 */
package com.netease.wap.common.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FooterUtil {
	/**
	 * Both maps are keyed by coTypeID and stay null when init cannot connect, which the getters
	 * treat as no data.
	 */
	static HashMap returnURL = null;
	static HashMap returnName = null;
	/**
	 * Cached cross_message rows, each a Map with id, image, title, messageurl, indexurl and
	 * wapin_sensitive, shared by all getSelfLinks calls.
	 */
	static List links = new ArrayList();
	private static long lastTime = System.currentTimeMillis();
	/**
	 * Cache lifetime of 60*60*1000*6 = 21,600,000 ms, which is six hours.
	 */
	public static final long expireTime = 60l * 60l * 1000l * 6l;

	static {
		try {
			Class.forName("org.gjt.mm.mysql.Driver");
		} catch (java.lang.ClassNotFoundException e) {
			e.printStackTrace();
		}
		init();
	}

	static void init() {
		String DBURL = System.getProperty("wapservices.url", "jdbc:mysql://203.0.113.10/wapservices?user=DB_USER&password=DB_PASSWORD&useUnicode=true&autoReconnect=true&characterEncoding=GB2312");
		// Loads only while the maps are absent or empty, so a call after a successful load does
		// nothing.
		if (returnURL == null || returnURL.isEmpty()) {
			Connection conn = null;
			PreparedStatement pstmt = null;
			ResultSet rs = null;
			String sql = "select * from coTypeIDlist";
			String coTypeID = null;
			String rURL = null;
			String rName = null;
			try {
				conn = DriverManager.getConnection(DBURL);
				if (conn == null) {
					return;
				} else {
					// The maps are created only after a connection is obtained, so a failed
					// connect leaves them null.
					returnURL = new HashMap();
					returnName = new HashMap();
				}
				pstmt = conn.prepareStatement(sql);
				rs = pstmt.executeQuery();
				while ((rs != null) && (rs.next())) {
					coTypeID = rs.getString("coTypeID");
					rURL = rs.getString("returnURL");
					rName = rs.getString("returnName");
					// A repeated coTypeID row overwrites the earlier values.
					returnURL.put(coTypeID, rURL);
					returnName.put(coTypeID, rName);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					if (rs != null)
						rs.close();
					if (pstmt != null)
						pstmt.close();
					if (conn != null)
						conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean containsCoTypeID(String coTypeID) {
		if (returnURL == null)
			return false;
		return returnURL.containsKey(coTypeID);
	}


	public static String getReturnURL(String coTypeID) {

		String rURL = null;
		if (returnURL != null) {rURL = (String) returnURL.get(coTypeID);}
		return rURL;
	}


	public static String getReturnName(String coTypeID) {

		String rName = null;
		if (returnName != null){rName = (String) returnName.get(coTypeID);}
		return rName;
	}

	/**
	 * Uses the fixed type value shown, status 1 and src_msgprop -1.
	 */
	public static String getSelfLinks(String sensitive, int quantity,String coTypeID) {
		return getSelfLinks("WAP内嵌", "1", "-1", sensitive, quantity,coTypeID);
	}

	public static synchronized String getSelfLinks(String type, String status,
			String msgprop, String sensitive, int quantity ,String coTypeID) {

		String DBURL = System.getProperty("cross_system.url", "jdbc:mysql://203.0.113.11:7096/cross_system?user=DB_USER&password=DB_PASSWORD&useUnicode=true&autoReconnect=true&characterEncoding=GBK");
		String sql = "select id,message,wapin_img,wapin_sensitive from cross_message where type=?"
				+ " and status=? and src_msgprop=? order by dest_msgprop";

		String retValue = "";

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		// Reloads only when the cache is empty or expired; otherwise the cached rows are reused
		// without any database access.
		if ((links.size() == 0)
				|| ((System.currentTimeMillis() - lastTime) > expireTime)) {
			try {
				conn = DriverManager.getConnection(DBURL);

				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, type);
				pstmt.setString(2, status);
				pstmt.setString(3, msgprop);
				rs = pstmt.executeQuery();
				// Cleared only after the query succeeds, so a failed connection or query keeps the
				// previous rows.
				links.clear();

				// Stamped before the rows are read; an empty result still forces a reload on the
				// next call because links stays empty.
				lastTime = System.currentTimeMillis();

				while (rs.next()) {
					try {
						// The target sits between [URL] and [/URL] and the title follows it; a
						// null message or a missing [/URL] throws here, and only this row is
						// logged and dropped.
						String message = rs.getString("message").trim();
						String message_url = message.substring(message
								.indexOf("[URL]") + 5, message
								.indexOf("[/URL]")).trim();
						String message_title = message.substring(message
								.indexOf("[/URL]") + 6).trim();
						// Everything after ServiceID= becomes the ID, so a URL ending in
						// ServiceID=42 gives 42.
						String serviceID = message_url
								.substring(message_url.indexOf("ServiceID=") + 10);
						String indexURL = FooterUtil.getIndexURL(serviceID);
						// getIndexURL returns empty when no row matches or the lookup fails, so
						// such rows are skipped.
						if (indexURL.length() < 1) {
							System.out.println(new StringBuffer().append(
									"Not indexURL:").append(serviceID).append(
									".").toString());
							continue;
						}
						Map rowData = new HashMap(6);
						rowData.put("id", rs.getString("id"));
						rowData.put("image", rs.getString("wapin_img"));
						rowData.put("title", message_title);
						rowData.put("messageurl", message_url);
						rowData.put("indexurl", indexURL);
						rowData.put("wapin_sensitive", rs.getString("wapin_sensitive"));
						links.add(rowData);

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				try {
					if (rs != null)
						rs.close();
					if (pstmt != null)
						pstmt.close();
					if (conn != null)
						conn.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		}
		Random rd = new Random();
		int n = 0;
		int m = 0;
		// Draws with replacement and stops after 100 draws, so duplicates or filtered rows cannot
		// loop forever; for example, quantity 3 with 2 usable rows gives 2 anchors.
		while (n < quantity && m < 100) {
			m++;
			int ls = links.size();
			if (ls == 0) {
				break;
			}
			int r = rd.nextInt(ls);
			Map rowData = (Map) links.get(r);
			String image = (String) rowData.get("image");
			String title = (String) rowData.get("title");
			String messageurl = (String) rowData.get("messageurl");
			String indexurl = (String) rowData.get("indexurl");
			String id = (String) rowData.get("id");


			String ctID = coTypeID;
			// A coTypeID ending in _ gets the row id appended, so abc_ with id 17 becomes abc_17;
			// coTypeID must not be null once a row is drawn.
			if (coTypeID.endsWith("_")){ ctID = new StringBuffer().append(ctID).append(id).toString();}

			// a.jsp?b=1 becomes a.jsp?b=1&coTypeID=abc, while a.jsp becomes a.jsp?coTypeID=abc.
			if(indexurl.indexOf("?")>-1)
			{
				indexurl = new StringBuffer().append(indexurl).append("&coTypeID=").append(ctID).toString();
			}else{
				indexurl = new StringBuffer().append(indexurl).append("?coTypeID=").append(ctID).toString();
			}

			String orderURL = new StringBuffer().append(messageurl).append(
					"&SPURL=").append(indexurl).toString();
			// Existing &amp; is turned back into & first so escapeXml does not double it.
			orderURL = orderURL.replaceAll("&amp;", "&");
			orderURL = escapeXml(orderURL);
			title = escapeXml(title.replaceAll("&amp;", "&"));

			String wapinSensitive = (String) rowData.get("wapin_sensitive");
			// Skips rows whose wapin_sensitive matches the caller's value and URLs already in the
			// output; skipped draws still count toward the 100.
			if((sensitive!=null && sensitive.equals(wapinSensitive))||(retValue.indexOf(orderURL)>-1)){continue;}
			n++;
			retValue = new StringBuffer().append(retValue).append("<a href=\"")
					.append(orderURL).append("\">").append(title).append(
							"</a><br/>").toString();
		}
		return retValue;
	}

	/**
	 * Replaces the five XML special characters with entities, so a<b becomes a&lt;b.
	 */
	private static String escapeXml(String s) {
		StringBuffer sb = new StringBuffer(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Opens its own connection on each call and returns the first matching indexURL, or an empty
	 * string when no row matches or any step throws.
	 */
	public static String getIndexURL(String serviceID) {
		String DBURL = System.getProperty("wapservices.url", "jdbc:mysql://203.0.113.10/wapservices?user=DB_USER&password=DB_PASSWORD&useUnicode=true&autoReconnect=true&characterEncoding=GB2312");
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String sql = "select indexURL from ID2URL where serviceID=?";
		String retValue = "";
		try {
			conn = DriverManager.getConnection(DBURL);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, serviceID);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				retValue = rs.getString("indexURL");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.close();
				if (pstmt != null)
					pstmt.close();
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return retValue;
	}

	public static void main(String[] ar) {

	}

}
