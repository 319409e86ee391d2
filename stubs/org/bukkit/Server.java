// Stand-in for a Bukkit server: starts the plugin that plugin.yml names, then fires a login for each line typed: the
// connecting address, then the address it forwards, if any.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Map;

import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public static Server loading;
    public File pluginFolder;
    private final File plugins;
    private final PluginManager pluginManager = new PluginManager();

    public Server(File plugins) {
        this.plugins = plugins;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void start() throws ReflectiveOperationException {
        // plugin.yml comes from this classpath rather than from a jar in the plugins folder, where
        // Bukkit reads it.
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        pluginFolder = new File(plugins, description.get("name"));
        // Only onEnable is called here, while Bukkit calls onLoad before onEnable.
        loading = this;
        ((JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public PlayerLoginEvent login(String... addresses) throws Exception {
        PlayerLoginEvent event = new PlayerLoginEvent(InetAddress.getByName(addresses[addresses.length - 1]),
                InetAddress.getByName(addresses[0]));
        pluginManager.callEvent(event);
        return event;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        server.start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null; ) {
            String addresses = line.trim();
            PlayerLoginEvent event = server.login(addresses.split("\\s+"));
            System.out.println(addresses + ": " + (event.getResult() == PlayerLoginEvent.Result.ALLOWED
                    ? "allowed" : "refused, " + event.getKickMessage()));
        }
    }
}
