package unnamed;

// Plain stand-in for the game's class of this name: the player is the only entity drawn.
public class RenderManager
{
    public static final RenderManager instance = new RenderManager();
    private final RenderPlayer playerRenderer = new RenderPlayer();

    public RenderPlayer getEntityRenderObject(EntityPlayerSP entity)
    {
        return this.playerRenderer;
    }
}
