package com.netease.common.util;

import java.io.File;
import java.net.URL;

public class FileUtil {

    /**
     * The folder that holds the application's classes (WEB-INF/classes in a
     * web application): the first folder on the class path, ending in a
     * separator. Where there is none, the working directory.
     */
    public static String getServletClassesPath() {
        String path = System.getProperty("user.dir");
        try {
            URL url = FileUtil.class.getClassLoader().getResource("");
            if (url != null && "file".equals(url.getProtocol())) {
                path = new File(url.toURI()).getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path.endsWith(File.separator) ? path : path + File.separator;
    }
}
