// Stand-in for the Bukkit API (stubs/), not the real one: the materials that the plug-in and its GUI.yml use, with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), BARRIER(166), FEATHER(288), REDSTONE(331), PAPER(339), BOOK(340);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	/** The material with that numeric id, or null when there is none. */
	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}
}
