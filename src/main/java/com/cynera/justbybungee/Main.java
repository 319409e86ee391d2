/*
 * Bukkit plugin entry point that, on enable, reads ten proxy address entries from the config and
 * publishes itself through the static instance. It then registers the login listener that enforces
 * the proxy whitelist, and writes the default config.yml into the data folder when none exists
 * yet.
 */
package com.cynera.justbybungee;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static Main instance;
    final FileConfiguration config = this.getConfig();

    String ip1, ip2, ip3, ip4, ip5 , ip6, ip7, ip8, ip9, ip10;

    public void onEnable() {
        ip1 = this.getConfig().getString("Proxy-IPs.IP1");
        ip2 = this.getConfig().getString("Proxy-IPs.IP2");
        ip3 = this.getConfig().getString("Proxy-IPs.IP3");
        ip4 = this.getConfig().getString("Proxy-IPs.IP4");
        ip5 = this.getConfig().getString("Proxy-IPs.IP5");
        ip6 = this.getConfig().getString("Proxy-IPs.IP6");
        ip7 = this.getConfig().getString("Proxy-IPs.IP7");
        ip8 = this.getConfig().getString("Proxy-IPs.IP8");
        ip9 = this.getConfig().getString("Proxy-IPs.IP9");
        ip10= this.getConfig().getString("Proxy-IPs.IP10");
        // Must stay before the registration below, which passes instance; in the other order the
        // listener would receive null.
        instance = this;
        this.getLogger().info("JustbyBungee has been loaded correctly.");
        this.getServer().getPluginManager().registerEvents(new PlayerListener(instance), instance);

        File config = new File(this.getDataFolder() + File.separator + "config.yml");// Check If the config is already exist of not
        // Defaults are copied and saved only when no config.yml is on disk, so an existing, edited
        // file is left as it is.
        if(!config.exists()){
            this.getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

}
