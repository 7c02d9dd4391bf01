/*
 * Decides whether the last open project may close by reading exit customization info from the
 * protocol model and, when it is present, asking the user through a dialog with up to three action
 * buttons plus Cancel. canClose lets the close through when several projects are open; otherwise
 * askUserAboutClosing checks its guards, turns off the IDE's own exit confirmation, fires
 * exitCall, and then replays a remembered choice or shows the dialog. notifyHostAboutClientExit
 * maps the choice to a host action signal and restores the confirmation setting. Text constants
 * come from a packed string table decoded on demand and cached per slot.
 */
package com.jetbrains.thinclient.unattendedHost.closeNotification

import com.intellij.CommonBundle
import com.intellij.ide.GeneralSettings
import com.intellij.ide.util.PropertiesComponent
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.VetoableProjectManagerListener
import com.intellij.openapi.ui.DoNotAskOption
import com.intellij.openapi.ui.MessageDialogBuilder
import com.jetbrains.rd.ide.model.GatewayCustomizationModel
import com.jetbrains.rd.ide.model.GatewayExitCustomizationInfo
import com.jetbrains.rd.ide.model.gatewayCustomizationModel
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import org.jetbrains.annotations.Nls

/**
 * Singleton, so the confirmation flag, the in-progress set and the saved setting are shared by
 * every project.
 */
object UnattendedHostClientApplicationListener : VetoableProjectManagerListener {
  // XOR masks applied per character position when unpacking the encrypted string table
  private val CHUNK_MASKS = intArrayOf(107, 24, 62, 82, 59, 38, 75)

  // Per-string shift, selected by the low byte of the first encrypted character
  private val KEY_SHIFTS = intArrayOf(
    161, 151, 166, 170, 12, 212, 131, 16, 196, 215,
    116, 179, 17, 63, 22, 25, 226, 51, 46, 200,
    252, 185, 180, 175, 160, 117, 172, 23, 114, 208,
    81, 228, 95, 190, 155, 54, 78, 121, 8, 1,
    181, 130, 7, 138, 49, 79, 38, 108, 231, 53,
    99, 110, 32, 162, 82, 37, 199, 238, 186, 74,
    4, 120, 236, 20, 102, 30, 5, 19, 243, 98,
    122, 93, 164, 132, 84, 128, 21, 242, 107, 66,
    119, 106, 70, 157, 250, 9, 218, 115, 156, 62,
    237, 141, 76, 64, 209, 124, 210, 251, 125, 52,
    147, 58, 191, 0, 224, 100, 18, 36, 27, 169,
    87, 40, 24, 2, 126, 192, 105, 111, 225, 203,
    219, 92, 234, 77, 178, 134, 222, 127, 248, 207,
    104, 206, 204, 80, 213, 171, 3, 235, 163, 176,
    29, 50, 221, 72, 97, 246, 198, 39, 14, 152,
    31, 90, 167, 45, 229, 109, 96, 197, 255, 159,
    173, 247, 201, 41, 220, 223, 44, 85, 26, 195,
    189, 59, 103, 174, 233, 188, 88, 244, 165, 142,
    65, 33, 216, 211, 11, 113, 73, 94, 47, 60,
    227, 123, 148, 139, 34, 61, 15, 232, 71, 254,
    67, 137, 140, 177, 101, 241, 133, 184, 68, 145,
    10, 183, 239, 205, 69, 149, 187, 48, 83, 168,
    143, 182, 28, 56, 135, 86, 89, 6, 13, 253,
    42, 129, 245, 136, 150, 230, 153, 154, 55, 112,
    217, 194, 240, 249, 35, 144, 75, 193, 43, 202,
    146, 158, 214, 57, 91, 118
  )

  /**
   * Kotlin initializes object properties in declaration order, so both tables must be declared
   * before KEY_PREFIX, whose initializer calls decryptString and reads them.
   */
  private val encryptedStrings: Array<String?> = unpackStringTable()
  /**
   * Cache with one entry per table slot, so a slot must fall in 0..5.
   */
  private val decryptedStrings = arrayOfNulls<String>(6)

  /**
   * Prefix for the PropertiesComponent key, followed by model.key, under which a choice made with
   * the do-not-ask option is stored.
   */
  private val KEY_PREFIX = decryptString(1359264150, -1359252288, 49863211048635L.toInt())
  private val logger = logger<UnattendedHostClientApplicationListener>()

  /**
   * EXIT_CANCEL also serves as the default when reading or writing the stored choice, so it stands
   * for "nothing remembered".
   */
  private const val EXIT_PRIMARY = 0
  private const val EXIT_SECONDARY = 1
  private const val EXIT_CANCEL = 2
  private const val EXIT_THIRD = 3

  // save to restore it later
  private var initialConfirmExitValue: Boolean = GeneralSettings.getInstance().isConfirmExit

  /**
   * Once set, every later prompt for any project is skipped and closing is allowed;
   * isQuitConfirmed reports it.
   */
  private var wasShownAndQuitPerformed: Boolean = false
  /**
   * Holds projects whose prompt is running, so a re-entrant canClose for the same project returns
   * true instead of opening a second dialog.
   */
  private val isShowing: MutableSet<Project> = mutableSetOf()

  override fun canClose(project: Project): Boolean {
    // If there are other projects open, it means we're not quitting but only closing the current project.
    if (ProjectManager.getInstance().openProjects.size > 1) {
      return true
    }

    return askUserAboutClosing(project)
  }

  fun isQuitConfirmed(): Boolean = wasShownAndQuitPerformed

  fun askUserAboutClosing(project: Project): Boolean {
    // A project can opt out of the dialog through this user data flag.
    if (project.getUserData(shouldHideExitDialogKey) == true) {
      return true
    }

    if (wasShownAndQuitPerformed || project in isShowing) {
      return true
    }

    isShowing.add(project)

    val topModel = project.frontendProjectSession.protocolModel.gatewayCustomizationModel
    val model = topModel.exitCustomizationInfo.value
    // Without customization info there is nothing to ask, so the quit counts as confirmed at once.
    if (model == null) {
      wasShownAndQuitPerformed = true
      isShowing.remove(project)
      return true
    }

    // The current value is saved before disabling, so the IDE's own exit prompt does not follow
    // this one; notifyHostAboutClientExit puts it back.
    initialConfirmExitValue = GeneralSettings.getInstance().isConfirmExit
    GeneralSettings.getInstance().isConfirmExit = false

    // exitCall is fired before the user decides, so the host hears of it even when the close is
    // later cancelled.
    topModel.exitCall.fire(Unit)

    val showDialogOrNot = showDialogOrNot(model, topModel)
    if (showDialogOrNot) {
      wasShownAndQuitPerformed = true
    }

    isShowing.remove(project)
    return showDialogOrNot
  }

  private fun showDialogOrNot(model: GatewayExitCustomizationInfo, topModel: GatewayCustomizationModel): Boolean {
    // isToBeShown always returns true, so the checkbox starts unticked; when ticked, setToBeShown
    // stores the button's exit code, and shouldSaveOptionsOnCancel returning false keeps a
    // cancelled dialog from storing anything.
    val doNotAsk = object : DoNotAskOption {
      override fun isToBeShown(): Boolean = true
      override fun setToBeShown(toBeShown: Boolean, exitCode: Int) {
        if (!toBeShown) {
          PropertiesComponent.getInstance().setValue(KEY_PREFIX + model.key, exitCode, EXIT_CANCEL)
        }
      }

      override fun canBeHidden(): Boolean = true

      override fun shouldSaveOptionsOnCancel(): Boolean = false

      @Nls(capitalization = Nls.Capitalization.Sentence)
      override fun getDoNotShowMessage(): String = model.remindMessage
    }

    val propertiesComponent = PropertiesComponent.getInstance()

    // A stored choice skips the dialog: for example a stored 1 goes straight to the EXIT_SECONDARY
    // branch.
    val shouldShow = propertiesComponent.getInt(decryptString(592473990, 592467551, 53059433498798L.toInt()) + model.key, EXIT_CANCEL)
    if (shouldShow != EXIT_CANCEL) {
      return notifyHostAboutClientExit(shouldShow, topModel)
    }

    val message = MessageDialogBuilder.Message(model.title, model.text)
    // listOfNotNull drops absent buttons, so a model with only a primary text gives two buttons:
    // primary and Cancel.
    message.buttons(
      *listOfNotNull(
        model.primaryActionButtonText,
        model.secondaryActionButtonText,
        model.thirdActionButtonText,
        CommonBundle.getCancelButtonText()
      ).toTypedArray()
    )
    message.defaultButton(model.primaryActionButtonText)
    message.focusedButton(model.primaryActionButtonText)
    message.doNotAsk(doNotAsk)
    // show returns the text of the pressed button, which dialogResultToInt maps back to an exit
    // code.
    val res = message.show()
    return notifyHostAboutClientExit(dialogResultToInt(res, model), topModel)
  }

  private fun notifyHostAboutClientExit(code: Int, topModel: GatewayCustomizationModel): Boolean {
    // recover confirm exit value
    GeneralSettings.getInstance().isConfirmExit = initialConfirmExitValue

    // Each action branch fires its signal and then reads that action's will-exit flag; a missing
    // info or flag counts as true, so the close goes ahead.
    when (code) {
      EXIT_SECONDARY -> {
        topModel.exitSecondaryAction.fire(Unit)
        val info = topModel.exitCustomizationInfo.value ?: return true
        return info.secondaryActionWillExit?.value ?: true
      }

      EXIT_PRIMARY -> {
        topModel.exitPrimaryAction.fire(Unit)
        val info = topModel.exitCustomizationInfo.value ?: return true
        return info.primaryActionWillExit?.valueOrNull ?: true
      }

      EXIT_THIRD -> {
        topModel.exitThirdAction.fire(Unit)
        val info = topModel.exitCustomizationInfo.value ?: return true
        return info.thirdActionWillExit?.value ?: true
      }

      EXIT_CANCEL -> {
        return false
      }

      else -> {
        // An unknown code is logged and closing is allowed.
        logger.warn(decryptString(-2009568474, -2009588228, 80579891006477L.toInt()) + code)
        return true
      }
    }
  }

  private fun dialogResultToInt(res: String?, model: GatewayExitCustomizationInfo): Int {
    // Matching is by button text, in branch order; an unmatched result, such as a closed dialog,
    // counts as Cancel.
    return when (res) {
      model.primaryActionButtonText -> EXIT_PRIMARY
      model.secondaryActionButtonText -> EXIT_SECONDARY
      model.thirdActionButtonText -> EXIT_THIRD
      CommonBundle.getCancelButtonText() -> EXIT_CANCEL
      else -> EXIT_CANCEL
    }
  }

  // Splits the packed literals into length-prefixed chunks and unmasks each chunk.
  private fun unpackStringTable(): Array<String?> {
    // Each chunk is read at the current offset with the current length; after it, the next
    // character gives the next chunk's length, and each character is XORed with chunkKey XOR the
    // mask for its position modulo 7.
    val table = arrayOfNulls<String>(6)
    var count = 0
    var packed = ""
    var chunkKey = 16
    var chunkLength = 21
    var offset = -1
    var secondPass = false
    while (true) {
      offset++
      val chars = packed.substring(offset, offset + chunkLength).toCharArray()
      for (j in chars.indices) {
        chars[j] = (chars[j].code xor (chunkKey xor CHUNK_MASKS[j % 7])).toChar()
      }
      table[count++] = String(chars).intern()
      offset += chunkLength
      if (offset < packed.length) {
        chunkLength = packed[offset].code
      } else if (!secondPass) {
        packed = ""
        chunkLength = 16
        offset = -1
        chunkKey = 81
        secondPass = true
      } else {
        break
      }
    }
    return table
  }

  // Decrypts and caches one entry of the string table.
  private fun decryptString(index: Int, key: Int, seed: Int): String {
    // The low 16 bits of index XOR seed XOR the constant select the slot, which also indexes both
    // tables.
    val slot = (index xor seed xor 0xffffe728.toInt()) and 0xffff
    decryptedStrings[slot]?.let { return it }
    val chars = encryptedStrings[slot]!!.toCharArray()
    val shift = KEY_SHIFTS[chars[0].code and 0xff]
    val mixed = key xor seed
    // The shift is subtracted modulo 256: a low byte of 10 with a shift of 30 gives -20, which
    // wraps to 236.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) {
      evenKey += 256
    }
    // The odd key comes the same way from the second byte of key XOR seed.
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (j in chars.indices) {
      if (j % 2 == 0) {
        chars[j] = (chars[j].code xor evenKey).toChar()
        // The key is rotated right by 3 within a byte and XORed with the decoded character, so
        // each key depends on the output before it; for example 1 rotates to 32.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
      } else {
        chars[j] = (chars[j].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
      }
    }
    val result = String(chars).intern()
    // Cached, so later calls for the same slot skip the decoding.
    decryptedStrings[slot] = result
    return result
  }
}
