// Stands in for FML's ModList: holds the loader's annotation scan of the mod's class files (scanned once, on first use).
package net.neoforged.fml

import net.neoforged.fml.loading.ModScanner
import net.neoforged.neoforgespi.language.ModFileScanData

class ModList private constructor(val allScanData: List<ModFileScanData>) {

    companion object {
        private val instance by lazy { ModList(ModScanner.scan(ModScanner.MOD_PACKAGE)) }

        @JvmStatic fun get(): ModList = instance
    }
}
