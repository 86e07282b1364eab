/*
 * Client-only mixin that wraps two calls inside method_4169 of class_970, both reading the
 * rendered entity and slot from that method's own arguments. The first wrapper swaps in
 * mod-namespaced turtle layer textures for armor of material class_1740.field_7890 and then runs
 * the original model render. The second wrapper handles stacks matching class_1802.field_8090 or
 * TURTLE_LEGGINGS. For those it builds a trim texture path from the trim's pattern and material
 * and draws the trim itself, skipping the original call except in slots without a path. All other
 * stacks pass straight through.
 */
package com.velsatro.turtlearmor.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.velsatro.turtlearmor.TurtleArmor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1059;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1738;
import net.minecraft.class_1740;
import net.minecraft.class_1741;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_4722;
import net.minecraft.class_572;
import net.minecraft.class_6880;
import net.minecraft.class_8053;
import net.minecraft.class_8054;
import net.minecraft.class_8056;
import net.minecraft.class_970;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Environment(EnvType.CLIENT)
@Mixin(class_970.class)
public abstract class HumanoidArmorLayerMixin<T extends class_1309, M extends class_572<T>, A extends class_572<T>> extends class_3887<T, M> {
	protected HumanoidArmorLayerMixin(class_3883<T, M> renderLayerParent) {
		super(renderLayerParent);
	}

	/**
	 * Shadowed so the trim wrapper can resolve its custom texture ids to sprites through the
	 * layer's own field_42074.
	 */
	@Shadow
	@Final
	private class_1059 field_42074;

	@WrapOperation(method = "method_4169", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_970;method_23192(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_572;ILnet/minecraft/class_2960;)V"))
	private void renderTurtleArmorModelTexture(
			class_970<T, M, A> humanoidArmorLayer, class_4587 poseStack, class_4597 multiBufferSource, int light, A humanoidModel, int color, class_2960 texture, Operation<Void> renderModel,
			@Local(argsOnly = true) @NotNull T livingEntity, @Local(argsOnly = true) class_1304 slot
	) {
		class_1792 item = livingEntity.method_6118(slot).method_7909();
		// Only armor items whose material equals class_1740.field_7890 are retextured, and every
		// other item keeps the texture it was given.
		if (item instanceof class_1738 armorItem && armorItem.method_7686().equals(class_1740.field_7890)) {
			// For example, slot field_6172 gets
			// TurtleArmor.fromPath("textures/models/armor/turtle_layer_2.png"), and any slot other
			// than field_6166 or field_6172 keeps the original texture.
			texture = switch (slot) {
				case field_6166 -> TurtleArmor.fromPath("textures/models/armor/turtle_layer_1.png");
				case field_6172 -> TurtleArmor.fromPath("textures/models/armor/turtle_layer_2.png");
				default -> texture;
			};
		}
		// Runs exactly once on every path, so the model is always drawn with the same light and
		// color, only the texture possibly changed.
		renderModel.call(humanoidArmorLayer, poseStack, multiBufferSource, light, humanoidModel, color, texture);
	}

	@WrapOperation(method = "method_4169", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_970;method_48482(Lnet/minecraft/class_6880;Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;ILnet/minecraft/class_8053;Lnet/minecraft/class_572;Z)V"))
	private void renderTurtleArmorTrim(
			class_970<?, ?, ?> humanoidArmorLayer, class_6880<class_1741> armorMaterial, class_4587 poseStack, class_4597 multiBufferSource, int light, class_8053 trim, class_572<?> model, boolean inner, Operation<Void> renderModel,
			@Local(argsOnly = true) @NotNull class_1309 livingEntity, @Local(argsOnly = true) class_1304 slot
	) {
		class_1799 stack = livingEntity.method_6118(slot);
		if (stack.method_31574(class_1802.field_8090) || stack.method_31574(TurtleArmor.Items.TURTLE_LEGGINGS)) {
			// For example, pattern path "coast" and material suffix "gold" in slot field_6172 give
			// "trims/models/armor/coast_leggings_gold", and in field_6169 give
			// "trims/models/armor/coast_gold".
			String pattern = trim.method_48424().comp_349().comp_1213().method_12832();
			String material = trim.method_48431().comp_349().comp_1208();
			class_2960 texture = switch (slot) {
				case field_6172 -> TurtleArmor.fromPath("trims/models/armor/" + pattern + "_leggings_" + material);
				case field_6169 -> TurtleArmor.fromPath("trims/models/armor/" + pattern + "_" + material);
				default -> null;
			};
			// Code relies on texture being non-null, so we check it
			if (texture == null) {
				// Slots other than field_6172 and field_6169 fall back to the original trim
				// render.
				renderModel.call(humanoidArmorLayer, armorMaterial, poseStack, multiBufferSource, light, trim, model, inner);
				return;
			}
			class_1058 sprite = field_42074.method_4608(texture);
			// The buffer's render type comes from class_4722.method_48480 with the pattern's
			// comp_1905 value, and the sprite wraps that buffer before drawing.
			class_4588 consumer = sprite.method_24108(multiBufferSource.getBuffer(class_4722.method_48480(trim.method_48424().comp_349().comp_1905())));
			// Draws the trim directly with class_4608.field_21444 as the overlay argument, and the
			// original trim call is not made on this path.
			model.method_60879(poseStack, consumer, light, class_4608.field_21444);
		} else {
			renderModel.call(humanoidArmorLayer, armorMaterial, poseStack, multiBufferSource, light, trim, model, inner);
		}
	}
}
