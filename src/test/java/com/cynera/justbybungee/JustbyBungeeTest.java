/*
 * Starts the plugin on the stub server in a fresh plugins folder and checks its login gate: the
 * bundled config is copied out on first start, the proxy is let in and others are refused with the
 * colour-translated message, an existing config is left alone, and only the first NumberProxys
 * entries, at most ten, are let in. Each test writes its config.yml before start, because start
 * enables the plugin at once.
 */
package com.cynera.justbybungee;

import static org.bukkit.event.player.PlayerLoginEvent.Result.ALLOWED;
import static org.bukkit.event.player.PlayerLoginEvent.Result.KICK_OTHER;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JustbyBungeeTest {
    /**
     * JUnit gives each test its own empty folder, so one test's config.yml never reaches another.
     */
    @TempDir
    Path plugins;

    private Path config() {
        return plugins.resolve("JustbyBungee/config.yml");
    }

    private Server start(String config) throws Exception {
        if (config != null) {
            Files.createDirectories(config().getParent());
            Files.writeString(config(), config);
        }
        Server server = new Server(plugins.toFile());
        server.start();
        return server;
    }

    @Test
    void enablingWritesTheBundledConfigAndRegistersTheGate() throws Exception {
        Server server = start(null);
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), Files.readString(config()));
        assertEquals(KICK_OTHER, server.login("127.0.0.2").getResult());
    }

    @Test
    void theGateLetsInTheProxyAndRefusesOthersWithTheColouredMessage() throws Exception {
        Server server = start("Proxy-IPs:\n  IP1: 127.0.0.2\nKick-MSG: '&4Proxy &lonly'\n");
        assertEquals(ALLOWED, server.login("127.0.0.2").getResult());
        // The first address is the connecting one and the last is the forwarded one, so this
        // expects the connecting proxy address to decide.
        assertEquals(ALLOWED, server.login("127.0.0.2", "10.0.0.5").getResult());
        PlayerLoginEvent refused = server.login("127.0.0.1");
        assertEquals(KICK_OTHER, refused.getResult());
        // The &-codes come back as § codes.
        assertEquals("\u00a74Proxy \u00a7lonly", refused.getKickMessage());
    }

    @Test
    void anExistingConfigIsKept() throws Exception {
        String kept = "NumberProxys: 1\nProxy-IPs:\n  IP1: 127.0.0.2 # edited\n";
        start(kept);
        assertEquals(kept, Files.readString(config()));
    }

    @Test
    void onlyTheFirstNumberProxysEntriesUpToTenAreLetIn() throws Exception {
        StringBuilder entries = new StringBuilder("Proxy-IPs:\n");
        for (int entry = 1; entry <= 11; entry++) {
            entries.append("  IP" + entry + ": 127.0.0." + (entry + 1) + "\n");
        }
        for (int count = 0; count <= 12; count++) {
            Server server = start("NumberProxys: " + count + "\n" + entries);
            for (int entry = 1; entry <= 11; entry++) {
                assertEquals(entry <= Math.min(count, 10) ? ALLOWED : KICK_OTHER,
                        server.login("127.0.0." + (entry + 1)).getResult(), "NumberProxys " + count + ", IP" + entry);
            }
        }
    }
}
