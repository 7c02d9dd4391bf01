package com.jetbrains.rd.ui.bindable.views.utils

import java.awt.LayoutManager
import javax.swing.JPanel

/** The panel a backend control is shown in on the client. */
open class BeControlsAccessibleJPanel(layout: LayoutManager? = null) : JPanel(layout)
