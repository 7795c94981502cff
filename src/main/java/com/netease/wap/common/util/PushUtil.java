/*
 * Limits pushes per phone per day and sends them through an HTTP push gateway. chkPushCount keeps
 * the counts in a static map keyed by day of month, and sendPush builds and requests the gateway
 * URL separately from it.
 */
package com.netease.wap.common.util;

import com.netease.common.util.URLUtil;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;

public class PushUtil {
	private static HashMap pushCount = new HashMap();

	public static synchronized boolean chkPushCount(String phone,int limit) {
		boolean ret = true;
		// Only the day of month forms the key, and a new key clears the whole map, so only one
		// day's counts are kept.
		String today = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
		HashMap phoneCount = null;
		if(pushCount.containsKey(today)&&pushCount.get(today)!=null){
			phoneCount = (HashMap) pushCount.get(today);
			if(phoneCount.containsKey(phone)&&phoneCount.get(phone)!=null){
				try{
					// With limit 3 the first call stores 1 and the next two store 2 and 3; the
					// fourth computes 4 > 3, returns false and stores nothing.
					int iCount = Integer.parseInt((String)phoneCount.get(phone))+1;
					if(iCount>limit){
						ret = false;
					}else{
						phoneCount.put(phone,String.valueOf(iCount));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}else{
				phoneCount.put(phone,"1");
			}
		}else{
			pushCount.clear();
			phoneCount = new HashMap();
			phoneCount.put(phone,"1");
			pushCount.put(today,phoneCount);
		}
		return ret;
	}

	public static boolean sendPush(String msg, String pushUrl, String phone) {
		if(pushUrl==null||pushUrl.trim().length()==0||phone==null||phone.trim().length()==0)
		{return false;}
    try{
		  // If encoding throws, the values not yet encoded are sent as they are; phone fills both
		  // from and to.
		  pushUrl = URLEncoder.encode(pushUrl, "gb2312");
			msg = URLEncoder.encode(msg, "gb2312");
			phone = URLEncoder.encode(phone, "gb2312");
		}catch(Exception e){e.printStackTrace();}


		String url = new StringBuffer().append(
				"http://203.0.113.10:8080/wappush/pushsend.jsp?from=").append(
				phone).append("&to=").append(phone).append("&url=").append(
				pushUrl).append("&msg=").append(msg).append("&sendmode=sms")
				.toString();
		String resultStr = URLUtil.getContent(url);
		// getContent returns null when the request fails
		if(resultStr!=null&&resultStr.indexOf("ok")>-1)
		{
			return true;}
		else{return false;}

	}
}
