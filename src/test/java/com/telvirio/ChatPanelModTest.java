/*
 * Runs the stubbed game end to end with one chat line and one /notify command on standard input,
 * checks the captured output for the notify confirmation, then polls toasts.log for the two
 * expected toast lines.
 */
package com.telvirio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.minecraftforge.common.MinecraftForge;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

public class ChatPanelModTest {
    @Test
    public void chatAndNotifyShowToasts() throws Exception {
        Path log = Path.of("toasts.log");
        // A log left by an earlier run would otherwise be read as this run's toasts.
        Files.deleteIfExists(log);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        System.setIn(new ByteArrayInputStream("it's me\n/notify build is done\n".getBytes()));
        try {
            MinecraftForge.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        assertTrue(out.toString().contains("Notification sent: build is done"));
        List<String> toasts = List.of();
        // Up to 50 checks 100 ms apart, about five seconds in all, stopping once two lines have
        // been read.
        for (int i = 0; i < 50 && toasts.size() < 2; i++) {
            Thread.sleep(100);
            if (Files.exists(log)) {
                toasts = Files.readAllLines(log);
            }
        }
        // Comparing as sets ignores the order in which the two toasts were written.
        assertEquals(Set.of("Minecraft Chat: it's me", "Minecraft /notify: build is done"), Set.copyOf(toasts));
    }
}
