// Stand-in for the runtime's graphics classes: written from the callers in this project.
package sun.java2d

import java.awt.GraphicsEnvironment

/** The runtime's graphics environment, for compiling only: at run time the JDK's own class is the one loaded. */
abstract class SunGraphicsEnvironment : GraphicsEnvironment()
