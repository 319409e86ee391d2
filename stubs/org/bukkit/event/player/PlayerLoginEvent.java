// Stand-in for the Bukkit API: a login, allowed until a listener refuses it. With IP forwarding,
// the address is the one the proxy forwards and the real address is the proxy's own.
package org.bukkit.event.player;

import java.net.InetAddress;

public class PlayerLoginEvent {
    public enum Result { ALLOWED, KICK_OTHER }

    private final InetAddress address, realAddress;
    private Result result = Result.ALLOWED;
    private String kickMessage = "";

    public PlayerLoginEvent(InetAddress address, InetAddress realAddress) {
        this.address = address;
        this.realAddress = realAddress;
    }

    public InetAddress getAddress() {
        return address;
    }

    public InetAddress getRealAddress() {
        return realAddress;
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return kickMessage;
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.kickMessage = message;
    }
}
