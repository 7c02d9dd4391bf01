// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.impl.DocumentImpl;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.testFramework.LightVirtualFile;

import java.util.Map;
import java.util.WeakHashMap;

/** One document per in-memory file; files on disk are read afresh and have no document kept. */
public class FileDocumentManager {
  private static final FileDocumentManager INSTANCE = new FileDocumentManager();
  private final Map<VirtualFile, Document> documents = new WeakHashMap<>();

  public static FileDocumentManager getInstance() { return INSTANCE; }

  public synchronized Document getDocument(VirtualFile file) {
    Document document = documents.get(file);
    if (document == null) {
      document = new DocumentImpl(file.loadText());
      if (file instanceof LightVirtualFile) documents.put(file, document);
    }
    return document;
  }

  public synchronized Document getCachedDocument(VirtualFile file) { return documents.get(file); }

  public synchronized VirtualFile getFile(Document document) {
    for (Map.Entry<VirtualFile, Document> entry : documents.entrySet()) if (entry.getValue() == document) return entry.getKey();
    return null;
  }

  /**
   * Does nothing here; the platform writes unsaved documents to disk.
   */
  public void saveAllDocuments() {}
}
