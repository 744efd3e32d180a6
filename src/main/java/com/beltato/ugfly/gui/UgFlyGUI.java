/*
 * Builds the UgFly menu for one player with two items: one defined entirely by the UgFly config
 * section, and a barrier whose red name and yellow lore are written in the code. Both go into a
 * new inventory that is returned unopened.
 */
package com.beltato.ugfly.gui;

import com.beltato.ugfly.api.config.GUIFile;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UgFlyGUI {

    /**
     * Fixed when the class loads; the size is 9 times UgFly.slots.
     */
    private static int SLOTS = 9 * GUIFile.cfg.getInt("UgFly.slots");


    public static Inventory openGUI(Player p) {

        Inventory inv = Bukkit.createInventory(p, SLOTS , GUIFile.cfg.getString("UgFly.name").replace("&", "\u00a7"));

        ItemStack item1 = new ItemStack(GUIFile.cfg.getInt("UgFly.items.1.material"), GUIFile.cfg.getInt("UgFly.items.1.amount"),
                (short) GUIFile.cfg.getInt("UgFly.items.1.data"));
        ItemMeta item1Meta = item1.getItemMeta();
        ArrayList<String> item1Lore = new ArrayList<>();

        ItemStack item2 = new ItemStack(Material.BARRIER,  1);
        ItemMeta item2Meta = item2.getItemMeta();
        ArrayList<String> item2Lore = new ArrayList<>();


        item1Meta.setDisplayName(GUIFile.cfg.getString("UgFly.items.1.name").replace("&", "\u00a7"));
        // Only & colour codes are converted here; no %flystatus% placeholder is filled, unlike the
        // Fly menu.
        for (String line : GUIFile.cfg.getStringList("UgFly.items.1.lore")) {
            item1Lore.add(line.replace("&", "\u00a7"));
        }
        item1Meta.setLore(item1Lore);
        item1.setItemMeta(item1Meta);


        item2Meta.setDisplayName("\u00a7cPage Under Construction");
        item2Lore.add("\u00a7eWe're sorry, but this page isn't finished");
        item2Lore.add("\u00a7eand will be released soon! Check the updates");
        item2Lore.add("\u00a7eto be up-to-date of when it will be avaiable!");
        item2Meta.setLore(item2Lore);
        item2.setItemMeta(item2Meta);


        inv.setItem(GUIFile.cfg.getInt("UgFly.items.1.slot"), item1);
        // Slot 22 is in the third row, so it exists only when UgFly.slots is at least 3. An item 1
        // slot of 22 is overwritten by the barrier.
        inv.setItem(22, item2);

        return inv;
    }
}
