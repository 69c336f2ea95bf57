// Stand-in for Minecraft's crash report.
package net.minecraft

class CrashReport(title: String, exception: Throwable)
