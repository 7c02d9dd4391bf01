/*
 * Builds an icon whose image bytes come from a list of protocol sources instead of from resources,
 * optionally backed by a CachedImageIcon. Once that backing icon reports a real, non-empty icon,
 * the realIcon, scale, menu bar, replace and toString paths defer to it. Until then,
 * getImageDescriptors yields candidate paths for the current theme and scale context, and
 * createImage decodes the first candidate that has a matching source with bytes. getRealIcon and
 * the inner scaled-icon cache both read the theme flag and the scale context held by
 * LazyImageIcon, and each drops its stored images when the theme flips.
 */
package com.jetbrains.rd.ui.icons.converters

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.util.SystemInfo
import com.intellij.ui.icons.CachedImageIcon
import com.intellij.ui.icons.EMPTY_ICON
import com.intellij.ui.icons.IconReplacer
import com.intellij.ui.icons.LazyImageIcon
import com.intellij.ui.icons.ReplaceableIcon
import com.intellij.ui.icons.getImageDescriptors
import com.intellij.ui.icons.loadImageFromStream
import com.intellij.ui.scale.ScaleContext
import com.intellij.ui.scale.ScaleType
import com.intellij.util.containers.FixedHashMap
import com.intellij.util.io.URLUtil
import com.intellij.util.ui.ImageUtil
import com.intellij.util.ui.JBImageIcon
import com.intellij.util.ui.MultiResolutionImageProvider
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.ide.model.IconSource

import java.awt.Image
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.Collections
import java.util.concurrent.CancellationException

import javax.swing.Icon
import javax.swing.ImageIcon

/**
 * A null isDarkOverridden means the theme follows UIUtil.isUnderDarcula(); sources are matched to
 * descriptor paths by exact string equality.
 */
class ProtocolCachedImageIcon(private val cachedIcon: CachedImageIcon?, private val originalPath: String, private val isDarkOverridden: Boolean?, private val sources: List<IconSource>) : LazyImageIcon(), ReplaceableIcon {
    companion object {
        private val LOG: Logger
            get() = Logger.getInstance(ProtocolCachedImageIcon::class.java)

        private const val SCALED_ICONS_CACHE_LIMIT = 5

        /**
         * Shared 1x1 placeholder, returned and even cached when no source yields an image, so
         * callers never receive null.
         */
        private val RD_EMPTY_ICON = object : JBImageIcon(ImageUtil.createImage(1, 1, BufferedImage.TYPE_3BYTE_BGR)) {}
    }

    private val scaledIconCache = MyScaledIconsCache()

    /**
     * Set once the backing icon reports a non-empty real icon; scale, getMenuBarIcon, replaceBy
     * and toString read it without taking the lock to decide whether to delegate.
     */
    @Volatile
    private var loadedIcon: Icon? = null

    /**
     * Theme in effect when realIcon was stored, so a theme switch forces a rebuild instead of
     * reusing a stale image.
     */
    private var realIconWasDark = false

    /**
     * Bad paths are only logged; construction continues and lookups simply find no matching
     * source.
     */
    init {
        if (URLUtil.containsScheme(originalPath)) {
            LOG.error("Icon should have only a relative path: $originalPath. Fix the path on the backend.")
        }
        if (originalPath.contains("!/")) {
            LOG.error("Icon path should not point inside a jar file: $originalPath. Fix the path on the backend.")
        }
    }

    /**
     * Prefers the backing icon's real icon; otherwise reuses the stored realIcon, or decodes a
     * scale-1 image through the scaled cache and stores it.
     */
    override fun getRealIcon(context: ScaleContext?): Icon = synchronized(lock) {
        val realIcon = realIcon
        val loadedRealIcon = cachedIcon?.getRealIcon()
        if (loadedRealIcon != null && loadedRealIcon != EMPTY_ICON) {
            loadedIcon = loadedRealIcon
        }

        if (loadedIcon == null) {
            val isDark = isDarkIcon()
            // The stored icon is reused only when the scale context is unchanged and the theme
            // matches the one recorded with it.
            if (!updateScaleContext(context)) {
                if (realIconWasDark == isDark && realIcon != null) {
                    val icon = unwrapIcon(realIcon)
                    if (icon != null) {
                        return icon
                    }
                }
            }

            val icon = scaledIconCache.getOrScaleIcon(1f)
            // small icons are kept strongly, larger ones only softly
            val small = icon.iconWidth < 50 && icon.iconHeight < 50
            // For example, a 16x16 icon is held strongly, while 64x64 or 50x16 is held softly;
            // once collected, unwrapIcon returns null and the image is rebuilt.
            this.realIcon = if (small) icon else SoftReference(icon)
            realIconWasDark = isDark

            return icon
        }
        else {
            return loadedRealIcon!!
        }
    }

    /**
     * Scale 1 returns this, so the lazy, theme-aware path stays in use; other scales return a
     * fixed ImageIcon from the cache.
     */
    override fun scale(scale: Float): Icon {
        if (cachedIcon != null && loadedIcon != null) return cachedIcon.scale(scale)
        return if (scale == 1f) this
        else scaledIconCache.getOrScaleIcon(scale)
    }

    private inner class MyScaledIconsCache {
        private val scaledIconCache = Collections.synchronizedMap(FixedHashMap<ScaleContext, SoftReference<JBImageIcon>>(SCALED_ICONS_CACHE_LIMIT))
        private var scaledIconCacheWasDark = false

        fun getOrScaleIcon(scale: Float): ImageIcon {
            val isDark = isDarkIcon()
            // Keys carry no theme, so entries are cleared on a theme change to keep light and dark
            // images from sharing a ScaleContext key.
            if (scaledIconCacheWasDark != isDark) {
                scaledIconCache.clear()
            }
            scaledIconCacheWasDark = isDark

            // With scale 2f, a copy of the context gets OBJ_SCALE 2, leaving the shared
            // scaleContext untouched.
            var ctx = scaleContext as ScaleContext
            if (scale != 1.0f) {
                ctx = ctx.copy()
                ctx.setScale(ScaleType.OBJ_SCALE.of(scale))
            }

            var cachedIcon = scaledIconCache[ctx]?.get()
            if (cachedIcon == null) {
                val image = createImage(ctx, isDark)
                cachedIcon = if (image != null) JBImageIcon(image) else RD_EMPTY_ICON
                // The key is copied again so that later changes to the shared scaleContext, used
                // directly when the scale is 1, cannot alter a stored key.
                ctx = ctx.copy()
                scaledIconCache[ctx] = SoftReference(cachedIcon)
            }
            return cachedIcon
        }
    }

    private fun isDarkIcon() = isDarkOverridden ?: UIUtil.isUnderDarcula()

    override fun getDarkIcon(isDark: Boolean): Icon = ProtocolCachedImageIcon(cachedIcon?.getDarkIcon(isDark), originalPath, isDark, sources)

    /**
     * Returns null when no descriptor resolves to a source with a body, or on a non-cancellation
     * failure.
     */
    fun createImage(ctx: ScaleContext, isDark: Boolean): Image? {
        val result = runCatching {
            val extIndex = originalPath.lastIndexOf('.')
            val rawPathWithoutExt = if (extIndex == -1) originalPath else originalPath.substring(0, extIndex)
            // "icons/run" splits into "icons/run" and "svg"; "icons/run.png" splits into
            // "icons/run" and "png".
            val ext = if (extIndex == -1) "svg" else originalPath.substring(extIndex + 1)

            val descriptors = getImageDescriptors(originalPath, isDark, ctx)
            for (descriptor in descriptors) {
                try {
                    val resolvedDescriptorPath = descriptor.pathTransform.invoke(rawPathWithoutExt, ext)
                    val source = sources.firstOrNull {
                        it.path == resolvedDescriptorPath
                    } ?: continue
                    val byteArray = source.body ?: continue
                    val byteArrayStream = ByteArrayInputStream(byteArray)

                    val image = loadImageFromStream(byteArrayStream, source.path, descriptor.scale, descriptor.isDark, descriptor.isSvg)
                    // runCatching is inline, so this return leaves createImage directly and skips
                    // the result handling below.
                    return ImageUtil.ensureHiDPI(image, ctx)
                }
                catch (ignored: IOException) {
                }
            }
            LOG.warn("Unable to create an image for icon $originalPath")
            null
        }

        val e = result.exceptionOrNull()
        if (e != null) {
            // Cancellation is rethrown so it propagates; any other failure is logged and
            // createImage yields null.
            when (e) {
                is ProcessCanceledException, is CancellationException -> throw e
                else -> LOG.error("Path $originalPath. Exception $e")
            }
        }

        return result.getOrNull()

    }

    /**
     * On macOS the image is built in the system scale context and converted to a multi-resolution
     * image; elsewhere an identity context is used; user scale is forced to 1 either way.
     */
    fun getMenuBarIcon(isDark: Boolean): Icon {
        if (cachedIcon != null && loadedIcon != null) {
            return cachedIcon.getMenuBarIcon(isDark)
        }

        val useMRI = SystemInfo.isMac
        val ctx = if (useMRI) ScaleContext.create() else ScaleContext.createIdentity()
        ctx.setScale(ScaleType.USR_SCALE.of(1f))
        var img = createImage(ctx, isDark)
        if (img != null && useMRI) img = MultiResolutionImageProvider.convertFromJBImage(img)
        return if (img != null) ImageIcon(img) else RD_EMPTY_ICON
    }

    /**
     * The copy shares the backing icon and sources but starts with empty caches and no loaded
     * state.
     */
    override fun copy(): ProtocolCachedImageIcon {
        return ProtocolCachedImageIcon(cachedIcon, originalPath, isDarkOverridden, sources)
    }

    /**
     * Before the backing icon is loaded, the replacer is not applied at all and this icon is
     * returned unchanged.
     */
    override fun replaceBy(replacer: IconReplacer): Icon {
        if (cachedIcon != null && loadedIcon != null) {
            val replacedIcon = replacer.replaceIcon(cachedIcon)
            return if (replacedIcon is CachedImageIcon) ProtocolCachedImageIcon(replacedIcon, originalPath, isDarkOverridden, sources) else {
                LOG.warn("replaced icon is not a cached image icon, returning original one")
                this
            }
        }

        return this
    }

    override fun toString(): String {
        return if (cachedIcon != null && loadedIcon != null) "ProtocolCachedImageIcon(cachedIcon=$cachedIcon)"
        else super.toString()
    }
}
