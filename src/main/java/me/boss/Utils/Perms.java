/*
 * Reads the receive and admin permission names from the Permissions config section on each call,
 * defaulting to bossbar.receive and bossbar.admin; a configured value has colour codes stripped,
 * and an empty one is kept.
 */
package me.boss.Utils;

import me.boss.Main;

import org.bukkit.ChatColor;

public class Perms {
	
	public static String getPermissionReceive(){
		String perm = "bossbar.receive";
		String p = Main.getInstance().getConfig().getString("Permissions.Receive");
		
		if(p != null){
			perm = ChatColor.stripColor(p);
		}
		return perm;
	}
	
	public static String getPermissionAdmin(){
		String perm = "bossbar.admin";
		String p = Main.getInstance().getConfig().getString("Permissions.Admin");
		if(p != null){
			perm = ChatColor.stripColor(p);
		}
		return perm;
	}
	
}
