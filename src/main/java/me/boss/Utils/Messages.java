/*
 * Shows plugin status notices to a player as an on-screen title, with the configured prefix as the
 * title and a PluginMessages entry as the subtitle, all using 30, 30, 30 fade-in, stay and
 * fade-out times. The text getters read the main config on each call, so a reload takes effect at
 * once.
 */
package me.boss.Utils;

import me.boss.Main;

import org.bukkit.entity.Player;

public class Messages {
	
	public static void sendReloadMessage(Player p){
		Util.sendTitle(p, 30, 30, 30, getPrefix(), getSubTitle("PluginMessages.Reload"));
	}
	
	public static void sendWorldIllegalMessage(Player p){
		Util.sendTitle(p, 30, 30, 30, getPrefix(), getSubTitle("PluginMessages.IllegalWorld"));
	} 
	public static void sendnoMessages(Player p){
		Util.sendTitle(p, 30, 30, 30, getPrefix(), getSubTitle("PluginMessages.NoMessages"));
	}
	public static void sendnoPermission(Player p){
		Util.sendTitle(p, 30, 30, 30, getPrefix(), getSubTitle("PluginMessages.NoPermission"));
	}
	public static void sendPluginDisabledMessage(Player p){
		Util.sendTitle(p, 30, 30, 30, getPrefix(), getSubTitle("PluginMessages.PluginDisabled"));
	}
	

	public static String getPrefix(){
		String prefix = Util.translate("&cPrefix not found in Config!");
		String pref= Main.getInstance().getConfig().getString("PluginMessages.Prefix");
		
		if(pref != null && !pref.isEmpty()){
			prefix = Util.translate(pref);
		}
		return prefix;
	}
	
	/**
	 * A missing or empty key yields the red not-found text, so the caller never gets null, and &
	 * codes become colour codes.
	 */
	public static String getSubTitle(String path){
		String subTitle = Util.translate("&cSubTitle not found in Config!");
		String sub = Main.getInstance().getConfig().getString(path);
		
		if(sub != null && !sub.isEmpty()){
			subTitle = Util.translate(sub);
		}
		return subTitle;
	}
	
	
}
