// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

/** An icon as the protocol carries it. */
abstract class IconModel

/** Image bytes for one variant (scale, darkness) of an image icon. */
class IconSource(val path: String, val body: ByteArray?)

class ImageIconModel(val originalPath: String, val sources: List<IconSource> = emptyList(), val isDark: Boolean? = null) : IconModel()
class CompositionIconModel(val layers: List<IconModel?>) : IconModel()
class RowIconModel(val icons: List<IconModel?>) : IconModel()
class RotatedIconModel(val icon: IconModel, val angle: Double) : IconModel()
class ColorIconModel(val color: RdColor, val width: Int, val height: Int) : IconModel()
class ColorizedIconModel(val icon: IconModel, val color: RdColor) : IconModel()
class IndicatorIconModel(val icon: IconModel, val color: RdColor) : IconModel()
class BookmarkIconModel(val mnemonic: Char) : IconModel()
class TextIconModel(val text: String) : IconModel()
class EmptyIconModel(val width: Int, val height: Int) : IconModel()
class OffsetIconModel(val icon: IconModel, val offset: Int) : IconModel()
class CropIconModel(val icon: IconModel, val x: Int, val y: Int, val width: Int, val height: Int) : IconModel()
class HiDpiScaledIconModel(val icon: IconModel, val scale: Float) : IconModel()
class BadgeIconModel(val icon: IconModel, val color: RdColor) : IconModel()
class AvatarIconModel(val text: String, val color: RdColor) : IconModel()
class ProjectFileIconModel(val icon: IconModel) : IconModel()

/** A colour as the protocol carries it. */
data class RdColor(val rgba: Int)
