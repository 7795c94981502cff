package com.netease.common.configuration;

import java.io.File;
import java.util.Iterator;

import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * Reads an XML file with dom4j. Each leaf element below the root gives one
 * value, its text trimmed, under the names of its path joined by dots:
 * &lt;dboptions&gt;&lt;use_datasource&gt; gives "dboptions.use_datasource".
 */
public class DOM4JConfiguration extends XMLConfiguration {

    public DOM4JConfiguration(File file) throws DocumentException {
        setBasePath(file.getAbsoluteFile().getParent());
        load(new SAXReader().read(file).getRootElement(), "");
    }

    private void load(Element element, String prefix) {
        for (Iterator it = element.elementIterator(); it.hasNext();) {
            Element child = (Element) it.next();
            String key = prefix + child.getName();
            if (child.elements().isEmpty()) {
                addProperty(key, child.getText().trim());
            } else {
                load(child, key + ".");
            }
        }
    }
}
