package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.event.AncestorEvent
import org.jetbrains.annotations.Contract

/**
 * This class is bound to certain [ConfigurableInfo] that received from the backend.
 * It provides actual content for a certain [Configurable] for the Thin Client frontend instances by:
 * - Creating a concrete [com.intellij.openapi.Disposable] object with the same life cycle
 *   as a [com.intellij.ui.components.JBLoadingPanel] for the loading content;
 * - Creating a [ConfigurableModel] for communication with backend to be able to receive up-to-date content for the
 *   certain [Configurable] and [Configurable.TopComponentController];
 * - Holding [myLoadingPanelContent] inside of [myLoadingPanel] and [myTopComponent] inside of [myTopComponentPanel];
 * - Defining default content for the corresponding [Configurable] and the list of subconfigurables if the backend
 *   provides no own content.
 *
 * @property settingsSession A current [RemoteSettingsSession] instance for a current [ClientAppSession] of a certain ThinClient frontend
 * @property session Session of the ThinClient frontend
 * @property configurableInfo DTO with configurable description received from the backend
 */
open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel, ConfigurableProjectProvider, ConfigurableMarkerProvider, Configurable.NoScroll, Configurable.NoMargin, Configurable.ClassCastChecker, SearchableConfigurable, RemoteConfigurableMarker {

  private val mySwingComponentLifetimeDefinition: LifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()

  /**
   * A configurable model for the current configurable for frontend-backend binding
   */
  private var myConfigurableModel: ConfigurableModel? = null

  /**
   * An actual [JComponent] that holds content for provided from the backend [ConfigurableComponent]
   */
  private var myLoadingPanel: JBLoadingPanel? = null

  /**
   * [JComponent] that is shown inside of [myLoadingPanel]
   */
  internal var myLoadingPanelContent: JComponent? = null
    private set

  /**
   * A flag that indicates if [myLoadingPanel] is currently shown
   */
  internal var isLoadingPanelVisible = false

  /**
   * A top component of a certain [Configurable] received from the backend
   */
  internal var myTopComponent: JComponent? = null

  /**
   * A [JPanel] that holds [myTopComponent] inside
   */
  private val myTopComponentPanel: Lazy<JPanel?> = lazy {
    if (!isAvailable()) return@lazy null

    return@lazy JPanel(BorderLayout())
  }

  /**
   * A flag that indicates if [myTopComponentPanel] is currently shown
   */
  private var isTopComponentPanelVisible = false

  /**
   * Local [Configurable.TopComponentController] obtained from the platform in [getCenterComponent]
   */
  private var localTopComponentController: Configurable.TopComponentController? = null

  /**
   * [TopComponentControllerModel] received from the backend
   */
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null

  /**
   * A flag that indicates if [localTopComponentController] and [remoteTopComponentControllerModel] were linked so that
   * changes of the remote model are forwarded to the local controller
   */
  private var isRemoteTopComponentControllerLinked = false

  /**
   * [overriddenId] allows to override [com.jetbrains.codeWithMe.model.ConfigurableInfo.id] returned by [getId].
   */
  private var overriddenId: String? = null

  /**
   * [overriddenParentId] allows to override [com.jetbrains.codeWithMe.model.ConfigurableInfo.parentId] returned by [getParentId].
   */
  private var overriddenParentId: String? = null

  /**
   * Cache of the components received from the backend, obtained from [ThinClientRemoteSettingsManager] for the project
   * of this configurable.
   */
  internal val directTransferComponentsCache = ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(project)

  /**
   * Marker text provided through [ConfigurableMarkerProvider]
   */
  private var markerText: String? = null

  init {
    // Once the Swing lifetime terminates, the components of this configurable are dropped from the cache.
    mySwingComponentLifetime.onTermination {
      LOG.trace(decryptString(1456711980 - 35927, 1456711980 - 32041, 23696791241791L.toInt()) + id)

      myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
      myTopComponent?.let { directTransferComponentsCache.remove(it) }

      isRemoteTopComponentControllerLinked = false
    }
  }

  /**
   * [Lifetime] of the Swing components of this configurable; terminated by [disposeUIResources].
   */
  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Allows to override original ID with a custom one
   *
   * @param newId The overriding [String] that will return on each [.getId]
   */
  fun overrideId(newId: String) {
    overriddenId = newId
  }

  /**
   * Allows to override original Parent ID with a custom one
   *
   * @param newParentId The overriding [String] that will return on each [.getParentId]
   */
  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String = overriddenId ?: configurableInfo.id

  override fun createComponent(): JComponent? {
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

    // The loading panel displays a loading animation until the content is received from the backend.
    val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
    loadingPanel.name = decryptString(1565500080 - 31926, 1565500080 - 34433, 92167268678938L.toInt())
    myLoadingPanel = loadingPanel
    loadingPanel.startLoading()

    loadingPanel.addAncestorListener(ThinClientRemoteConfigurableCreateComponentClosure(this))
    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object: AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent) { isTopComponentPanelVisible = true }

        override fun ancestorRemoved(event: AncestorEvent) { isTopComponentPanelVisible = false }
      })
    }

    val configurableModel = ConfigurableModel(configurableInfo.id)

    configurableModel.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this@ThinClientRemoteConfigurable)
    }

    myConfigurableModel = configurableModel
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

    return loadingPanel
  }

  /**
   * Requests the content of the configurable from the backend over [myConfigurableModel].
   *
   * @throws IllegalStateException if [createComponent] was not called before
   */
  internal fun requestContent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()

    if (configurableModel.contentComponent.value != null) {
      return
    }

    val contentModel = ConfigurableComponent()
    contentModel.content.let {
      it.adviseOnce(mySwingComponentLifetime) { contentModel ->
        val view = when (contentModel) {
          is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
          is EmptyConfigurableComponentContent -> createDefaultContent()
          else -> throw IllegalStateException(decryptString(-592174260 + 21936, 592174260 - 21813, 90528728506379L.toInt()) + contentModel.javaClass)
        }

        LOG.trace(decryptString(-592174260 + 21937, 592174260 - 1773, 90528728506379L.toInt()) + id)

        directTransferComponentsCache.putAsFirst(view, ThinClientRemoteConfigurableRequestContentClosure1x1(this))

        val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
        setLoadedContent(loadingPanel, view)
      }
    }

    configurableModel.contentComponent.set(contentModel)
  }

  /**
   * See [.requestContent]
   */
  internal fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()

    if (configurableModel.topComponentModel.value != null) {
      return
    }

    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.let {
      it.adviseOnce(mySwingComponentLifetime) { beControl ->
        val view = beControl.getView(mySwingComponentLifetime)
        myTopComponent = view

        LOG.trace(decryptString(1111997880 - 40073, 1111997880 - 16181, 8432132766175L.toInt()) + id)

        directTransferComponentsCache.putAsFirst(view, ThinClientRemoteConfigurableRequestTopComponentClosure1x1(this))

        val topComponentPanel = myTopComponentPanel.value
                                ?: throw IllegalStateException(decryptString(1111997880 - 40076, -1111997880 + 39084, 8432132766175L.toInt()))
        topComponentPanel.add(view, decryptString(1111997880 - 40069, -1111997880 + 23579, 8432132766175L.toInt()))
        topComponentPanel.revalidate()
      }
    }

    topComponentModel.topComponentControllerModel.let {
      it.adviseOnce(mySwingComponentLifetime) { topComponentControllerModel ->
        remoteTopComponentControllerModel = topComponentControllerModel
        tryToLinkRemoteTopComponentController()
      }
    }

    configurableModel.topComponentModel.set(topComponentModel)
  }

  /**
   * Stops the loading animation of [jbLoadingPanel] and inserts [loadedPanelContent] in it.
   *
   * @param loadedPanelContent [JComponent] that contains all the configurables UI that should be displayed
   */
  private fun setLoadedContent(jbLoadingPanel: JBLoadingPanel, loadedPanelContent: JComponent) {
    jbLoadingPanel.stopLoading()

    myLoadingPanelContent = loadedPanelContent
    jbLoadingPanel.add(loadedPanelContent, decryptString(1668652170 - 20996, 1668652170 - 29670, 73810681614949L.toInt()))
    loadedPanelContent.revalidate()
  }

  /**
   * Removes [myLoadingPanelContent] from [myLoadingPanel] and starts the loading animation again.
   */
  private fun removeLoadedContent(jbLoadingPanel: JBLoadingPanel) {
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    jbLoadingPanel.startLoading()
  }

  /**
   * Builds a label if there are no child configurables, and a list of links to them otherwise.
   */
  private fun createDefaultContent(): JComponent {
    val form = BorderLayoutPanel()
    form.setBorder(JBUI.Borders.empty(11, 16, 16, 16))
    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      form.add(decryptString(1352511330 - 5542, -1352511330 - 10674, 114629734662480L.toInt()),
               JLabel(IdeBundle.message(decryptString(1352511330 - 5552, 1352511330 + 10428, 114629734662480L.toInt())), JLabel.CENTER))
      form.setPreferredSize(JBUI.size(800, 600))
      return form
    }
    val description = configurableInfo.description ?: configurableInfo.displayName
    form.addToTop(JLabel(description))

    val pack = JPanel()
    pack.layout = BoxLayout(pack, BoxLayout.Y_AXIS)
    pack.add(Box.createVerticalStrut(10))
    form.add(pack, decryptString(1352511330 - 5542, -1352511330 - 10674, 114629734662480L.toInt()))
    children.forEach { child ->
      when (child) {
        is ConfigurableChild -> {
          val action = ActionListener {
            val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(project, child.id)
            if (configurable == null) {
              LOG.warn(decryptString(252440820 + 3168, -252440820 + 27259, 64227193382313L.toInt()) + child.id +
                       decryptString(252440820 + 3169, 252440820 - 7225, 64227193382313L.toInt()))
              return@ActionListener
            }

            val configurableEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, form)
            configurableEditor?.select(configurable)
          }
          val link = ActionLink(child.displayName, action)
          link.border = JBUI.Borders.empty(1, 17, 3, 1)
          pack.add(link)
        }
      }
    }
    val scrollPane = ScrollPaneFactory.createScrollPane(form, true)
    scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
    return scrollPane
  }

  override fun isModified(): Boolean {
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    myConfigurableModel?.let {
      if (it.contentComponent.value?.content?.valueOrNull != null) {
        it.reset.fire(Unit)
      }
    }
  }

  override fun disposeUIResources() {
    mySwingComponentLifetimeDefinition.terminate()
  }

  @NlsContexts.ConfigurableName
  @Contract(pure = true)
  override fun getDisplayName(): String = configurableInfo.displayName

  override fun getParentId(): String? = overriddenParentId ?: configurableInfo.parentId

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) {
      return ThinClientCompositeConfigurableWrapper(this@ThinClientRemoteConfigurable, configurable)
    }
    return this
  }

  override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()

    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  private fun tryToLinkRemoteTopComponentController() {
    val localController = localTopComponentController ?: return
    val remoteController = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) {
      return
    }

    isRemoteTopComponentControllerLinked = true

    remoteController.let {
      it.topLeftComponent.advise(mySwingComponentLifetime) { beControl ->
        localController.setLeftComponent(beControl?.getView(mySwingComponentLifetime))
      }
      it.showProgress.advise(mySwingComponentLifetime) {
        showProgress ->  localController.showProgress(showProgress) }
      it.showProject.advise(mySwingComponentLifetime) {
        showProject -> localController.showProject(showProject) }
    }
  }

  internal fun disposeContentComponentIfPossible() {
    myLoadingPanelContent?.let {
      if (directTransferComponentsCache.contains(it) || isLoadingPanelVisible) {
        return
      }

      LOG.trace(decryptString(-1299690120 + 51560, 1299559050 + 61822, 71179193355785L.toInt()) + id)
      myLoadingPanel?.let { removeLoadedContent(it) }

      myLoadingPanelContent = null
      myConfigurableModel?.contentComponent?.set(null)
    }
  }

  internal fun disposeTopComponentIfPossible() {
    myTopComponent?.let {
      if (directTransferComponentsCache.contains(it) || isTopComponentPanelVisible) {
        return
      }

      LOG.trace(decryptString(-930203790 + 35009, -930203790 + 43212, 100797657307355L.toInt()) + id)
      myTopComponent?.let { myTopComponentPanel.value?.remove(it) }

      myTopComponent = null
      myConfigurableModel?.topComponentModel?.set(null)
      isRemoteTopComponentControllerLinked = false
    }
  }

  override fun getWeight(): Int = configurableInfo.weight

  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun <T> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name

  override fun getProject(): Project? {
    return configurableInfo.projectId?.toProject()
  }

  override fun getMarkerText(): String? = markerText

  override fun setMarkerText(text: String?) {
    markerText = text
  }

  companion object {
    private val encryptedStrings: Array<String?> = decodeStringTable()
    private val decryptedStrings = arrayOfNulls<String>(27)

    private val LOG = logger<ThinClientRemoteConfigurable>()

    private fun decodeStringTable(): Array<String?> {
      val strings = arrayOfNulls<String>(27)
      val count = decodeStringBlock(strings, 0, "", 15, 27)
      decodeStringBlock(strings, count, "", 8, 57)
      return strings
    }

    // Each block is a sequence of length-prefixed segments; the length of the first segment is given separately.
    private fun decodeStringBlock(strings: Array<String?>, start: Int, block: String, firstLength: Int, key: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = block.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (key xor segmentMask(index % 7))).toChar()
        }
        strings[count++] = String(chars).intern()
        position += length
        if (position >= block.length) {
          return count
        }
        length = block[position].code
        position++
      }
    }

    private fun segmentMask(slot: Int): Int = when (slot) {
      0 -> 4; 1 -> 18; 2 -> 56; 3 -> 67; 4 -> 61; 5 -> 22
      else -> 123
    }

    private fun decryptString(selector: Int, seed: Int, salt: Int): String {
      val index = (selector xor salt xor 0x18e5) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = stringKeyShift(chars[0].code and 0xff)
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }

    private fun stringKeyShift(lead: Int): Int = when (lead) {
      0 -> 24; 1 -> 36; 2 -> 25; 3 -> 129; 4 -> 244; 5 -> 237; 6 -> 194; 7 -> 228; 8 -> 193; 9 -> 71
      10 -> 9; 11 -> 64; 12 -> 231; 13 -> 45; 14 -> 56; 15 -> 98; 16 -> 73; 17 -> 133; 18 -> 123; 19 -> 114
      20 -> 222; 21 -> 8; 22 -> 160; 23 -> 169; 24 -> 241; 25 -> 76; 26 -> 34; 27 -> 224; 28 -> 49; 29 -> 99
      30 -> 220; 31 -> 37; 32 -> 29; 33 -> 230; 34 -> 16; 35 -> 164; 36 -> 91; 37 -> 173; 38 -> 147; 39 -> 202
      40 -> 96; 41 -> 158; 42 -> 174; 43 -> 215; 44 -> 156; 45 -> 240; 46 -> 50; 47 -> 108; 48 -> 191; 49 -> 62
      50 -> 162; 51 -> 154; 52 -> 200; 53 -> 185; 54 -> 103; 55 -> 118; 56 -> 214; 57 -> 205; 58 -> 39; 59 -> 150
      60 -> 87; 61 -> 125; 62 -> 106; 63 -> 243; 64 -> 26; 65 -> 28; 66 -> 219; 67 -> 112; 68 -> 1; 69 -> 246
      70 -> 223; 71 -> 229; 72 -> 111; 73 -> 85; 74 -> 40; 75 -> 131; 76 -> 144; 77 -> 122; 78 -> 253; 79 -> 18
      80 -> 189; 81 -> 119; 82 -> 82; 83 -> 19; 84 -> 238; 85 -> 221; 86 -> 149; 87 -> 63; 88 -> 163; 89 -> 242
      90 -> 83; 91 -> 6; 92 -> 161; 93 -> 38; 94 -> 3; 95 -> 141; 96 -> 218; 97 -> 44; 98 -> 17; 99 -> 21
      100 -> 2; 101 -> 80; 102 -> 117; 103 -> 249; 104 -> 20; 105 -> 212; 106 -> 245; 107 -> 78; 108 -> 109; 109 -> 190
      110 -> 142; 111 -> 239; 112 -> 92; 113 -> 236; 114 -> 198; 115 -> 95; 116 -> 153; 117 -> 59; 118 -> 57; 119 -> 152
      120 -> 204; 121 -> 177; 122 -> 67; 123 -> 134; 124 -> 70; 125 -> 48; 126 -> 51; 127 -> 203; 128 -> 27; 129 -> 213
      130 -> 4; 131 -> 11; 132 -> 165; 133 -> 128; 134 -> 101; 135 -> 168; 136 -> 178; 137 -> 139; 138 -> 216; 139 -> 121
      140 -> 35; 141 -> 143; 142 -> 170; 143 -> 110; 144 -> 145; 145 -> 235; 146 -> 107; 147 -> 42; 148 -> 217; 149 -> 138
      150 -> 113; 151 -> 188; 152 -> 94; 153 -> 5; 154 -> 100; 155 -> 127; 156 -> 227; 157 -> 187; 158 -> 14; 159 -> 53
      160 -> 232; 161 -> 32; 162 -> 192; 163 -> 206; 164 -> 102; 165 -> 199; 166 -> 226; 167 -> 167; 168 -> 175; 169 -> 146
      170 -> 65; 171 -> 136; 172 -> 155; 173 -> 233; 174 -> 97; 175 -> 140; 176 -> 46; 177 -> 84; 178 -> 66; 179 -> 0
      180 -> 195; 181 -> 30; 182 -> 172; 183 -> 72; 184 -> 184; 185 -> 126; 186 -> 211; 187 -> 182; 188 -> 61; 189 -> 88
      190 -> 197; 191 -> 120; 192 -> 58; 193 -> 54; 194 -> 166; 195 -> 137; 196 -> 7; 197 -> 115; 198 -> 124; 199 -> 69
      200 -> 250; 201 -> 23; 202 -> 201; 203 -> 179; 204 -> 43; 205 -> 159; 206 -> 10; 207 -> 208; 208 -> 225; 209 -> 207
      210 -> 22; 211 -> 247; 212 -> 104; 213 -> 86; 214 -> 157; 215 -> 252; 216 -> 15; 217 -> 89; 218 -> 176; 219 -> 151
      220 -> 234; 221 -> 209; 222 -> 31; 223 -> 135; 224 -> 254; 225 -> 47; 226 -> 74; 227 -> 90; 228 -> 181; 229 -> 81
      230 -> 60; 231 -> 33; 232 -> 79; 233 -> 41; 234 -> 13; 235 -> 93; 236 -> 77; 237 -> 52; 238 -> 132; 239 -> 248
      240 -> 196; 241 -> 68; 242 -> 130; 243 -> 116; 244 -> 255; 245 -> 105; 246 -> 186; 247 -> 180; 248 -> 148; 249 -> 210
      250 -> 251; 251 -> 55; 252 -> 171; 253 -> 12; 254 -> 183
      else -> 75
    }
  }
}
