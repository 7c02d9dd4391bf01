// Stand-in for the browser's debugging protocol: written from the callers in this project.
package org.jetbrains.wip.protocol.dom;

import java.util.List;

/** A DOM node as the page sends it. */
public class NodeValue {
  private final int nodeId;
  private final int nodeType;
  private final String nodeName;
  private final String nodeValue;
  private final List<String> attributes;
  private List<NodeValue> children;
  private String documentURL;

  public NodeValue(int nodeId, int nodeType, String nodeName, String nodeValue, List<String> attributes, List<NodeValue> children) {
    this.nodeId = nodeId;
    this.nodeType = nodeType;
    this.nodeName = nodeName;
    this.nodeValue = nodeValue;
    this.attributes = attributes;
    this.children = children;
  }

  public NodeValue setDocumentURL(String url) { documentURL = url; return this; }

  public int getNodeId() { return nodeId; }

  public int getNodeType() { return nodeType; }

  public String nodeName() { return nodeName; }

  public String nodeValue() { return nodeValue; }

  public String getName() { return nodeName; }

  public String getValue() { return nodeValue; }

  /**
   * This stub always gives null, as do the next two getters, even for doctype nodes, for which the
   * protocol's node carries these ids and the internal subset.
   */
  public String getPublicId() { return null; }

  public String getSystemId() { return null; }

  public String getInternalSubset() { return null; }

  public List<NodeValue> getChildren() { return children; }

  public List<String> getAttributes() { return attributes; }

  public String getDocumentURL() { return documentURL; }

  public NodeValue find(int id) {
    if (nodeId == id) return this;
    if (children != null) for (NodeValue child : children) { NodeValue found = child.find(id); if (found != null) return found; }
    return null;
  }
}
