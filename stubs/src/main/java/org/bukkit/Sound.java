// Stand-in for the Bukkit API (stubs/), not the real one: the sounds that the plug-in plays.
package org.bukkit;

public enum Sound {
	VILLAGER_YES, VILLAGER_NO, NOTE_PLING
}
