package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

/** Stand-in for the game's Player: food, experience and inventory beside the living entity's state. */
public abstract class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private final Inventory inventory = new Inventory();
    public int f_36078_;
    public int f_36079_;

    protected Player(Level level) {
        super(level);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
