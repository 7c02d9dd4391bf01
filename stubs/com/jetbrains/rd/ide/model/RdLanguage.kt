// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

data class RdLanguage(val id: String)
