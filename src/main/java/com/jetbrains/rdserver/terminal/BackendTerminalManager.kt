/*
 * Publishes backend terminal tabs to remote collaboration clients and keeps each tab's icon, title
 * and warning banner in step with whether it is shared. A terminal takes part only when its TTY
 * connector is a BackendTtyConnector, and that connector's shared property is the state that the
 * sharing, presentation and banner code read or watch. Sharing and unsharing first flip that flag,
 * which refreshes the tab, then bind or unbind the connector on a BackendTerminalHost for each
 * remote client session. A client that joins later is attached to the existing terminals in one
 * pass. Text constants come from packed tables that are unmasked when first loaded and decoded
 * lazily on first request, then cached.
 */
package com.jetbrains.rdserver.terminal

import com.intellij.codeWithMe.ClientId
import com.intellij.icons.AllIcons
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.terminal.JBTerminalWidget
import com.intellij.terminal.ui.TerminalWidget
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.codeWithMe.users.UserManager
import com.jetbrains.rdserver.CodeWithMePluginBundle
import org.jetbrains.annotations.ApiStatus
import org.jetbrains.annotations.Nls
import org.jetbrains.plugins.terminal.ShellTerminalWidget
import org.jetbrains.plugins.terminal.TerminalToolWindowManager

/**
 * Project service (see getInstance) whose only field is the project; all sharing state lives on
 * each widget's BackendTtyConnector.
 */
class BackendTerminalManager(private val project: Project) {
  fun createNewSharedTerminal(sessionId: String, @Nls sessionName: String?) {
    // The tool window manager returns an old-style widget, so asNewWidget converts it to the
    // TerminalWidget form that shareTerminal expects.
    val widget = TerminalToolWindowManager.getInstance(project).createLocalShellWidget(null, sessionName, true, false).asNewWidget()
    shareTerminal(widget, sessionId)
  }

  fun shareTerminal(widget: TerminalWidget, sessionId: String) {
    // The work runs inside executeWithTtyConnector so it can use the widget's connector. Any
    // connector other than a BackendTtyConnector makes the whole call a no-op: no flag change and
    // no binding.
    widget.ttyConnectorAccessor.executeWithTtyConnector { ttyConnector ->
      if (ttyConnector !is BackendTtyConnector) return@executeWithTtyConnector
      // Tags the connector with the caller's session id; stopSharingTerminal leaves this id in
      // place.
      ttyConnector.setSessionId(sessionId)
      // Marks the connector shared, which also refreshes the tab icon and title. This happens even
      // when no remote client is connected yet.
      updateTerminalSharingState(widget, true)
      val serviceClass = ClientSessionsManager::class.java
      // A missing ClientSessionsManager is a fatal setup error; the exception text joins decoded
      // fragments with the service class name, the project and the class loader.
      val sessionsManager = project.getService(serviceClass)
                            ?: throw IllegalStateException(decryptManagerString(273099783, 273095903, -273113980) + serviceClass.name +
                                                           decryptManagerString(273099800, -273110458, -273113980) + project +
                                                           decryptManagerString(273099801, 273094426, -273113980) + serviceClass.classLoader)
      // The project-level manager is taken to return project sessions, so the list is cast without
      // a check.
      @Suppress("UNCHECKED_CAST")
      val clientSessions = sessionsManager.getSessions(ClientKind.REMOTE) as List<ClientProjectSession>
      for (it in clientSessions) {
        // ClientId.withClientId runs the block with that client as the current client id, so the
        // host lookup and the binding happen in that client's context.
        ClientId.withClientId(it.clientId) {
          val logger = Logger.getInstance(ClientSessionsManager::class.java)
          // runCatching plus getOrLogException logs and swallows a failure for one client, so the
          // remaining clients are still bound. This also covers the cast to ShellTerminalWidget
          // below, which fails for widgets that are not shell widgets.
          runCatching {
            BackendTerminalHost.getInstance(it).bind(JBTerminalWidget.asJediTermWidget(widget) as ShellTerminalWidget, ttyConnector)
          }.getOrLogException(logger)
        }
      }
    }
  }

  /**
   * Deprecated. Use
   * @see [BackendTerminalManager.shareTerminal]
   */
  @Deprecated("Use shareTerminal(TerminalWidget, String) instead",
              ReplaceWith("shareTerminal(widget.asNewWidget(), sessionId)"))
  /**
   * Kept only for old callers; converts the widget and delegates to the TerminalWidget overload.
   */
  @ApiStatus.ScheduledForRemoval
  fun shareTerminal(widget: ShellTerminalWidget, sessionId: String): Unit = shareTerminal(widget.asNewWidget(), sessionId)

  fun stopSharingTerminal(widget: TerminalWidget) {
    // Mirrors shareTerminal. It clears the shared flag first, refreshing the tab, then unbinds the
    // connector from every remote client's host. Non-backend connectors are ignored, and
    // per-client failures are only logged.
    widget.ttyConnectorAccessor.executeWithTtyConnector { ttyConnector ->
      if (ttyConnector !is BackendTtyConnector) return@executeWithTtyConnector
      updateTerminalSharingState(widget, false)
      val serviceClass = ClientSessionsManager::class.java
      val sessionsManager = project.getService(serviceClass)
                            ?: throw IllegalStateException(decryptManagerString(-1361964717, 1361937285, 1361945027) + serviceClass.name +
                                                           decryptManagerString(-1361964718, -1361956515, 1361945027) + project +
                                                           decryptManagerString(-1361964719, 1361961185, 1361945027) + serviceClass.classLoader)
      @Suppress("UNCHECKED_CAST")
      val clientSessions = sessionsManager.getSessions(ClientKind.REMOTE) as List<ClientProjectSession>
      for (it in clientSessions) {
        ClientId.withClientId(it.clientId) {
          val logger = Logger.getInstance(ClientSessionsManager::class.java)
          runCatching {
            BackendTerminalHost.getInstance(it).unbind(ttyConnector)
          }.getOrLogException(logger)
        }
      }
    }
  }

  /**
   * Brings one newly joined client up to date by binding it to every open shell terminal that has
   * a backend connector.
   */
  fun connectClientToAllSharedTerminals(session: ClientProjectSession) {
    val widgets = TerminalToolWindowManager.getInstance(project).terminalWidgets
      .filter { ShellTerminalWidget.asShellJediTermWidget(it) != null }
    for (w in widgets) {
      // The connector type alone picks a widget here; the shared flag is not read, and no ClientId
      // scope is entered.
      val ttyConnector = w.ttyConnector as? BackendTtyConnector ?: continue
      BackendTerminalHost.getInstance(session).bind(ShellTerminalWidget.asShellJediTermWidget(w)!!, ttyConnector)
    }
  }

  fun updateTerminalSharingState(widget: TerminalWidget, shared: Boolean) {
    val connector = widget.ttyConnector as? BackendTtyConnector ?: return
    // Presentation is refreshed only on a real change, so a second call with the same value does
    // nothing. Setting the property also notifies listeners registered with advise, such as the
    // banner listener in addShareTerminalLabel.
    if (connector.shared.value == shared) return
    connector.shared.set(shared)
    updateTerminalSharingPresentation(widget)
  }

  fun updateTerminalSharingPresentation(widget: TerminalWidget) {
    val connector = widget.ttyConnector as? BackendTtyConnector ?: return
    val isShared = connector.shared.value
    // The decoration depends on two inputs. With guests present, a shared terminal gets one label
    // plus the shared icon, and an unshared one gets a different label and no icon. Without
    // guests, both title and icon are null, which clears the icon.
    val (title, icon) = if (UserManager.getInstance(project).hasGuests.value) {
      if (isShared) {
        CodeWithMePluginBundle.message(decryptManagerString(-879412211, 879423056, 879398024)) to AllIcons.CodeWithMe.CwmShared
      }
      else {
        CodeWithMePluginBundle.message(decryptManagerString(-879412210, -879405691, 879398024)) to null
      }
    }
    else {
      null to null
    }

    // Widgets with no tool window container, or whose container has no content, keep their current
    // look.
    val terminalContainer = TerminalToolWindowManager.getInstance(project).getContainer(widget) ?: return
    val content = terminalContainer.content ?: return
    // The content icon is shown only when there is one, so unshared or guest-free terminals hide
    // it.
    content.putUserData(ToolWindow.SHOW_CONTENT_ICON, icon != null)
    content.setIcon(icon)

    // The title, possibly null, is handed to the terminal title through a closure object.
    widget.terminalTitle.change(BackendTerminalManagerUpdateTerminalSharingPresentationClosure(title))
  }

  companion object {
    // String constants of the companion, packed into segments that are each followed by the length of the next one
    private val companionStrings: Array<String?> = unpackStrings(9, "", 7, 69, "", 23, 26) { position ->
      when (position % 7) {
        // The mask repeats every 7 character positions within a segment, so position 8 uses the
        // same value as position 1 (55).
        0 -> 66; 1 -> 55; 2 -> 121; 3 -> 74; 4 -> 86; 5 -> 126
        else -> 122
      }
    }
    /**
     * One cache slot per packed string, filled on first request.
     */
    private val decryptedCompanionStrings = arrayOfNulls<String>(9)

    /**
     * Project-level service lookup; every caller in a project shares one manager.
     */
    fun getInstance(project: Project): BackendTerminalManager = project.getService(BackendTerminalManager::class.java)

    fun addShareTerminalLabel(widget: TerminalWidget, disposable: Disposable) {
      // The banner's disposable is a child of the given one. Disposing that parent, or the user
      // closing the banner, disposes it and removes the banner.
      val notificationDisposable = Disposer.newDisposable(disposable)
      val notification = EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
      notification.setText(CodeWithMePluginBundle.message(decryptCompanionString(-213214206, -213194295, -213196219)))
      notification.setCloseAction { Disposer.dispose(notificationDisposable) }
      // The widget's connector must be a BackendTtyConnector, because the listener below casts it
      // without a check and would throw otherwise. The subscription ends with the connector's
      // lifetime.
      widget.addNotification(notification, notificationDisposable)

      // follow the sharing state of the terminal's connector
      widget.ttyConnectorAccessor.executeWithTtyConnector {
        (it as BackendTtyConnector).shared.advise(it.lifetime, BackendTerminalManagerCompanionAddShareTerminalLabelClosure2x1(notificationDisposable))
      }
    }

    /**
     * Turns three call-site integers into a string. first xor third xor 0x7e42, cut to 16 bits,
     * selects the packed slot, and second xor third supplies the key bytes for decodeChars.
     */
    private fun decryptCompanionString(first: Int, second: Int, third: Int): String {
      val index = (first xor third xor 0x7e42) and 0xffff
      // Repeat requests for a slot reuse the cached result.
      decryptedCompanionStrings[index]?.let { return it }
      val chars = companionStrings[index]!!.toCharArray()
      // The low byte of the first packed character picks the seed from a fixed substitution table;
      // byte 255 takes the else value.
      val seed = when (chars[0].code and 0xff) {
        0 -> 78; 1 -> 51; 2 -> 201; 3 -> 216; 4 -> 208; 5 -> 24; 6 -> 254; 7 -> 176
        8 -> 197; 9 -> 123; 10 -> 54; 11 -> 97; 12 -> 116; 13 -> 66; 14 -> 77; 15 -> 96
        16 -> 230; 17 -> 12; 18 -> 9; 19 -> 111; 20 -> 72; 21 -> 152; 22 -> 17; 23 -> 224
        24 -> 229; 25 -> 204; 26 -> 4; 27 -> 210; 28 -> 238; 29 -> 80; 30 -> 182; 31 -> 39
        32 -> 129; 33 -> 185; 34 -> 58; 35 -> 2; 36 -> 93; 37 -> 212; 38 -> 187; 39 -> 26
        40 -> 127; 41 -> 222; 42 -> 235; 43 -> 147; 44 -> 106; 45 -> 157; 46 -> 218; 47 -> 249
        48 -> 193; 49 -> 181; 50 -> 3; 51 -> 186; 52 -> 104; 53 -> 73; 54 -> 145; 55 -> 60
        56 -> 209; 57 -> 156; 58 -> 255; 59 -> 46; 60 -> 120; 61 -> 36; 62 -> 128; 63 -> 70
        64 -> 8; 65 -> 169; 66 -> 226; 67 -> 228; 68 -> 38; 69 -> 241; 70 -> 149; 71 -> 136
        72 -> 242; 73 -> 195; 74 -> 18; 75 -> 117; 76 -> 69; 77 -> 142; 78 -> 135; 79 -> 95
        80 -> 141; 81 -> 65; 82 -> 33; 83 -> 55; 84 -> 178; 85 -> 166; 86 -> 31; 87 -> 16
        88 -> 20; 89 -> 112; 90 -> 132; 91 -> 44; 92 -> 108; 93 -> 19; 94 -> 22; 95 -> 87
        96 -> 76; 97 -> 192; 98 -> 56; 99 -> 227; 100 -> 133; 101 -> 236; 102 -> 250; 103 -> 122
        104 -> 1; 105 -> 89; 106 -> 86; 107 -> 245; 108 -> 75; 109 -> 59; 110 -> 90; 111 -> 113
        112 -> 105; 113 -> 232; 114 -> 82; 115 -> 183; 116 -> 79; 117 -> 239; 118 -> 74; 119 -> 137
        120 -> 233; 121 -> 247; 122 -> 161; 123 -> 109; 124 -> 50; 125 -> 165; 126 -> 155; 127 -> 246
        128 -> 180; 129 -> 23; 130 -> 121; 131 -> 179; 132 -> 62; 133 -> 29; 134 -> 42; 135 -> 68
        136 -> 94; 137 -> 48; 138 -> 221; 139 -> 15; 140 -> 102; 141 -> 148; 142 -> 40; 143 -> 171
        144 -> 143; 145 -> 202; 146 -> 191; 147 -> 71; 148 -> 57; 149 -> 237; 150 -> 5; 151 -> 99
        152 -> 203; 153 -> 83; 154 -> 130; 155 -> 92; 156 -> 100; 157 -> 140; 158 -> 63; 159 -> 53
        160 -> 84; 161 -> 253; 162 -> 240; 163 -> 138; 164 -> 252; 165 -> 244; 166 -> 35; 167 -> 220
        168 -> 114; 169 -> 67; 170 -> 184; 171 -> 146; 172 -> 189; 173 -> 172; 174 -> 45; 175 -> 213
        176 -> 49; 177 -> 134; 178 -> 177; 179 -> 28; 180 -> 231; 181 -> 41; 182 -> 119; 183 -> 13
        184 -> 25; 185 -> 144; 186 -> 125; 187 -> 206; 188 -> 223; 189 -> 91; 190 -> 159; 191 -> 115
        192 -> 52; 193 -> 43; 194 -> 11; 195 -> 150; 196 -> 14; 197 -> 47; 198 -> 103; 199 -> 199
        200 -> 85; 201 -> 234; 202 -> 10; 203 -> 98; 204 -> 198; 205 -> 158; 206 -> 196; 207 -> 219
        208 -> 251; 209 -> 37; 210 -> 164; 211 -> 101; 212 -> 174; 213 -> 151; 214 -> 211; 215 -> 194
        216 -> 214; 217 -> 139; 218 -> 173; 219 -> 6; 220 -> 7; 221 -> 64; 222 -> 207; 223 -> 107
        224 -> 175; 225 -> 162; 226 -> 205; 227 -> 27; 228 -> 163; 229 -> 131; 230 -> 118; 231 -> 168
        232 -> 0; 233 -> 153; 234 -> 32; 235 -> 34; 236 -> 167; 237 -> 188; 238 -> 21; 239 -> 126
        240 -> 243; 241 -> 217; 242 -> 225; 243 -> 154; 244 -> 88; 245 -> 81; 246 -> 215; 247 -> 190
        248 -> 110; 249 -> 170; 250 -> 124; 251 -> 61; 252 -> 200; 253 -> 248; 254 -> 30
        else -> 160
      }
      // The decoded text is interned and cached, so later calls return the same instance.
      val decoded = decodeChars(chars, seed, second xor third).intern()
      decryptedCompanionStrings[index] = decoded
      return decoded
    }
  }
}

// String constants of BackendTerminalManager, packed into segments that are each followed by the length of the next one
private val managerStrings: Array<String?> = unpackStrings(34, "", 7, 12, "", 17, 35) { position ->
  when (position % 7) {
    // Same 7-position cycle as the companion mask, with different values.
    0 -> 89; 1 -> 93; 2 -> 11; 3 -> 13; 4 -> 67; 5 -> 20
    else -> 82
  }
}
/**
 * Lazily filled cache, one slot per packed manager string.
 */
private val decryptedManagerStrings = arrayOfNulls<String>(34)

private fun decryptManagerString(first: Int, second: Int, third: Int): String {
  // Same scheme as the companion decoder, but with its own index constant 0xb08c, its own table
  // and its own seed table.
  val index = (first xor third xor 0xb08c) and 0xffff
  decryptedManagerStrings[index]?.let { return it }
  val chars = managerStrings[index]!!.toCharArray()
  // The seed is again chosen from the first packed character's low byte.
  val seed = when (chars[0].code and 0xff) {
    0 -> 19; 1 -> 145; 2 -> 88; 3 -> 36; 4 -> 118; 5 -> 182; 6 -> 252; 7 -> 102
    8 -> 246; 9 -> 167; 10 -> 53; 11 -> 242; 12 -> 96; 13 -> 54; 14 -> 22; 15 -> 134
    16 -> 230; 17 -> 223; 18 -> 123; 19 -> 4; 20 -> 121; 21 -> 178; 22 -> 216; 23 -> 139
    24 -> 18; 25 -> 90; 26 -> 148; 27 -> 219; 28 -> 107; 29 -> 237; 30 -> 249; 31 -> 156
    32 -> 97; 33 -> 0; 34 -> 51; 35 -> 176; 36 -> 47; 37 -> 21; 38 -> 240; 39 -> 245
    40 -> 191; 41 -> 12; 42 -> 120; 43 -> 211; 44 -> 104; 45 -> 171; 46 -> 169; 47 -> 68
    48 -> 189; 49 -> 10; 50 -> 143; 51 -> 62; 52 -> 99; 53 -> 149; 54 -> 46; 55 -> 105
    56 -> 195; 57 -> 251; 58 -> 159; 59 -> 108; 60 -> 208; 61 -> 170; 62 -> 203; 63 -> 147
    64 -> 37; 65 -> 6; 66 -> 150; 67 -> 9; 68 -> 25; 69 -> 72; 70 -> 166; 71 -> 41
    72 -> 233; 73 -> 181; 74 -> 209; 75 -> 151; 76 -> 130; 77 -> 155; 78 -> 109; 79 -> 199
    80 -> 125; 81 -> 80; 82 -> 89; 83 -> 2; 84 -> 127; 85 -> 234; 86 -> 136; 87 -> 67
    88 -> 82; 89 -> 115; 90 -> 235; 91 -> 152; 92 -> 113; 93 -> 13; 94 -> 239; 95 -> 214
    96 -> 194; 97 -> 217; 98 -> 238; 99 -> 7; 100 -> 218; 101 -> 174; 102 -> 205; 103 -> 213
    104 -> 65; 105 -> 222; 106 -> 20; 107 -> 179; 108 -> 69; 109 -> 243; 110 -> 128; 111 -> 27
    112 -> 204; 113 -> 15; 114 -> 64; 115 -> 140; 116 -> 8; 117 -> 185; 118 -> 114; 119 -> 163
    120 -> 59; 121 -> 17; 122 -> 254; 123 -> 49; 124 -> 244; 125 -> 57; 126 -> 56; 127 -> 241
    128 -> 98; 129 -> 40; 130 -> 43; 131 -> 183; 132 -> 164; 133 -> 14; 134 -> 212; 135 -> 86
    136 -> 23; 137 -> 248; 138 -> 224; 139 -> 73; 140 -> 165; 141 -> 141; 142 -> 50; 143 -> 137
    144 -> 116; 145 -> 45; 146 -> 198; 147 -> 144; 148 -> 158; 149 -> 228; 150 -> 131; 151 -> 196
    152 -> 78; 153 -> 110; 154 -> 207; 155 -> 190; 156 -> 60; 157 -> 226; 158 -> 75; 159 -> 71
    160 -> 255; 161 -> 119; 162 -> 124; 163 -> 133; 164 -> 24; 165 -> 79; 166 -> 76; 167 -> 11
    168 -> 135; 169 -> 38; 170 -> 95; 171 -> 192; 172 -> 193; 173 -> 231; 174 -> 91; 175 -> 162
    176 -> 229; 177 -> 184; 178 -> 85; 179 -> 154; 180 -> 146; 181 -> 1; 182 -> 111; 183 -> 29
    184 -> 33; 185 -> 103; 186 -> 92; 187 -> 142; 188 -> 30; 189 -> 172; 190 -> 63; 191 -> 66
    192 -> 87; 193 -> 55; 194 -> 236; 195 -> 232; 196 -> 153; 197 -> 132; 198 -> 126; 199 -> 227
    200 -> 187; 201 -> 3; 202 -> 31; 203 -> 42; 204 -> 215; 205 -> 168; 206 -> 84; 207 -> 175
    208 -> 253; 209 -> 161; 210 -> 180; 211 -> 197; 212 -> 44; 213 -> 100; 214 -> 221; 215 -> 106
    216 -> 220; 217 -> 112; 218 -> 81; 219 -> 129; 220 -> 28; 221 -> 173; 222 -> 101; 223 -> 177
    224 -> 70; 225 -> 117; 226 -> 225; 227 -> 157; 228 -> 32; 229 -> 93; 230 -> 5; 231 -> 58
    232 -> 48; 233 -> 26; 234 -> 201; 235 -> 34; 236 -> 35; 237 -> 200; 238 -> 122; 239 -> 206
    240 -> 74; 241 -> 16; 242 -> 186; 243 -> 77; 244 -> 138; 245 -> 52; 246 -> 250; 247 -> 94
    248 -> 188; 249 -> 160; 250 -> 202; 251 -> 83; 252 -> 61; 253 -> 247; 254 -> 210
    else -> 39
  }
  // Interned and cached like the companion strings.
  val decoded = decodeChars(chars, seed, second xor third).intern()
  decryptedManagerStrings[index] = decoded
  return decoded
}

// Splits each packed blob into its segments and unmasks every character of a segment with the blob's key
private fun unpackStrings(size: Int, firstBlob: String, firstLength: Int, firstKey: Int,
                          secondBlob: String, secondLength: Int, secondKey: Int, mask: (Int) -> Int): Array<String?> {
  val strings = arrayOfNulls<String>(size)
  var count = 0
  // Both blobs fill one array in order. The second blob's segments continue at the index where the
  // first blob's stopped.
  for ((blob, startLength, key) in listOf(Triple(firstBlob, firstLength, firstKey), Triple(secondBlob, secondLength, secondKey))) {
    var position = 0
    var length = startLength
    while (true) {
      // Each character is XORed with key xor mask(i), and i restarts at 0 for every segment. For
      // key 69 and i = 1 with the companion mask (55), the XOR value is 69 xor 55 = 114.
      val chars = blob.substring(position, position + length).toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor mask(i))).toChar()
      }
      strings[count++] = String(chars).intern()
      position += length
      // Reaching the blob's end finishes that blob.
      if (position >= blob.length) break
      // After a segment, the next character is a length prefix rather than content. A prefix with
      // code 5 means the following five characters form the next segment.
      length = blob[position].code
      position++
    }
  }
  return strings
}

// Even and odd characters are decoded with two separate rolling keys derived from the seed
private fun decodeChars(chars: CharArray, seed: Int, mixed: Int): String {
  // Each key starts as one byte of mixed minus the seed, wrapped into 0..255. With a low byte of
  // 16 and a seed of 40, 16 - 40 = -24 becomes 232.
  var evenKey = (mixed and 0xff) - seed
  if (evenKey < 0) evenKey += 256
  // The odd key starts from the second byte of mixed.
  var oddKey = ((mixed and 0xffff) ushr 8) - seed
  if (oddKey < 0) oddKey += 256
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // After each character, its key is rotated right by 3 within 8 bits and XORed with the
      // just-decoded character, so each output character depends on all earlier ones of the same
      // parity. For a key of 1, the rotation gives 32.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      // The odd positions use the same rolling update on their own key.
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  return String(chars)
}
