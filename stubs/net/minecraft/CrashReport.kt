// Stand-in for Minecraft's crash report: a title and the throwable behind it.
package net.minecraft

class CrashReport(val title: String, val exception: Throwable)
