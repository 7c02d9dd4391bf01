// Stand-in for the host platform: written from the callers in this project.
package sun.java2d

/** The runtime's graphics environment, for compiling only: at run time the JDK's own class is the one loaded. */
abstract class SunGraphicsEnvironment : java.awt.GraphicsEnvironment()
