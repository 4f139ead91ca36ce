// Stand-in for Vault's chat service, which the plug-in only looks up.
package net.milkbowl.vault.chat;

public class Chat {
}
