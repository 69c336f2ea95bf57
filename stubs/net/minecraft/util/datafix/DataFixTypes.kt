// Stand-in for Minecraft's data fixer types: the stand-in fixes no saved data.
package net.minecraft.util.datafix

enum class DataFixTypes
