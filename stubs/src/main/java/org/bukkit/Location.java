// Stand-in for the Bukkit API (stubs/), not the real one: a place in a world; the plug-in only hands it on to playSound.
package org.bukkit;

public class Location {
}
