// Stand-in for Cloth Config's screen: Save hands each value on, then runs the saving runnable.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
    public final Component title;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    ClothConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public void save() {
        categories.forEach(category -> category.entries.forEach(ConfigEntry::save));
        savingRunnable.run();
    }
}
