// Stand-in for Forge's event bus, and for the game that loads the mod and reads what the player types.
package net.minecraftforge.common;

import com.mojang.brigadier.CommandDispatcher;
import com.telvirio.ChatPanelMod;
import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class MinecraftForge {
    public static final MinecraftForge EVENT_BUS = new MinecraftForge();

    private final List<Object> listeners = new ArrayList<>();

    public void register(Object listener) {
        listeners.add(listener);
    }

    public void post(Object event) throws Exception {
        for (Object listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public static void main(String[] args) throws Exception {
        // The mod is constructed directly here, whereas Forge finds @Mod classes and constructs
        // them itself.
        new ChatPanelMod();
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (line.startsWith("/")) {
                dispatcher.execute(line.substring(1), new CommandSourceStack());
            } else {
                EVENT_BUS.post(new ClientChatEvent(line));
            }
        }
    }
}
