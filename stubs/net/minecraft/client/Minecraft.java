package net.minecraft.client;

import unnamed.EntityPlayerSP;
import unnamed.RenderEngine;
import unnamed.World;

// Plain stand-in for the game's client class of this name: only the fields ItemRenderer reads.
public class Minecraft
{
    public RenderEngine renderEngine = new RenderEngine();
    public EntityPlayerSP thePlayer;
    public World theWorld;
}
