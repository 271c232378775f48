// Stand-in for Brigadier's string argument type.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher;

public class StringArgumentType {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    public static String getString(CommandDispatcher.Context<?> context, String name) {
        // Name ignored; Brigadier looks it up.
        return context.value();
    }
}
