@file:JvmName("ToBeModelKt")
package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bindable.ConverterStorage
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.lang.reflect.ParameterizedType
import java.util.concurrent.atomic.AtomicInteger

private val CONVERTERS = ExtensionPointName<RdConverter<*>>("com.jetbrains.remoteDev.rdConverter")
private val nextDataId = AtomicInteger()

/** The component class a converter takes: its RdConverter type argument. */
private fun componentClass(converter: RdConverter<*>): Class<*> {
  // The loop walks up the superclasses so that a subclass of a converter class still finds the
  // type argument. A generic argument gives its raw class.
  var cls: Class<*>? = converter.javaClass
  while (cls != null) {
    for (type in cls.genericInterfaces) {
      if (type is ParameterizedType && type.rawType == RdConverter::class.java) {
        val argument = type.actualTypeArguments[0]
        return (if (argument is ParameterizedType) argument.rawType else argument) as Class<*>
      }
    }
    cls = cls.superclass
  }
  // Object matches every component and sits at the far end of every class chain, so such a
  // converter is chosen only when no other matches.
  return Any::class.java
}

/**
 * Converts the component with the registered converter of its nearest class, and remembers the pair in the
 * session's converter storage (by a fresh data id) for as long as [lifetime] lives; its control id is the component's name,
 * else its class.
 */
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val converter = CONVERTERS.extensionList
    .filter { componentClass(it).isInstance(this) }
    .minByOrNull { generateSequence(javaClass as Class<*>?) { c -> c.superclass }.indexOf(componentClass(it)).let { i -> if (i < 0) Int.MAX_VALUE else i } }
  @Suppress("UNCHECKED_CAST")
  val model = (converter as RdConverter<Component>?)?.convert(this, trackOptions, lifetime) ?: label("")
  // One counter shared by all conversions, so every model gets a new data id.
  model.dataId.set(nextDataId.incrementAndGet())
  model.controlId.set(name ?: javaClass.name)
  // Without a storage service the pair is not remembered, and the model is still returned.
  trackOptions.session.getService(ConverterStorage::class.java)?.storeComponent(this, model, lifetime)
  return model
}
