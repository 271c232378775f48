/*
 * Mirrors chat to Windows toast notifications. Each message the local client sends, and the text
 * of a /notify command, goes to showWindowsToast, which builds a PowerShell script and starts it
 * as a separate process. Title and message are put into the script through psStringExpr as Base64
 * literals that PowerShell decodes. A failure to build or start the process is logged and not
 * rethrown.
 */
package com.telvirio;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.listener.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

@Mod(ChatPanelMod.MODID)
public class ChatPanelMod {
    public static final String MODID = "chatpanel";

    private static final Logger LOGGER = LoggerFactory.getLogger(ChatPanelMod.class);

    public ChatPanelMod() {
        // Registering this instance lets the bus call both @SubscribeEvent methods below.
        MinecraftForge.EVENT_BUS.register(this);
        LOGGER.info("ChatPanel mod loaded - messages will appear as Windows notifications");
    }

    @SubscribeEvent
    public void onChat(ClientChatEvent event) {
        // Every message this event carries is shown; nothing here filters or cancels it.
        String msg = event.getMessage();
        showWindowsToast("Minecraft Chat", msg);
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // greedyString takes the rest of the input, so "/notify hi there" yields "hi there",
        // spaces included.
        dispatcher.register(Commands.literal("notify")
            .then(Commands.argument("message", StringArgumentType.greedyString())
                .executes(ctx -> {
                    String msg = StringArgumentType.getString(ctx, "message");
                    showWindowsToast("Minecraft /notify", msg);
                    ctx.getSource().sendSuccess(() -> Component.literal("Notification sent: " + msg), false);
                    // Returning 1 reports one success to Brigadier.
                    return 1;
                }))
        );
    }

    private void showWindowsToast(String title, String message) {
        try {
            String titleExpr = psStringExpr(title);
            String msgExpr = psStringExpr(message);

            // The statements joined with ';' run as one -Command string: load the WinRT type, get
            // template 1, put the title in text element 0 and the message in element 1, then show
            // it. The inner try/catch silences errors from Show.
            String psScript = String.join(";",
                "[Windows.UI.Notifications.ToastNotificationManager,Windows.UI.Notifications,ContentType=WindowsRuntime]|Out-Null",
                "$t=[Windows.UI.Notifications.ToastNotificationManager]::GetTemplateContent(1)",
                "$t.GetElementsByTagName('text').Item(0).AppendChild($t.CreateTextNode(" + titleExpr + "))|Out-Null",
                "$t.GetElementsByTagName('text').Item(1).AppendChild($t.CreateTextNode(" + msgExpr + "))|Out-Null",
                "try{$n=[Windows.UI.Notifications.ToastNotificationManager]::CreateToastNotifier('Minecraft');" +
                "$n.Show([Windows.UI.Notifications.ToastNotification]::new($t))}catch{}"
            );

            // The process is started but never waited on, so chat handling does not block; its
            // merged output is never read.
            new ProcessBuilder("powershell", "-WindowStyle", "Hidden", "-Command", psScript)
                .redirectErrorStream(true)
                .start();
        } catch (Exception e) {
            // Only exceptions raised in Java land here, such as a null text or a failed start;
            // errors inside PowerShell never do.
            LOGGER.warn("Failed to show toast notification: {}", e.getMessage());
        }
    }

    private static String psStringExpr(String text) {
        // Text is carried as Base64 so that it is never parsed as PowerShell syntax
        String b64 = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
        // For example "hi" becomes 'aGk=', which PowerShell decodes back to "hi". The Base64
        // alphabet has no quote character, so the single-quoted literal cannot be closed early.
        return "[Text.Encoding]::UTF8.GetString([Convert]::FromBase64String('" + b64 + "'))";
    }
}
