// Stand-in for the 1.9 server's player, with the handle whose connection takes packets.
package org.bukkit.craftbukkit.v1_9_R1.entity;

import java.util.Collection;

import net.minecraft.server.v1_9_R1.EntityPlayer;
import net.minecraft.server.v1_9_R1.PlayerConnection;

import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    private final EntityPlayer handle = new EntityPlayer(new PlayerConnection(this));

    public CraftPlayer(String name, World world, Collection<String> permissions) {
        super(name, world, permissions);
    }

    public EntityPlayer getHandle() {
        return handle;
    }
}
