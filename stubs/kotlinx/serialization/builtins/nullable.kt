// Stand-in for the host platform: written from the callers in this project.
package kotlinx.serialization.builtins

import kotlinx.serialization.KSerializer

@Suppress("UNCHECKED_CAST")
val <T : Any> KSerializer<T>.nullable: KSerializer<T?> get() = this as KSerializer<T?>
