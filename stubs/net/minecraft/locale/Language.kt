// Stand-in for Minecraft's language table.
package net.minecraft.locale

class Language {
    /**
     * Starts empty, so every key shows as itself until put.
     */
    private val entries = HashMap<String, String>()
    fun put(key: String, value: String) { entries[key] = value }
    fun getOrDefault(key: String) = entries[key] ?: key

    companion object {
        private val instance = Language()
        fun getInstance() = instance
    }
}
