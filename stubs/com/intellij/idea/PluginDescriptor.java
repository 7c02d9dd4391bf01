// Stand-in for the host platform: written from the callers in this project.
package com.intellij.idea;

import java.net.URL;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.InputStream;
import java.util.*;

/** The entries of META-INF/plugin.xml: extensions by point name, services, actions, listeners. */
public final class PluginDescriptor {
  /** One registered entry: its tag's attributes and the instance made from them. */
  public static final class Entry {
    public final String tag;
    public final Map<String, String> attributes;
    private Object instance;

    Entry(String tag, Map<String, String> attributes) { this.tag = tag; this.attributes = attributes; }

    public String get(String name) { return attributes.get(name); }

    /** The instance of the entry's class (implementation, implementationClass, instance, serviceImplementation or class). */
    public synchronized Object getInstance() {
      if (instance == null) {
        String cls = firstOf("implementation", "implementationClass", "instance", "serviceImplementation", "class", "provider", "factoryClass");
        if (cls == null) return null;
        instance = ComponentFactory.create(loadClass(cls), null);
      }
      return instance;
    }

    public String firstOf(String... names) {
      for (String n : names) if (attributes.containsKey(n)) return attributes.get(n);
      return null;
    }
  }

  private static final Map<String, List<Entry>> extensions = new LinkedHashMap<>();
  private static final List<Entry> actions = new ArrayList<>();
  private static final List<Entry> applicationListeners = new ArrayList<>();
  private static final List<Entry> projectListeners = new ArrayList<>();
  private static final List<String> ids = new ArrayList<>();
  private static boolean loaded;

  private PluginDescriptor() {}

  public static synchronized void load() {
    if (loaded) return;
    loaded = true;
    try {
      Enumeration<URL> urls = PluginDescriptor.class.getClassLoader().getResources("META-INF/plugin.xml");
      while (urls.hasMoreElements()) {
        try (InputStream in = urls.nextElement().openStream()) {
          read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
        }
      }
    }
    catch (Exception e) {
      throw new IllegalStateException("cannot read META-INF/plugin.xml", e);
    }
  }

  private static void read(Element root) {
    for (Element section : children(root)) {
      switch (section.getTagName()) {
        case "extensions" -> {
          String ns = section.getAttribute("defaultExtensionNs");
          for (Element e : children(section)) {
            extensions.computeIfAbsent(ns.isEmpty() ? e.getTagName() : ns + "." + e.getTagName(), k -> new ArrayList<>())
              .add(new Entry(e.getTagName(), attributes(e)));
          }
        }
        case "actions" -> readActions(section);
        case "extensionPoints" -> children(section).forEach(e -> extensionPointInterfaces.put(e.getAttribute("qualifiedName"), e.getAttribute("interface")));
        case "applicationListeners" -> children(section).forEach(e -> applicationListeners.add(new Entry(e.getTagName(), attributes(e))));
        case "projectListeners" -> children(section).forEach(e -> projectListeners.add(new Entry(e.getTagName(), attributes(e))));
        case "id" -> ids.add(section.getTextContent().trim());
        // Every other section is skipped, including depends with a config-file, whose named
        // descriptor file the platform reads as well.
        default -> {}
      }
    }
  }

  private static void readActions(Element parent) {
    for (Element e : children(parent)) {
      if (e.getTagName().equals("action") || e.getTagName().equals("group")) {
        if (e.hasAttribute("id") && e.hasAttribute("class")) actions.add(new Entry(e.getTagName(), attributes(e)));
        if (e.getTagName().equals("group")) readActions(e);
      }
    }
  }

  public static List<Entry> extensions(String pointName) {
    load();
    return extensions.getOrDefault(pointName, List.of());
  }

  public static List<Entry> actions() { load(); return actions; }

  public static List<Entry> applicationListeners() { load(); return applicationListeners; }

  public static List<Entry> projectListeners() { load(); return projectListeners; }

  /** The ids of the loaded descriptors. */
  public static List<String> ids() { load(); return ids; }

  public static Class<?> loadClass(String name) {
    try {
      return Class.forName(name, false, PluginDescriptor.class.getClassLoader());
    }
    catch (ClassNotFoundException e) {
      throw new IllegalStateException("registered class not found: " + name, e);
    }
  }

  private static List<Element> children(Element e) {
    List<Element> result = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element el) result.add(el);
    return result;
  }

  private static Map<String, String> attributes(Element e) {
    Map<String, String> result = new LinkedHashMap<>();
    for (int i = 0; i < e.getAttributes().getLength(); i++) {
      Node a = e.getAttributes().item(i);
      result.put(a.getNodeName(), a.getNodeValue());
    }
    return result;
  }

  private static final Map<String, String> extensionPointInterfaces = new HashMap<>();

  /** The interface an extension point of the descriptor declares, or null. */
  public static Class<?> extensionPointInterface(String qualifiedName) {
    load();
    String name = extensionPointInterfaces.get(qualifiedName);
    return name == null || name.isEmpty() ? null : loadClass(name);
  }
}
