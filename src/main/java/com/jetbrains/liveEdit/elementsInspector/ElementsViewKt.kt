/*
 * Formats attribute text for the elements view. A non-empty value is written as ="value", and its
 * line breaks are changed to LF on the way.
 */
package com.jetbrains.liveEdit.elementsInspector

private const val TEXT_CONTENT_ID = "wi.textView"
private const val STRUCTURE_CONTENT_ID = "wi.structureView"

fun appendAttributeValue(value: String?, builder: StringBuilder) {
  // A null or empty value writes nothing, not even the '=' sign.
  if (value != null && !value.isNullOrEmpty()) {
    builder.append('=').append('"')
    convertLineSeparators(value, builder)
    builder.append('"')
  }
}

// appends value with CR and CRLF line separators turned into LF
fun convertLineSeparators(value: String, builder: StringBuilder) {
  var prev = ' '
  var i = 0
  val n = value.length
  while (i < n) {
    val c = value[i]
    if (c == '\r') {
      builder.append('\n')
    }
    else if (c != '\n' || prev != '\r') {
      builder.append(c)
    }
    prev = c
    i++
  }
}
