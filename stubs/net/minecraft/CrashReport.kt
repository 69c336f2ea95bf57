// Stand-in for Minecraft's crash report.
package net.minecraft

class CrashReport(val title: String, val exception: Throwable)
