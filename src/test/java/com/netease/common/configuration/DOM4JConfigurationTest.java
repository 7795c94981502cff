/*
 * Exercises DOM4JConfiguration through the Configuration interface on a small temporary XML file.
 * The file is written fresh before each test, so tests that change values leave nothing behind for
 * the others. The file covers numbers with spaces around them, repeated elements that turn into
 * lists, key=value text read as Properties, and multi-line Chinese text that must come back
 * trimmed.
 */
package com.netease.common.configuration;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;

import org.junit.Before;
import org.junit.Test;

public class DOM4JConfigurationTest {

  private File file;
  private Configuration conf;

  @Before
  public void load() throws Exception {
    file = File.createTempFile("config", ".xml");
    file.deleteOnExit();
    FileOutputStream out = new FileOutputStream(file);
    // The two host elements share one path, so they become one key holding a list of both texts in
    // document order; the two props elements work the same way.
    out.write(("<config><db><port> 3306 </port><ratio>0.75</ratio><debug>On</debug>"
        + "<host>a.example</host><host>b.example</host><props>user=wap</props><props>lang = 中文</props></db>"
        + "<name>\n  短信  \n</name><flag>no</flag></config>").getBytes("UTF-8"));
    out.close();
    conf = new DOM4JConfiguration(file);
  }

  @Test
  public void testTypedGetters() {
    // The port text has spaces around its digits; leaf text is trimmed when loaded, so every
    // numeric getter parses 3306.
    assertEquals(3306, conf.getInt("db.port"));
    assertEquals(3306L, conf.getLong("db.port"));
    assertEquals((short) 3306, conf.getShort("db.port"));
    assertEquals(0.75, conf.getDouble("db.ratio"), 0);
    assertEquals(0.75f, conf.getFloat("db.ratio"), 0);
    assertEquals("短信", conf.getString("name"));
    // The text On reads as true and no reads as false.
    assertTrue(conf.getBoolean("db.debug"));
    assertFalse(conf.getBoolean("flag"));

    // Getters that take a default return it for a missing key instead of throwing, and a null
    // default comes back as null.
    assertEquals(7, conf.getInt("db.missing", 7));
    assertEquals(Integer.valueOf(3306), conf.getInteger("db.port", null));
    assertNull(conf.getLong("db.missing", (Long) null));
    assertEquals((byte) 9, conf.getByte("db.missing", (byte) 9));
    assertTrue(conf.getBoolean("db.missing", true));
    assertEquals(Boolean.TRUE, conf.getBoolean("db.debug", Boolean.FALSE));
    assertEquals("dflt", conf.getString("db.missing", "dflt"));
    assertNull(conf.getVector("db.missing", null));
    // The base path is the folder that holds the file, taken from the absolute file's parent.
    assertEquals(file.getParentFile().getAbsolutePath(), ((BasePathLoader) conf).getBasePath());
  }

  @Test
  public void testMissingKeyThrows() {
    // Each getter is called by reflection with one String argument, so its exception arrives
    // wrapped, and its cause is what must be NoSuchElementException.
    String[] getters = {"getString", "getInt", "getBoolean", "getDouble", "getStringArray", "getVector"};
    for (int i = 0; i < getters.length; i++) {
      try {
        Configuration.class.getMethod(getters[i], String.class).invoke(conf, "db.missing");
        fail(getters[i] + " of a missing key");
      } catch (Exception e) {
        assertTrue(getters[i], e.getCause() instanceof NoSuchElementException);
      }
    }
  }

  @Test
  public void testListsKeysAndSubset() {
    assertArrayEquals(new String[] {"a.example", "b.example"}, conf.getStringArray("db.host"));
    assertEquals(Arrays.asList(new String[] {"a.example", "b.example"}), conf.getProperty("db.host"));
    // getString of a list key returns the list's first element.
    assertEquals("a.example", conf.getString("db.host"));
    // Keys under a prefix come back in the order the elements first appear, with a repeated
    // element listed once. That gives five db keys, and seven in all once name and flag are added.
    assertEquals(Arrays.asList(new String[] {"db.port", "db.ratio", "db.debug", "db.host", "db.props"}), list(conf.getKeys("db.")));
    assertEquals(7, list(conf.getKeys()).size());

    // Each props entry is split at the equals sign, with the spaces around key and value removed,
    // as the lang entry shows.
    Properties props = conf.getProperties("db.props");
    assertEquals("wap", props.getProperty("user"));
    assertEquals("中文", props.getProperty("lang"));

    // subset drops the db prefix and hides keys outside it, and a prefix with no keys gives an
    // empty configuration.
    Configuration db = conf.subset("db");
    assertEquals(3306, db.getInt("port"));
    assertEquals(2, db.getStringArray("host").length);
    assertFalse(db.containsKey("name"));
    assertTrue(conf.subset("none").isEmpty());
  }

  @Test
  public void testChanges() {
    // addProperty on an existing key appends to its list, and a List argument adds each of its
    // elements.
    conf.addProperty("db.host", "c.example");
    assertEquals(3, conf.getStringArray("db.host").length);
    conf.addProperty("extra", Arrays.asList(new String[] {"x", "y"}));
    assertArrayEquals(new String[] {"x", "y"}, conf.getStringArray("extra"));

    // setProperty replaces the whole list with a single value; clearProperty removes the key, so
    // getProperty then answers null.
    conf.setProperty("db.host", "only.example");
    assertEquals("only.example", conf.getProperty("db.host"));
    conf.setProperty("db.port", Integer.valueOf(8080));
    assertEquals(8080, conf.getInt("db.port"));

    conf.clearProperty("db.host");
    assertFalse(conf.containsKey("db.host"));
    assertNull(conf.getProperty("db.host"));
  }

  private static List list(Iterator it) {
    List items = new ArrayList();
    while (it.hasNext()) {
      items.add(it.next());
    }
    return items;
  }
}
