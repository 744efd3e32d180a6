/*
 * Builds a menu inventory for one player from the Fly section of the GUI config, with three items
 * whose material id, amount, data value, name, lore and slot all come from config. Each & becomes
 * a section sign, and %flystatus% in lore is filled from the player's fly mode. The inventory is
 * returned for the caller to show.
 */
package com.beltato.ugfly.gui;

import com.beltato.ugfly.api.config.GUIFile;
import com.beltato.ugfly.api.flymode.PlayerFlyMode;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class FlyGUI {

    /**
     * Read once when the class loads, so later changes to Fly.slots do not resize the menu; for
     * example, 3 rows gives 27 slots.
     */
    private static int SLOTS = 9 * GUIFile.cfg.getInt("Fly.slots");

    /**
     * p is both the inventory holder and the player whose fly mode fills the lore.
     */
    public static Inventory openGUI(Player p) {

        Inventory inv = Bukkit.createInventory(p, SLOTS , GUIFile.cfg.getString("Fly.name").replace("&", "\u00a7"));

        // The data value is cast to short, so config values outside the short range wrap.
        ItemStack item1 = new ItemStack(GUIFile.cfg.getInt("Fly.items.1.material"), GUIFile.cfg.getInt("Fly.items.1.amount"),
                (short) GUIFile.cfg.getInt("Fly.items.1.data"));
        ItemMeta item1Meta = item1.getItemMeta();
        ArrayList<String> item1Lore = new ArrayList<>();

        ItemStack item2 = new ItemStack(GUIFile.cfg.getInt("Fly.items.2.material"), GUIFile.cfg.getInt("Fly.items.2.amount"),
                (short) GUIFile.cfg.getInt("Fly.items.2.data"));
        ItemMeta item2Meta = item2.getItemMeta();
        ArrayList<String> item2Lore = new ArrayList<>();

        ItemStack item3 = new ItemStack(GUIFile.cfg.getInt("Fly.items.3.material"), GUIFile.cfg.getInt("Fly.items.3.amount"),
                (short) GUIFile.cfg.getInt("Fly.items.3.data"));
        ItemMeta item3Meta = item3.getItemMeta();
        ArrayList<String> item3Lore = new ArrayList<>();


        item1Meta.setDisplayName(GUIFile.cfg.getString("Fly.items.1.name").replace("&", "\u00a7"));
        // Every & is replaced, including plain ampersands in the text, and the fly mode is looked
        // up again for each lore line.
        for (String line : GUIFile.cfg.getStringList("Fly.items.1.lore")) {
            item1Lore.add(line.replace("&", "\u00a7")
                    .replace("%flystatus%", PlayerFlyMode.getPlayerFlyMode(p)));
        }
        item1Meta.setLore(item1Lore);
        item1.setItemMeta(item1Meta);


        item2Meta.setDisplayName(GUIFile.cfg.getString("Fly.items.2.name").replace("&", "\u00a7"));
        for (String line : GUIFile.cfg.getStringList("Fly.items.2.lore")) {
            item2Lore.add(line.replace("&", "\u00a7")
                    .replace("%flystatus%", PlayerFlyMode.getPlayerFlyMode(p)));
        }
        item2Meta.setLore(item2Lore);
        item2.setItemMeta(item2Meta);


        item3Meta.setDisplayName(GUIFile.cfg.getString("Fly.items.3.name").replace("&", "\u00a7"));
        for (String line : GUIFile.cfg.getStringList("Fly.items.3.lore")) {
            item3Lore.add(line.replace("&", "\u00a7")
                    .replace("%flystatus%", PlayerFlyMode.getPlayerFlyMode(p)));
        }
        item3Meta.setLore(item3Lore);
        item3.setItemMeta(item3Meta);


        // Slots must lie below SLOTS; if two items share a slot, the later call wins, so item 3
        // replaces item 2.
        inv.setItem(GUIFile.cfg.getInt("Fly.items.1.slot"), item1);
        inv.setItem(GUIFile.cfg.getInt("Fly.items.2.slot"), item2);
        inv.setItem(GUIFile.cfg.getInt("Fly.items.3.slot"), item3);

        return inv;
    }
}
