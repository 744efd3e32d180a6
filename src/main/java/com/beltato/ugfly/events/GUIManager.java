/*
 * Reacts to inventory clicks by players and recognises the plugin's two menus by comparing the
 * inventory title with the names in GUI.yml. A click in either menu is cancelled, so items cannot
 * be taken, and empty slots or items without a display name end the handling. In the fly menu, the
 * clicked item's display name is compared with three configured item names to enable flight,
 * report status or disable flight. Each action closes the menu and replies from messages.yml, and
 * enabling or disabling also notifies every online player holding the admin permission.
 */
package com.beltato.ugfly.events;

import com.beltato.ugfly.api.config.ConfigFile;
import com.beltato.ugfly.api.config.GUIFile;
import com.beltato.ugfly.api.config.MessagesFile;
import com.beltato.ugfly.api.flymode.PlayerFlyMode;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class GUIManager implements Listener {

	@EventHandler
	public void guiEvents(InventoryClickEvent e) {

		if (e.getWhoClicked() instanceof Player) {
			Player p = (Player) e.getWhoClicked();

			if (e.getInventory().getTitle().equals(GUIFile.cfg.getString("UgFly.name").replace("&", "§"))) {
				// Cancelling before the empty-slot checks stops even clicks on empty slots from
				// moving items.
				e.setCancelled(true);
				if (e.getCurrentItem() == null) {
					return;
				} else if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				} else if (e.getCurrentItem().getItemMeta().getDisplayName() == null) {
					return;
				}
			}

			// This is not an else-if, so when the first title test passes with a named item, the
			// title is tested again here.
			if (e.getInventory().getTitle().equals(GUIFile.cfg.getString("Fly.name").replace("&", "§"))) {
				e.setCancelled(true);
				if (e.getCurrentItem() == null) {
					return;
				} else if (e.getCurrentItem().getType() == Material.AIR) {
					return;
				} else if (e.getCurrentItem().getItemMeta().getDisplayName() == null) {
					return;
				}
				
				// The three name tests are independent; if two configured names were equal, one
				// click would run both actions.
				if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(GUIFile.cfg.getString("Fly.items.1.name").replace("&", "§"))) {
					// Only a player who cannot fly yet is switched on; otherwise they get a
					// refusal sound and the already-activated message.
					if (p.getAllowFlight() == false) {
						p.setAllowFlight(true);
						p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
						p.sendMessage(MessagesFile.cfg.getString("FlyActivated").replace("&", "§"));
						p.closeInventory();
						for (Player admins : Bukkit.getOnlinePlayers()) {
							if (admins.hasPermission(ConfigFile.cfg.getString("AdminsPermission"))) {
								// This runs after setAllowFlight, so %flystatus% reads as
								// activated, and %playername% takes the display name.
								admins.sendMessage(MessagesFile.cfg.getString("AdminPlayerEnabledFlyMode")
										.replace("&", "§").replace("%playername%", p.getDisplayName())
										.replace("%world%", p.getWorld().getName())
										.replace("%flystatus%", PlayerFlyMode.getPlayerFlyMode(p)));
							}
						}
					} else {
						p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
						p.sendMessage(MessagesFile.cfg.getString("FlyAlreadyActivated").replace("&", "§"));
						p.closeInventory();
					}
				}

				if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(GUIFile.cfg.getString("Fly.items.2.name").replace("&", "§"))) {
					p.playSound(p.getLocation(), Sound.NOTE_PLING, 1.0F, 1.0F);
					p.sendMessage(MessagesFile.cfg.getString("FlyStatus").replace("&", "§").replace("%flystatus%",
							PlayerFlyMode.getPlayerFlyMode(p)));
					p.closeInventory();
				}

				if (e.getCurrentItem().getItemMeta().getDisplayName()
						.equals(GUIFile.cfg.getString("Fly.items.3.name").replace("&", "§"))) {
					if (p.getAllowFlight() == true) {
						p.setAllowFlight(false);
						p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
						p.sendMessage(MessagesFile.cfg.getString("FlyDeactivated").replace("&", "§"));
						p.closeInventory();
						for (Player admins : Bukkit.getOnlinePlayers()) {
							if (admins.hasPermission(ConfigFile.cfg.getString("AdminsPermission"))) {
								// Likewise, %flystatus% here reflects the state after flight was
								// disabled.
								admins.sendMessage(MessagesFile.cfg.getString("AdminPlayerDisabledFlyMode")
										.replace("&", "§").replace("%playername%", p.getDisplayName())
										.replace("%world%", p.getWorld().getName())
										.replace("%flystatus%", PlayerFlyMode.getPlayerFlyMode(p)));
							}
						}
					} else {
						p.playSound(p.getLocation(), Sound.VILLAGER_NO, 1.0F, 1.0F);
						p.sendMessage(MessagesFile.cfg.getString("FlyAlreadyDeactivated").replace("&", "§"));
						p.closeInventory();
					}
				}
			}
		}
	}
}
