/*
 * Handles the ugfly and fly commands for players only. Each command checks the permission node
 * named in config.yml and answers any arguments with a usage message. Otherwise it plays a sound,
 * sends the configured notice and opens the matching menu. Every reply comes from messages.yml,
 * with ampersand codes turned into section-sign codes.
 */
package com.beltato.ugfly.commands;

import com.beltato.ugfly.api.config.ConfigFile;
import com.beltato.ugfly.api.config.MessagesFile;
import com.beltato.ugfly.gui.FlyGUI;
import com.beltato.ugfly.gui.UgFlyGUI;

import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandListener implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and other non-player senders get a fixed reply and true, so the server shows no
		// usage text.
		if (!(sender instanceof Player)) {
			sender.sendMessage("§7[UgFly] §cYou can't execute this as an CONSOLE!");
			return true;
		}

		Player p = (Player) sender;

		if (cmd.getLabel().equalsIgnoreCase("ugfly")) {
			if (p.hasPermission(ConfigFile.cfg.getString("UgFlyPermission"))) {
				if (args.length == 0) {
					p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
					p.sendMessage(MessagesFile.cfg.getString("UgFlyOpenMenu").replace("&", "§"));
					p.openInventory(UgFlyGUI.openGUI(p));
					return true;
				} else {
					p.sendMessage(MessagesFile.cfg.getString("UgFlyWrongUsage").replace("&", "§"));
					return true;
				}
			} else {
				p.sendMessage(MessagesFile.cfg.getString("NoPermissions").replace("&", "§"));
				return true;
			}
		}

		if (cmd.getLabel().equalsIgnoreCase("fly")) {
			if (p.hasPermission(ConfigFile.cfg.getString("FlyPermission"))) {
				if (args.length == 0) {
					p.playSound(p.getLocation(), Sound.VILLAGER_YES, 1.0F, 1.0F);
					p.sendMessage(MessagesFile.cfg.getString("FlyOpenMenu").replace("&", "§"));
					p.openInventory(FlyGUI.openGUI(p));
					return true;
				} else {
					p.sendMessage(MessagesFile.cfg.getString("FlyWrongUsage").replace("&", "§"));
					return true;
				}
			} else {
				p.sendMessage(MessagesFile.cfg.getString("NoPermissions").replace("&", "§"));
				return true;
			}
		}

		// Returning false lets the server print usage for labels this executor does not handle.
		return false;
	}

}
