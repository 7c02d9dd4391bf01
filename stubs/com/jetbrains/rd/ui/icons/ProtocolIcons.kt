// Stand-in for the host platform: written from the callers in this project.
package com.jetbrains.rd.ui.icons

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.EmptyIconModel
import com.jetbrains.rd.ide.model.IconModel
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

/** Turns icons of some kinds into protocol models and back. */
interface ProtocolIconConverter<TIcon : Icon, TModel : IconModel> {
  fun createIcon(model: TModel, registry: ProtocolIconRegistry): TIcon? = null
  fun createModel(icon: TIcon, registry: ProtocolIconRegistry): TModel? = null
}

/** The converters the descriptor registers; the first that answers wins. */
class ProtocolIconRegistry {
  private val converters: List<ProtocolIconConverter<Icon, IconModel>>
    get() = EP_NAME.extensionList

  fun toIcon(model: IconModel): Icon? = converters.firstNotNullOfOrNull { it.createIcon(model, this) }
  fun toModel(icon: Icon): IconModel? = converters.firstNotNullOfOrNull { it.createModel(icon, this) }

  companion object {
    val EP_NAME = ExtensionPointName<ProtocolIconConverter<Icon, IconModel>>("com.intellij.rdIconConverter")
    val instance = ProtocolIconRegistry()
  }
}

private object EmptyProtocolIcon : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth() = 0
  override fun getIconHeight() = 0
}

fun IconModel.fromModel(): Icon = ProtocolIconRegistry.instance.toIcon(this) ?: EmptyProtocolIcon

fun Icon.toModel(): IconModel = ProtocolIconRegistry.instance.toModel(this) ?: EmptyIconModel(iconWidth, iconHeight)
