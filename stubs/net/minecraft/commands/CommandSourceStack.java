// Stand-in for Minecraft's command source: the player who typed the command.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.function.Supplier;

public class CommandSourceStack {
    /**
     * Ignores broadcastToAdmins here.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println(message.get().text());
    }
}
