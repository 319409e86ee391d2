/*
 * Rejects logins that do not come from an allowed proxy address. For every PlayerLoginEvent the
 * handler re-reads the ten Proxy-IPs entries and the NumberProxys count from the plugin
 * configuration, so changes to the in-memory config take effect on the next login. It then
 * compares the connecting address against the first N entries and disallows the login with the
 * colored Kick-MSG text when none of them match.
 */
package com.cynera.justbybungee;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

class PlayerListener implements Listener {

    private final Main plugin;
    /**
     * These fields are overwritten at the start of each login event, so they carry nothing from
     * one event to the next.
     */
    String proxyip, ip1, ip2, ip3, ip4, ip5 , ip6, ip7, ip8, ip9, ip10;

    public PlayerListener(Main instance) {
        this.plugin = instance;
    }

    /**
     * Converts '&'-prefixed codes into Minecraft color codes, so a Kick-MSG of "&cDenied" is shown
     * in red.
     */
    public static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }

    @EventHandler
    public void onPJoin(PlayerLoginEvent e){
        this.proxyip = e.getRealAddress().getHostAddress();
        // A missing key yields null, and equals(null) is false, so an absent entry never matches
        // any connection.
        ip1 = this.plugin.getConfig().getString("Proxy-IPs.IP1");
        ip2 = this.plugin.getConfig().getString("Proxy-IPs.IP2");
        ip3 = this.plugin.getConfig().getString("Proxy-IPs.IP3");
        ip4 = this.plugin.getConfig().getString("Proxy-IPs.IP4");
        ip5 = this.plugin.getConfig().getString("Proxy-IPs.IP5");
        ip6 = this.plugin.getConfig().getString("Proxy-IPs.IP6");
        ip7 = this.plugin.getConfig().getString("Proxy-IPs.IP7");
        ip8 = this.plugin.getConfig().getString("Proxy-IPs.IP8");
        ip9 = this.plugin.getConfig().getString("Proxy-IPs.IP9");
        ip10 = this.plugin.getConfig().getString("Proxy-IPs.IP10");
        // getInt gives 0 when the key is absent or not numeric, which sends control to the default
        // branch.
        int Numberofips = this.plugin.getConfig().getInt("NumberProxys");
        // Only the first NumberProxys configured addresses are accepted
        switch(Numberofips){
            case 1:
                if(!proxyip.equals(ip1))
                {
                    // Disallowing during the login event refuses the player before they enter the
                    // world, showing the colored message.
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;

            case 2:
                // A match on either entry lets the login through; with a count of 2, an address
                // listed only as IP3 is still kicked.
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 3:
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 4:
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER, color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 5:
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4) && !proxyip.equals(ip5))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER,color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 6:
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4) && !proxyip.equals(ip5) && !proxyip.equals(ip6))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER,color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 7:
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4) && !proxyip.equals(ip5) && !proxyip.equals(ip6) && !proxyip.equals(ip7))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER,color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 8:
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4) && !proxyip.equals(ip5) && !proxyip.equals(ip6) && !proxyip.equals(ip7) && !proxyip.equals(ip8))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER,color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 9:
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4) && !proxyip.equals(ip5) && !proxyip.equals(ip6) && !proxyip.equals(ip7) && !proxyip.equals(ip8) && !proxyip.equals(ip9))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER,color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            case 10:
                // All ten entries are checked, so a match on any one of them lets the login
                // through.
                if(!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4) && !proxyip.equals(ip5) && !proxyip.equals(ip6) && !proxyip.equals(ip7) && !proxyip.equals(ip8) && !proxyip.equals(ip9) && !proxyip.equals(ip10))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER,color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
            default:
                // This branch is reached for 0, negative values, or counts above 10. Values below
                // 10 here can only be 0 or negative, so every login is kicked. Values above 10
                // check all ten entries, as case 10 does.
                if(Numberofips < 10 || (!proxyip.equals(ip1) && !proxyip.equals(ip2) && !proxyip.equals(ip3) && !proxyip.equals(ip4) && !proxyip.equals(ip5) && !proxyip.equals(ip6) && !proxyip.equals(ip7) && !proxyip.equals(ip8) && !proxyip.equals(ip9) && !proxyip.equals(ip10)))
                {
                    e.disallow(PlayerLoginEvent.Result.KICK_OTHER,color(this.plugin.getConfig().getString("Kick-MSG")));
                }
                break;
        }
    }
}
