// Stand-in for the host platform: written from the callers in this project.
package kotlinx.serialization

interface KSerializer<T>
