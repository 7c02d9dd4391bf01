// Stand-in for the host platform: written from the callers in this project.
package com.intellij.execution.testframework.sm.runner;

import java.util.ArrayList;
import java.util.List;

/** One node of a test run's tree: a suite or a test. */
public class SMTestProxy {
  private final String name;
  private final boolean suite;
  private final String locationUrl;
  private SMTestProxy parent;
  private final List<SMTestProxy> children = new ArrayList<>();

  public SMTestProxy(String name, boolean isSuite, String locationUrl) {
    this.name = name;
    this.suite = isSuite;
    this.locationUrl = locationUrl;
  }

  public String getName() { return name; }

  public boolean isSuite() { return suite; }

  public String getLocationUrl() { return locationUrl; }

  public SMTestProxy getParent() { return parent; }

  public List<SMTestProxy> getChildren() { return children; }

  public void addChild(SMTestProxy child) { children.add(child); child.parent = this; }

  public SMTestProxy getRoot() { return parent == null ? this : parent.getRoot(); }

  public static class SMRootTestProxy extends SMTestProxy {
    public SMRootTestProxy() { super("[root]", true, null); }
  }
}
