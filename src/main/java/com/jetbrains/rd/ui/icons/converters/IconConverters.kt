/*
 * Converts platform icons to protocol icon models and back, with one converter class per icon
 * kind. Each createModel checks the icon's type and returns null for any other icon. A wrapper
 * icon converts its inner icon through the registry and returns null when that fails, so a wrapper
 * is never sent without its base. Deferred and retrievable icons are only sent, as the icon they
 * resolve to.
 */
package com.jetbrains.rd.ui.icons.converters

import com.intellij.codeHighlighting.HighlightDisplayLevelColoredIcon
import com.intellij.execution.runners.IndicatorIcon
import com.intellij.ide.ProjectFileIcon
import com.intellij.ide.bookmark.BookmarkIcon
import com.intellij.ui.BadgeIcon
import com.intellij.ui.DeferredIcon
import com.intellij.ui.LayeredIcon
import com.intellij.ui.OffsetIcon
import com.intellij.ui.RetrievableIcon
import com.intellij.ui.icons.CachedImageIcon
import com.intellij.ui.icons.RowIcon
import com.intellij.ui.icons.TextIcon
import com.intellij.ui.icons.getImageDescriptors
import com.intellij.ui.scale.ScaleContext
import com.intellij.util.CropIcon
import com.intellij.util.ui.AvatarIcon
import com.intellij.util.ui.ColorIcon
import com.intellij.util.ui.EmptyIcon
import com.intellij.util.ui.JBHiDpiScalableIcon
import com.jetbrains.rd.ide.model.*
import com.jetbrains.rd.platform.colors.toColor
import com.jetbrains.rd.ui.icons.ProtocolIconConverter
import com.jetbrains.rd.ui.icons.ProtocolIconRegistry
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import javax.swing.Icon

// One converter per kind of icon: the icon to its protocol model and back; nested icons go through the registry.

private fun Color.toModel() = RdColor(rgb)

/**
 * A null model gives a null icon, so optional nested icons pass through. Otherwise the registry's
 * own conversion is used.
 */
private fun ProtocolIconRegistry.icon(model: IconModel?): Icon? = model?.let(::toIcon)

/**
 * Same as above in the other direction.
 */
private fun ProtocolIconRegistry.model(icon: Icon?): IconModel? = icon?.let(::toModel)

internal class CompositionIconConverter : ProtocolIconConverter<Icon, CompositionIconModel> {
  // The layer order of the model is kept in the layered icon.
  override fun createIcon(model: CompositionIconModel, registry: ProtocolIconRegistry): Icon = LayeredIcon(*model.layers.map(registry::icon).toTypedArray())
  // Every layer is sent, even one that does not convert; that one goes as null, so the positions
  // stay the same.
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? LayeredIcon)?.let { CompositionIconModel(it.allLayers.map(registry::model)) }
}

internal class RowIconConverter : ProtocolIconConverter<Icon, RowIconModel> {
  /**
   * The icons keep their order along the row.
   */
  override fun createIcon(model: RowIconModel, registry: ProtocolIconRegistry): Icon = RowIcon(*model.icons.map(registry::icon).toTypedArray())
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? RowIcon)?.let { RowIconModel(it.allIcons.map(registry::model)) }
}

/** An image icon crosses with the bytes of its variants, so the other side draws it without the image files. */
internal class ImageIconConverter : ProtocolIconConverter<Icon, ImageIconModel> {
  /**
   * The icon is rebuilt from the variant bytes that were sent, not from local resources.
   */
  override fun createIcon(model: ImageIconModel, registry: ProtocolIconRegistry): Icon =
    ProtocolCachedImageIcon(null, model.originalPath, model.isDark, model.sources)

  override fun createModel(icon: Icon, registry: ProtocolIconRegistry): ImageIconModel? {
    val image = icon as? CachedImageIcon ?: return null
    // Class loader resource paths take no leading slash, so it is dropped.
    val path = image.originalPath.removePrefix("/")
    val extIndex = path.lastIndexOf('.')
    // For example, "icons/run.svg" gives the base "icons/run" and the extension "svg". A path with
    // no dot keeps the whole path as its base and takes svg as the extension.
    val base = if (extIndex == -1) path else path.substring(0, extIndex)
    val ext = if (extIndex == -1) "svg" else path.substring(extIndex + 1)
    // Each image descriptor becomes a concrete path built from the base and extension. Duplicates
    // are dropped, and only variants found by the class loader are kept, with all their bytes
    // read.
    val sources = getImageDescriptors(path, true, ScaleContext.create()).map { it.pathTransform(base, ext) }.distinct().mapNotNull { variant ->
      javaClass.classLoader.getResourceAsStream(variant)?.use { IconSource(variant, it.readAllBytes()) }
    }
    // A model is returned even when none of the variants is found, and then it has no sources.
    return ImageIconModel(path, sources)
  }
}

internal class RotatedIconConverter : ProtocolIconConverter<Icon, RotatedIconModel> {
  override fun createIcon(model: RotatedIconModel, registry: ProtocolIconRegistry): Icon? {
    // No icon is made when the inner icon does not convert.
    val icon = registry.icon(model.icon) ?: return null
    // Size and everything else are delegated to the inner icon; only painting changes.
    return object : Icon by icon {
      override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
        // The rotation is applied to a copy of the graphics, which is disposed in finally, so it
        // does not reach the caller's later drawing.
        val g2 = g.create() as Graphics2D
        try {
          // Rotates by the angle in degrees about the icon's centre. For example, a 16 by 16 icon
          // at (0,0) turns about (8,8), so a 90 degree turn keeps it inside the same square.
          g2.rotate(Math.toRadians(model.angle), x + icon.iconWidth / 2.0, y + icon.iconHeight / 2.0)
          icon.paintIcon(c, g2, x, y)
        }
        finally {
          g2.dispose()
        }
      }
    }
  }
}

internal class ColorIconConverter : ProtocolIconConverter<Icon, ColorIconModel> {
  /**
   * Only the width is passed, so the colour icon is built from the width alone.
   */
  override fun createIcon(model: ColorIconModel, registry: ProtocolIconRegistry): Icon = ColorIcon(model.width, model.color.toColor())
  /**
   * The colour goes as Color.rgb, the packed ARGB int.
   */
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? ColorIcon)?.let { ColorIconModel(it.iconColor.toModel(), it.iconWidth, it.iconHeight) }
}

internal class ColorizedIconConverter : ProtocolIconConverter<Icon, ColorizedIconModel> {
  override fun createIcon(model: ColorizedIconModel, registry: ProtocolIconRegistry): Icon? =
    registry.icon(model.icon)?.let { HighlightDisplayLevelColoredIcon(it, model.color.toColor()) }
  /**
   * Null when the inner icon does not convert.
   */
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? HighlightDisplayLevelColoredIcon)?.let { i ->
    registry.model(i.icon)?.let { ColorizedIconModel(it, i.color.toModel()) }
  }
}

internal class IndicatorIconConverter : ProtocolIconConverter<Icon, IndicatorIconModel> {
  override fun createIcon(model: IndicatorIconModel, registry: ProtocolIconRegistry): Icon? =
    registry.icon(model.icon)?.let { IndicatorIcon(it, model.color.toColor()) }
  /**
   * The base icon is converted first, and without it nothing is sent.
   */
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? IndicatorIcon)?.let { i ->
    registry.model(i.baseIcon)?.let { IndicatorIconModel(it, i.color.toModel()) }
  }
}

internal class BookmarkIconConverter : ProtocolIconConverter<Icon, BookmarkIconModel> {
  /**
   * Only the mnemonic crosses; the bookmark icon is rebuilt from it.
   */
  override fun createIcon(model: BookmarkIconModel, registry: ProtocolIconRegistry): Icon = BookmarkIcon(model.mnemonic)
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? BookmarkIcon)?.let { BookmarkIconModel(it.mnemonic) }
}

internal class TextIconConverter : ProtocolIconConverter<Icon, TextIconModel> {
  /**
   * Only the text crosses.
   */
  override fun createIcon(model: TextIconModel, registry: ProtocolIconRegistry): Icon = TextIcon(model.text)
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? TextIcon)?.let { TextIconModel(it.text) }
}

internal class EmptyIconConverter : ProtocolIconConverter<Icon, EmptyIconModel> {
  /**
   * Only the size crosses.
   */
  override fun createIcon(model: EmptyIconModel, registry: ProtocolIconRegistry): Icon = EmptyIcon(model.width, model.height)
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? EmptyIcon)?.let { EmptyIconModel(it.iconWidth, it.iconHeight) }
}

internal class OffsetIconConverter : ProtocolIconConverter<Icon, OffsetIconModel> {
  /**
   * The inner icon keeps its offset on the other side, and nothing is made when the inner icon
   * fails to convert.
   */
  override fun createIcon(model: OffsetIconModel, registry: ProtocolIconRegistry): Icon? = registry.icon(model.icon)?.let { OffsetIcon(model.offset, it) }
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? OffsetIcon)?.let { i ->
    registry.model(i.icon)?.let { OffsetIconModel(it, i.offset) }
  }
}

internal class CropIconConverter : ProtocolIconConverter<Icon, CropIconModel> {
  /**
   * The crop crosses as four ints. For example, x=2, y=0, width=12, height=16 keeps a 12-wide
   * strip of the source starting at column 2.
   */
  override fun createIcon(model: CropIconModel, registry: ProtocolIconRegistry): Icon? =
    registry.icon(model.icon)?.let { CropIcon(it, Rectangle(model.x, model.y, model.width, model.height)) }
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? CropIcon)?.let { i ->
    registry.model(i.sourceIcon)?.let { CropIconModel(it, i.crop.x, i.crop.y, i.crop.width, i.crop.height) }
  }
}

internal class HiDpiScaledIconConverter : ProtocolIconConverter<Icon, HiDpiScaledIconModel> {
  /**
   * The inner icon is sent with its scale factor, and rebuilt with that scale.
   */
  override fun createIcon(model: HiDpiScaledIconModel, registry: ProtocolIconRegistry): Icon? = registry.icon(model.icon)?.let { JBHiDpiScalableIcon(it, model.scale) }
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? JBHiDpiScalableIcon)?.let { i ->
    registry.model(i.icon)?.let { HiDpiScaledIconModel(it, i.scale) }
  }
}

internal class BadgeIconConverter : ProtocolIconConverter<Icon, BadgeIconModel> {
  /**
   * The badge colour goes with the inner icon, and both are needed.
   */
  override fun createIcon(model: BadgeIconModel, registry: ProtocolIconRegistry): Icon? = registry.icon(model.icon)?.let { BadgeIcon(it, model.color.toColor()) }
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? BadgeIcon)?.let { i ->
    registry.model(i.icon)?.let { BadgeIconModel(it, i.color.toModel()) }
  }
}

internal class AvatarIconConverter : ProtocolIconConverter<Icon, AvatarIconModel> {
  /**
   * Only the text and the colour cross, not any image.
   */
  override fun createIcon(model: AvatarIconModel, registry: ProtocolIconRegistry): Icon = AvatarIcon(model.text, model.color.toColor())
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? AvatarIcon)?.let { AvatarIconModel(it.text, it.color.toModel()) }
}

internal class ProjectFileIconConverter : ProtocolIconConverter<Icon, ProjectFileIconModel> {
  /**
   * Wraps the converted inner icon; null when it does not convert.
   */
  override fun createIcon(model: ProjectFileIconModel, registry: ProtocolIconRegistry): Icon? = registry.icon(model.icon)?.let(::ProjectFileIcon)
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry) = (icon as? ProjectFileIcon)?.let { i -> registry.model(i.icon)?.let(::ProjectFileIconModel) }
}

/** A deferred icon crosses as the icon it shows now. */
internal class DeferredIconConverter : ProtocolIconConverter<Icon, IconModel> {
  /**
   * Returns whatever model the registry gives for the base icon, so the result has the base icon's
   * kind. Null when the base does not convert.
   */
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry): IconModel? = (icon as? DeferredIcon)?.let { registry.model(it.baseIcon) }
}

/** An icon that stands for another crosses as that one. */
internal class RetrievableIconConverter : ProtocolIconConverter<Icon, IconModel> {
  /**
   * retrieveIcon is called at send time. Null when the retrieved icon does not convert.
   */
  override fun createModel(icon: Icon, registry: ProtocolIconRegistry): IconModel? = (icon as? RetrievableIcon)?.let { registry.model(it.retrieveIcon()) }
}
