/*
 * Holds, per thread, a forced chestplate model variant that TurtleArmorClientItemExtensions reads
 * when choosing a layer. It reads null until set and again after clearModelType, and null lets
 * layer-type selection apply.
 */
package com.velsatro.turtlearmor.model;

public final class TurtleArmorRenderContext {
    private static final ThreadLocal<ModelType> MODEL_TYPE = new ThreadLocal<>();

    private TurtleArmorRenderContext() {}

    public static ModelType getModelType() {
        return MODEL_TYPE.get();
    }

    public static void setModelType(ModelType modelType) {
        MODEL_TYPE.set(modelType);
    }

    public static void clearModelType() {
        MODEL_TYPE.remove();
    }

    public enum ModelType {
        ADULT,
        BABY,
        BABY_PIGLIN,
        SMALL_ARMOR_STAND,
        GIANT
    }
}
