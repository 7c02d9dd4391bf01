/*
 * Represents one remote file as a read-only VirtualFile whose name, path, length, writability,
 * validity, file type and content come from RdFileProperties supplied by the protocol layer.
 * Getters go through getProperties, which waits a bounded time for those properties to arrive.
 * updateProperties compares the old and new properties, publishes VFS property-change events
 * around the swap inside a write action, and then stores the new properties. Content is read from
 * the current properties, then from a one-time copy taken at construction, then from the file
 * system's input stream. Text for messages and event property names is decoded on demand from a
 * packed string table in the companion object and cached.
 */
package com.jetbrains.thinclient.fs

import com.intellij.ide.actions.SplitAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.impl.EditorHistoryManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.VirtualFileWithAssignedFileType
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.vfs.IProtocolVirtualFile
import com.jetbrains.rd.lang.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import java.io.InputStream
import java.io.OutputStream
import java.time.Duration
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * A file with no parent and no children; it never reports itself as a directory.
 */
internal class ThinClientVirtualFile(
  private val vfs: ThinClientVirtualFileSystem,
  override val fileId: RdFileId,
  fileProperties: RdFileProperties? = null,
) : VirtualFile(), IProtocolVirtualFile, EditorHistoryManager.IncludeInEditorHistoryFile, VirtualFileWithAssignedFileType {
  companion object {
    // Per-position keys for unpacking the string table
    private val CHUNK_KEYS = intArrayOf(16, 56, 41, 66, 111, 2, 60)

    // Substitution box selected by the first character of a table entry
    private val KEY_BOX = intArrayOf(
      244, 45, 51, 161, 50, 116, 101, 228, 123, 29,
      26, 190, 115, 1, 135, 67, 6, 139, 187, 184,
      224, 201, 18, 81, 194, 222, 86, 113, 10, 12,
      221, 72, 70, 241, 242, 205, 162, 96, 27, 156,
      179, 14, 8, 94, 188, 74, 118, 231, 180, 223,
      160, 237, 164, 232, 174, 206, 75, 185, 246, 114,
      229, 198, 252, 220, 73, 28, 178, 151, 209, 20,
      93, 225, 92, 147, 227, 69, 95, 55, 46, 176,
      98, 159, 181, 169, 140, 100, 200, 48, 247, 219,
      13, 32, 163, 41, 58, 196, 119, 212, 37, 120,
      88, 177, 43, 5, 238, 138, 217, 61, 89, 82,
      117, 76, 173, 235, 34, 189, 108, 255, 105, 3,
      84, 77, 83, 21, 240, 53, 213, 168, 211, 239,
      0, 195, 172, 131, 230, 85, 208, 62, 202, 63,
      130, 234, 49, 133, 39, 148, 253, 104, 192, 186,
      33, 126, 216, 112, 136, 154, 121, 226, 25, 128,
      57, 145, 166, 36, 142, 157, 129, 35, 91, 127,
      42, 106, 197, 182, 65, 199, 107, 193, 191, 152,
      60, 170, 158, 15, 87, 22, 243, 183, 254, 150,
      251, 52, 56, 40, 171, 165, 204, 54, 122, 132,
      124, 23, 144, 16, 249, 79, 155, 4, 214, 236,
      248, 24, 167, 103, 153, 31, 203, 137, 175, 80,
      233, 143, 59, 7, 2, 64, 47, 97, 110, 146,
      19, 68, 30, 102, 149, 44, 111, 215, 11, 250,
      66, 38, 245, 210, 125, 99, 218, 109, 141, 71,
      17, 78, 134, 207, 9, 90,
    )

    /**
     * Built once when the class initializes; entries are filled in order across both packed
     * sources.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * A decoded index must fall below 32, or the lookup throws.
     */
    private val decryptedStrings = arrayOfNulls<String>(32)

    private val LOG = Logger.getInstance(ThinClientVirtualFile::class.java)
    /**
     * Upper bound in milliseconds on how long getProperties waits for properties to appear.
     */
    private const val TIMEOUT = 3000L

    // Unpacks the length-prefixed chunks of both packed sources into the string table
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(32)
      var count = 0
      for ((source, firstLength, key) in listOf(Triple("", 3, 18), Triple("", 6, 43))) {
        var position = -1
        var chunkLength = firstLength
        while (true) {
          // The position starts at -1, so the first chunk begins at 0. After a chunk is read, the
          // position points at the length character of the next chunk, and this increment steps
          // past it. For example, with a first length of 3, the first chunk spans 0 to 2, the
          // length comes from index 3, and the next chunk starts at 4.
          position++
          val chars = source.substring(position, position + chunkLength).toCharArray()
          var j = 0
          do {
            // Each character is XORed with the source key combined with a position key that cycles
            // every 7 characters.
            chars[j] = (chars[j].code xor (key xor CHUNK_KEYS[j % 7])).toChar()
            j++
          } while (j < chars.size)
          table[count++] = String(chars).intern()
          position += chunkLength
          if (position >= source.length) break
          chunkLength = source[position].code
        }
      }
      return table
    }

    // Decodes one entry of the string table and caches the result
    private fun decryptString(selector: Int, keyBits: Int, seed: Int): String {
      // Combines the selector, seed and a constant, then keeps the low 16 bits as the table index.
      val index = (selector xor seed xor 0xffff8b67.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encoded character picks the shift that is subtracted from both
        // stream keys.
        val shift = KEY_BOX[chars[0].code and 0xff]
        val mixed = keyBits xor seed
        // Even positions use the low byte of keyBits xor seed, and odd positions use the next
        // byte. Each key is wrapped into 0..255; for example, a low byte of 10 with a shift of 20
        // gives -10, which becomes 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and mixes in the decoded character, so each
            // character depends on earlier ones at the same parity.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }


  /**
   * Null until the protocol delivers properties; volatile so getters on other threads see the
   * update.
   */
  @Volatile private var fileProperties: RdFileProperties? = fileProperties

  /**
   * Stays true until the first update, so isValid reports true before any properties are known.
   */
  @Volatile private var initialIsValid: Boolean = true

  private fun getProperties(): RdFileProperties {
    val start = System.nanoTime()
    var counter = 0L
    // Polls until properties arrive, the eternal lifetime is no longer alive, or TIMEOUT elapses.
    while (fileProperties == null && Lifetime.eternal.isAlive &&
           System.nanoTime() - start <= Duration.ofMillis(TIMEOUT).toNanos()) {
      // The first 100 polls only yield. After that the sleep grows with the poll count; for
      // example, poll 250 sleeps 2 ms.
      if (counter++ < 100) Thread.yield() else Thread.sleep(counter / 100)
    }

    // Throws a RuntimeException if properties are still missing after the wait.
    return fileProperties ?: throw RuntimeException(decryptString(-1967302433, -1967293091, 29624356754363L.toInt()))
  }

  private fun internalUpdateProperties(properties: RdFileProperties?) {
    fileProperties = properties
    // Puts true only when splitting is forbidden; otherwise it stores null for the key.
    putUserData(SplitAction.FORBID_TAB_SPLIT, if (properties?.isSplitForbidden == true) true else null)
    initialIsValid = false
  }

  private fun collectPropertyChangeEvents(properties: RdFileProperties?): List<VFilePropertyChangeEvent> {
    // Returns no events when either side is null, so the first delivery of properties fires no
    // events.
    val oldProps = fileProperties ?: return emptyList()
    val newProps = properties ?: return emptyList()
    val seed = 23442422552114L.toInt()

    val events = mutableListOf<VFilePropertyChangeEvent>()
    if (oldProps.name != newProps.name) {
      // Builds the debug message only when debug logging is enabled.
      if (LOG.isDebugEnabled) LOG.debug("${decryptString(-491037360, -491038656, seed)}$url${decryptString(-491037357, -491059769, seed)}${oldProps.name}${decryptString(-491037358, -491048810, seed)}${newProps.name}", null)
      // Only name and writability changes produce events; the requestor is null.
      events.add(VFilePropertyChangeEvent(null, this, decryptString(-491037347, 491056563, seed), oldProps.name, newProps.name))
    }

    if (oldProps.isWritable != newProps.isWritable) {
      if (LOG.isDebugEnabled) LOG.debug("${decryptString(-491037348, 491052922, seed)}$url${decryptString(-491037345, 491035269, seed)}${oldProps.isWritable}${decryptString(-491037346, 491042059, seed)}${newProps.isWritable}", null)
      events.add(VFilePropertyChangeEvent(null, this, decryptString(-491037351, 491036693, seed), oldProps.isWritable, newProps.isWritable))
    }

    return Collections.unmodifiableList(events)
  }

  internal fun updateProperties(properties: RdFileProperties?) {
    val publisher = application.messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES)
    val events = collectPropertyChangeEvents(properties)
    // When nothing observable changes, the properties are swapped without a write action or EDT
    // hop.
    if (events.isEmpty()) {
      internalUpdateProperties(properties)
      return
    }
    // Runs on the EDT inside a write action. Listeners see the old properties in before and the
    // new ones in after.
    UIUtil.invokeAndWaitIfNeeded(Runnable {
      application.runWriteAction(Runnable {
        publisher.before(events)
        internalUpdateProperties(properties)
        publisher.after(events)
      })
    })
  }

  override fun getName(): String {
    return getProperties().name
  }

  override fun getFileSystem(): ThinClientVirtualFileSystem {
    return vfs
  }

  override fun getPath(): String {
    return getProperties().path
  }

  override fun getUrl(): String {
    return VirtualFileManager.constructUrl(vfs.protocol, getProperties().path)
  }

  /**
   * Initializers run in declaration order, so this captures content from the constructor-supplied
   * properties. getAndSet later hands it out at most once.
   */
  @Volatile private var initialContent: AtomicReference<ByteArray?> = AtomicReference(fileProperties?.content)

  override fun getAssignedFileType(): FileType {
    val fileType = getProperties().fileType
    // Falls back to ThinClientFileType when the model type has no local counterpart.
    return fileType.fromModel() ?: ThinClientFileType
  }

  override fun contentsToByteArray(): ByteArray {
    var content: ByteArray? = fileProperties?.content
    if (content == null) {
      // Used only when the current properties carry no content; clearing the reference means a
      // second call misses it.
      content = initialContent.getAndSet(null)
    }
    if (content == null) {
      // Logs with a Throwable to record the caller's stack, then reads the content through the
      // file system's stream.
      LOG.warn(decryptString(1452623343, -1452612104, 69886255222407L.toInt()), Throwable())
      return inputStream.readAllBytes()
    }

    return content
  }

  override fun getLength(): Long {
    return getProperties().length
  }

  override fun isWritable(): Boolean {
    return getProperties().isWritable
  }

  override fun isDirectory(): Boolean {
    return false
  }

  override fun isValid(): Boolean {
    if (initialIsValid) return true;
    // After the first update, validity follows the latest properties, and null properties count as
    // invalid.
    return fileProperties?.isValid ?: false
  }

  override fun getParent(): Nothing? {
    return null
  }

  override fun getChildren(): Array<VirtualFile> {
    return emptyArray<VirtualFile>()
  }

  override fun getModificationStamp(): Long {
    // Returns 0 when no document is cached; otherwise it returns the document's stamp.
    val document = FileDocumentManager.getInstance().getCachedDocument(this) ?: return 0
    return document.modificationStamp
  }

  /**
   * Time stamps are not tracked, and refresh does nothing.
   */
  override fun getTimeStamp(): Long = 0

  override fun refresh(asynchronous: Boolean, recursive: Boolean, postRunnable: Runnable?) {}

  override fun rename(requestor: Any, newName: String) {
    // Rename only logs a warning; the name stays as the properties report it.
    invalidOperation(decryptString(-2062432974, 2062448366, 51962576784966L.toInt()))
  }

  override fun getInputStream(): InputStream {
    return vfs.getInputStream(fileId)
  }

  override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream {
    throw UnsupportedOperationException()
  }

  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long) {
    // Writes are refused by logging a warning, and the content stays unchanged.
    invalidOperation(decryptString(553693591, -553704141, 95201691384549L.toInt()))
  }

  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long, requestor: Any?) {
    invalidOperation(decryptString(-1519238609, 1519254050, 37277540403551L.toInt()))
  }

  override fun toString(): String {
    return decryptString(-2102218362, 2102225387, 116301226654459L.toInt()) + presentableUrl
  }

  private fun invalidOperation(action: String) {
    val seed = 131415148237976L.toInt()
    // Reading path goes through getProperties, so this warning can wait up to TIMEOUT or throw.
    LOG.warn("${decryptString(-2033901593, 2033897051, seed)}$action${decryptString(-2033901594, 2033899643, seed)}$path")
  }
}
