// Stand-in for the generated protocol models: written from the callers in this project.
package com.jetbrains.rd.ide.model

enum class DiffMarkerType { INSERTED, DELETED, MODIFIED, CONFLICT }
