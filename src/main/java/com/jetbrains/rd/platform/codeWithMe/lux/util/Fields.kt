@file:JvmName("FieldsKt")
package com.jetbrains.rd.platform.codeWithMe.lux.util

/** Sets a declared field of this object (or of a superclass) by name, private or not. */
fun Any.setField(name: String, value: Any?) {
  // The nearest class's field wins over a same-named one higher up; no such field anywhere throws
  // NoSuchElementException.
  val field = generateSequence<Class<*>>(javaClass) { it.superclass }.firstNotNullOf { cls -> cls.declaredFields.firstOrNull { it.name == name } }
  field.isAccessible = true
  field.set(this, value)
}
