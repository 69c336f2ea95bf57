// Stand-in for Minecraft's resource locations and keys.
package net.minecraft.resources

data class ResourceLocation(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        @JvmStatic fun withDefaultNamespace(path: String) = ResourceLocation("minecraft", path)
        fun fromNamespaceAndPath(namespace: String, path: String) = ResourceLocation(namespace, path)
        /**
         * Accepts any characters; Minecraft rejects invalid ones.
         */
        fun parse(id: String) = if (':' in id) ResourceLocation(id.substringBefore(':'), id.substringAfter(':')) else withDefaultNamespace(id)
    }
}

class ResourceKey<T>(registryName: String, val loc: ResourceLocation) { fun location() = loc }
