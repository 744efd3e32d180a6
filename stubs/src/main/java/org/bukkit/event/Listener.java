// Stand-in for the Bukkit API (stubs/), not the real one: marks a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
