// Stand-in for brigadier's syntax error.
package com.mojang.brigadier.exceptions

class CommandSyntaxException(message: String) : Exception(message)
