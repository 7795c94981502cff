/*
 * Fetches the body of a URL as one String by reading it line by line through a URLConnection.
 */
package com.netease.common.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class URLUtil {

    public URLUtil() {

    }

    public static String getContent(String url){
        // Decodes with gbk when no encoding is given.
        return getContent(url,"gbk");
    }

    public static String getContent(String url,String encoding){
        BufferedReader reader  = null;
        try {
            URL hp = new URL(url);
            URLConnection con = hp.openConnection();
            con.setDoOutput(true);
            con.setUseCaches(false);
            // Bytes are decoded with the given charset name; an unknown name throws and ends in
            // the null return.
            reader = new BufferedReader( new InputStreamReader(con.getInputStream(),
                                                   encoding));
            StringBuffer strbuf = new StringBuffer();
            String str = null;
            while ((str = reader.readLine()) != null) {
                // readLine drops line terminators, so lines are joined with no separators, e.g.
                // "a\nb" becomes "ab".
                strbuf.append(str);
            }
            str = strbuf.toString();
            reader.close();
            reader = null;
            return str;
        }catch(Exception ex){
        	  // Any failure, whether a malformed URL or a connection or read error, is printed and
        	  // returned as null, so callers must check for null.
        	  ex.printStackTrace();
        		return null;
        }
    }
}
