// Stand-in for Forge's client chat event.
package net.minecraftforge.client.event;

public record ClientChatEvent(String getMessage) {
}
