// Stand-in for the Bukkit API (stubs/), not the real one: an amount of one material, with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short data;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(int type, int amount, short data) {
		this(Material.getMaterial(type), amount, data);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	private ItemStack(Material type, int amount, short data) {
		this.type = type;
		this.amount = amount;
		this.data = data;
	}

	public Material getType() {
		return type;
	}

	/** A copy: changes to it reach this stack only through setItemMeta. */
	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	@Override
	public String toString() {
		return type + ":" + data + " x" + amount + " '" + meta.getDisplayName() + "' " + meta.getLore();
	}
}
