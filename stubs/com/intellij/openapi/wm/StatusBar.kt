// Stand-in for the host platform: written from the callers in this project.
package com.intellij.openapi.wm

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.ui.BalloonLayout
import java.awt.event.MouseEvent
import com.intellij.util.Consumer
import javax.swing.Icon
import javax.swing.JComponent

/** A widget of the status bar and what it shows. */
interface StatusBarWidget {
  fun ID(): String
  val presentation: WidgetPresentation? get() = null

  interface WidgetPresentation {
    val tooltipText: String? get() = null
    val shortcutText: String? get() = null
    val clickConsumer: Consumer<MouseEvent>? get() = null
  }

  interface TextPresentation : WidgetPresentation {
    val text: String
    val alignment: Float
  }

  interface IconPresentation : WidgetPresentation {
    val icon: Icon?
  }

  interface MultipleTextValuesPresentation : WidgetPresentation {
    val selectedValue: String?
    val icon: Icon? get() = null
  }
}

/** A widget that paints its own component. */
interface CustomStatusBarWidget : StatusBarWidget {
  val component: JComponent
}

/** Told when widgets come, change and go. */
interface StatusBarListener {
  fun widgetAdded(widget: StatusBarWidget, anchor: String?) {}
  fun widgetUpdated(id: String) {}
  fun widgetRemoved(id: String) {}
}

/** The status bar of a project frame. */
interface StatusBar {
  val allWidgets: Collection<StatusBarWidget>?
  fun getWidget(id: String): StatusBarWidget?
  fun getWidgetAnchor(id: String): String?
  fun addListener(listener: StatusBarListener, parentDisposable: Disposable)
}

/** The frames and their status bars; the stand-in has none. */
open class WindowManager {
  /**
   * Always null here, as is getIdeFrame; the platform gives the bar of an open project frame.
   */
  open fun getStatusBar(project: Project): StatusBar? = null

  /** The project's frame and where its balloons go. */
  interface Frame : IdeFrame {
    val balloonLayout: BalloonLayout?
  }

  fun getIdeFrame(project: Project?): Frame? = null

  companion object {
    private val instance = WindowManager()
    @JvmStatic fun getInstance(): WindowManager = instance
  }
}
