package tld.sima.SimpleJavPlugin;

import org.bukkit.plugin.java.JavaPlugin;

import tld.sima.SimpleJavPlugin.Events.EventsClass;

/**
 * The plug-in's main class: registers the one listener that holds all editor state.
 */
public class Main extends JavaPlugin
{
    @Override
    public void onEnable()
    {
        getServer().getPluginManager().registerEvents(new EventsClass(), this);
    }
}
