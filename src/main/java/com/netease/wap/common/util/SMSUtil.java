/*
 * Sends a text message by URL-encoding the message and phone as GB2312 and requesting a gateway
 * URL, counting the send as delivered when the response contains a fixed marker text. It also
 * rate-limits sends per phone per day with a shared map keyed by day of month.
 */
package com.netease.wap.common.util;

import com.netease.common.util.URLUtil;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

public class SMSUtil {
	/**
	 * Maps a day-of-month string to a map of phone to send count, with counts stored as strings.
	 */
	private static HashMap sendCount = new HashMap();
	public static boolean sendSMS(String msg,String phone) {
		try {
			msg = URLEncoder.encode(msg, "gb2312");
		}catch(Exception e) {
			e.printStackTrace();
		}
		try {
			phone = URLEncoder.encode(phone, "gb2312");
		}catch(Exception e) {
			e.printStackTrace();
		}
		String url = new StringBuffer().append("http://sms-gateway.example/interface/sendSMS?phone=")
									   .append(phone)
									   .append("&message=")
									   .append(msg).toString();
		String resultStr = URLUtil.getContent(url);
		// A null response, or one without the marker, returns false.
		if(resultStr != null && resultStr.indexOf("成功") >-1) return true;
		return false;
	}
	// Counts sends per phone for the current day of month; older days are discarded.
	public static synchronized boolean chkSendCount(String phone,int limit) {
		boolean ret = true;
		String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		HashMap phoneCount = null;
		// A new day clears all older counts. For example, the first call on the 5th drops the
		// 4th's map and records this phone at "1".
		if(!sendCount.containsKey(today) || sendCount.get(today) == null) {
			sendCount.clear();
			phoneCount = new HashMap();
			phoneCount.put(phone, "1");
			sendCount.put(today, phoneCount);
		} else {
			phoneCount = (HashMap)sendCount.get(today);
			if(!phoneCount.containsKey(phone) || phoneCount.get(phone) == null) {
				phoneCount.put(phone, "1");
			} else {
				try {
					// For example, a stored "3" with limit 3 gives 4, so the method returns false
					// and the count stays at 3.
					int iCount = Integer.parseInt((String)phoneCount.get(phone))+1;
					if(iCount > limit) {
						ret = false;
					} else {
						phoneCount.put(phone, String.valueOf(iCount));
					}
				}catch(Exception e) {
					e.printStackTrace();
				}
			}
		}
		return ret;
	}
}
