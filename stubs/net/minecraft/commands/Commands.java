// Stand-in for Minecraft's command builders.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher.Builder;
import com.mojang.brigadier.arguments.StringArgumentType;

public class Commands {
    public static Builder<CommandSourceStack> literal(String name) {
        return new Builder<>(name, null, null);
    }

    public static Builder<CommandSourceStack> argument(String name, StringArgumentType type) {
        // Type ignored, unlike Minecraft's argument builder.
        return literal(name);
    }
}
