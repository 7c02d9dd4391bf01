// Stand-in for the host platform: written from the callers in this project.
package com.intellij.pom.tree;

import com.intellij.pom.PomModelAspect;

public class TreeAspect implements PomModelAspect {}
