/*
 * Translates between Swing icons and protocol IconModel values in both directions by dispatching
 * on runtime type to one specialised converter per icon kind. createIcon turns a received model
 * into an Icon, and createModel turns a local Icon into a model, each passing the registry through
 * to the chosen converter. A new converter instance is made for every call. A type without a
 * branch gives null, which callers must handle as "not convertible by this converter".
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
import com.intellij.util.CropIcon
import com.intellij.util.ui.AvatarIcon
import com.intellij.util.ui.ColorIcon
import com.intellij.util.ui.EmptyIcon
import com.intellij.util.ui.JBHiDpiScalableIcon
import com.jetbrains.rd.ide.model.AvatarIconModel
import com.jetbrains.rd.ide.model.BadgeIconModel
import com.jetbrains.rd.ide.model.BookmarkIconModel
import com.jetbrains.rd.ide.model.ColorIconModel
import com.jetbrains.rd.ide.model.ColorizedIconModel
import com.jetbrains.rd.ide.model.CompositionIconModel
import com.jetbrains.rd.ide.model.CropIconModel
import com.jetbrains.rd.ide.model.EmptyIconModel
import com.jetbrains.rd.ide.model.HiDpiScaledIconModel
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.ImageIconModel
import com.jetbrains.rd.ide.model.IndicatorIconModel
import com.jetbrains.rd.ide.model.OffsetIconModel
import com.jetbrains.rd.ide.model.ProjectFileIconModel
import com.jetbrains.rd.ide.model.RotatedIconModel
import com.jetbrains.rd.ide.model.RowIconModel
import com.jetbrains.rd.ide.model.TextIconModel
import com.jetbrains.rd.ui.icons.ProtocolIconConverter
import com.jetbrains.rd.ui.icons.ProtocolIconRegistry

import javax.swing.Icon

internal class RdUiCompositeIconConverter : ProtocolIconConverter<Icon, IconModel> {
    /**
     * Each model type maps to exactly one converter; RotatedIconModel appears only here, while
     * deferred and retrievable icons have no model branch, so those kinds convert in one direction
     * only.
     */
    override fun createIcon(model: IconModel, registry: ProtocolIconRegistry): Icon? =
        when (model) {
            is CompositionIconModel -> CompositionIconConverter().createIcon(model, registry)
            is RowIconModel -> RowIconConverter().createIcon(model, registry)
            is ImageIconModel -> ImageIconConverter().createIcon(model, registry)
            is RotatedIconModel -> RotatedIconConverter().createIcon(model, registry)
            is ColorIconModel -> ColorIconConverter().createIcon(model, registry)
            is ColorizedIconModel -> ColorizedIconConverter().createIcon(model, registry)
            is IndicatorIconModel -> IndicatorIconConverter().createIcon(model, registry)
            is BookmarkIconModel -> BookmarkIconConverter().createIcon(model, registry)
            is TextIconModel -> TextIconConverter().createIcon(model, registry)
            is EmptyIconModel -> EmptyIconConverter().createIcon(model, registry)
            is OffsetIconModel -> OffsetIconConverter().createIcon(model, registry)
            is CropIconModel -> CropIconConverter().createIcon(model, registry)
            is HiDpiScaledIconModel -> HiDpiScaledIconConverter().createIcon(model, registry)
            is BadgeIconModel -> BadgeIconConverter().createIcon(model, registry)
            is AvatarIconModel -> AvatarIconConverter().createIcon(model, registry)
            is ProjectFileIconModel -> ProjectFileIconConverter().createIcon(model, registry)
            else -> null
        }

    /**
     * The when takes the first matching branch, so an icon implementing several listed types goes
     * to the earliest one; a DeferredIcon that is also a RetrievableIcon is handled by
     * DeferredIconConverter, and any CachedImageIcon, whatever else it implements, becomes an
     * image model.
     */
    override fun createModel(icon: Icon, registry: ProtocolIconRegistry): IconModel? =
        when (icon) {
            is CachedImageIcon -> ImageIconConverter().createModel(icon, registry)
            is ColorIcon -> ColorIconConverter().createModel(icon, registry)
            is HighlightDisplayLevelColoredIcon -> ColorizedIconConverter().createModel(icon, registry)
            is RowIcon -> RowIconConverter().createModel(icon, registry)
            is LayeredIcon -> CompositionIconConverter().createModel(icon, registry)
            is DeferredIcon -> DeferredIconConverter().createModel(icon, registry)
            is BookmarkIcon -> BookmarkIconConverter().createModel(icon, registry)
            is RetrievableIcon -> RetrievableIconConverter().createModel(icon, registry)
            is IndicatorIcon -> IndicatorIconConverter().createModel(icon, registry)
            is TextIcon -> TextIconConverter().createModel(icon, registry)
            is EmptyIcon -> EmptyIconConverter().createModel(icon, registry)
            is OffsetIcon -> OffsetIconConverter().createModel(icon, registry)
            is JBHiDpiScalableIcon -> HiDpiScaledIconConverter().createModel(icon, registry)
            is CropIcon -> CropIconConverter().createModel(icon, registry)
            is BadgeIcon -> BadgeIconConverter().createModel(icon, registry)
            is AvatarIcon -> AvatarIconConverter().createModel(icon, registry)
            is ProjectFileIcon -> ProjectFileIconConverter().createModel(icon, registry)
                else -> null
        }
}
