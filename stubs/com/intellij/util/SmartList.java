// Stand-in for the host platform: written from the callers in this project.
package com.intellij.util;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {}
