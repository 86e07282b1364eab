/*
 * Registers chestplate, leggings and boots armor items that share one anonymous armor material.
 * Each item is added to elements.items as a supplier, so the item is only built when that supplier
 * is called. Every tick an item is worn, its onArmorTick puts the wearer into a map under "entity"
 * and passes it to the static executeProcedure of the matching class: TurtleChestplate,
 * TurtleLeggings or TurtleBoots. The chest item also replaces the default biped model with parts
 * from the nested turtle_chestplate class and uses its own texture. The legs and boots items pick
 * a layer texture by slot.
 */
package com.velsatro.turtlearmor.items;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.vertex.IVertexBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.EntityModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ArmorItem;
import net.minecraft.item.IArmorMaterial;
import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ObjectHolder;

@TurtleArmorElements.ModElement.Tag
public class TurtleArmorItem extends TurtleArmorElements.ModElement {
	@ObjectHolder("turtlearmor:turtle_chestplate")
	public static final Item body = null;
	@ObjectHolder("turtlearmor:turtle_leggings")
	public static final Item legs = null;
	@ObjectHolder("turtlearmor:turtle_boots")
	public static final Item boots = null;

	public TurtleArmorItem(TurtleArmorElements instance) {
		super(instance, 19);
	}

	@Override
	public void initElements() {
		// All three items share this one material instance, so any change here affects chest, legs
		// and boots alike.
		IArmorMaterial armormaterial = new IArmorMaterial() {
			// Example: index 2 picks 16, giving 16 * 25 = 400. An index outside 0 to 3 would throw
			// ArrayIndexOutOfBoundsException.
			public int func_200896_a(EquipmentSlotType slot) {
				// Durability factors, indexed by slot index: feet, legs, chest, head.
				return new int[]{13, 15, 16, 11}[slot.func_188454_b()] * 25;
			}

			// Index 2 gives 7 and index 0 gives 2, with no multiplier applied.
			public int func_200902_b(EquipmentSlotType slot) {
				// Protection amounts, indexed by slot index: feet, legs, chest, head.
				return new int[]{2, 5, 7, 2}[slot.func_188454_b()];
			}

			// The enchantability of the armor.
			public int func_200900_a() {
				return 9;
			}

			public SoundEvent func_200899_b() {
				return SoundEvents.field_203254_u;
			}

			public Ingredient func_200898_c() {
				return Ingredient.func_193369_a(new ItemStack(Items.field_203183_eM, 1));
			}

			@OnlyIn(Dist.CLIENT)
			// The name of the layer textures for rendering.
			public String func_200897_d() {
				return "turtle";
			}

			public float func_200901_e() {
				return 3f;
			}
		};

		// Chest
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.CHEST,
				new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			// Runs only on the client and builds a new model on each call. It takes one value from
			// defaultModel and two from the wearer, so the result follows their current state.
			@OnlyIn(Dist.CLIENT)
			@Override
			public BipedModel getArmorModel(LivingEntity living, ItemStack stack, EquipmentSlotType slot,
					BipedModel defaultModel) {

				BipedModel armorModel = new BipedModel(1.0F);
				// Each assignment constructs its own turtle_chestplate, so the body and the two
				// arm fields come from three separate instances.
				armorModel.field_78115_e = new turtle_chestplate().body;
				armorModel.field_178724_i = new turtle_chestplate().arm;
				armorModel.field_178723_h = new turtle_chestplate().arm;
				armorModel.field_228270_o_ = living.func_225608_bj_();

				armorModel.field_217113_d = defaultModel.field_217113_d;
				armorModel.field_217114_e = living.func_70631_g_();
				return armorModel;
			}

			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Returns this fixed path whatever slot or type is passed in.
				return "turtlearmor:textures/turtle_chestplate.png";
			}

			// Forge calls this each tick while the item is worn. The key must be "entity" because
			// executeProcedure reads the wearer under that name.
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("entity", entity);
				TurtleChestplate.executeProcedure(dependencies);
			}

		}.setRegistryName("turtle_chestplate"));

		// Legs
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.LEGS,
				new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Returns turtle_layer_2.png when asked for LEGS and turtle_layer_1.png for any
				// other slot, so this legs item normally gets layer 2.
				return "turtlearmor:textures/models/armor/turtle_layer_"
						+ (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Uses the same "entity" map contract as the chest item, handed to TurtleLeggings.
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("entity", entity);
				TurtleLeggings.executeProcedure(dependencies);
			}
		}.setRegistryName("turtle_leggings"));

		// Boots
		elements.items.add(() -> new ArmorItem(armormaterial, EquipmentSlotType.FEET,
				new Item.Properties().func_200916_a(ItemGroup.field_78037_j)) {
			@Override
			public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlotType slot, String type) {
				// Uses the same rule as the leggings, so a slot such as FEET yields
				// turtle_layer_1.png.
				return "turtlearmor:textures/models/armor/turtle_layer_"
						+ (slot == EquipmentSlotType.LEGS ? "2" : "1") + ".png";
			}

			// Passes the wearer to TurtleBoots under the same "entity" key.
			public void onArmorTick(ItemStack itemstack, World world, PlayerEntity entity) {
				Map<String, Object> dependencies = new HashMap<>();
				dependencies.put("entity", entity);
				TurtleBoots.executeProcedure(dependencies);
			}
		}.setRegistryName("turtle_boots"));
	}

	// Shell model used for the chestplate's body and arm parts.
	public class turtle_chestplate extends EntityModel<Entity> {
		/**
		 * Root part, and the only part the render method passes the stack and buffer to.
		 */
		private final ModelRenderer shell;
		private final ModelRenderer body;
		private final ModelRenderer arm;

		public turtle_chestplate() {
			field_78090_t = 64;
			field_78089_u = 64;

			shell = new ModelRenderer(this);
			shell.func_78793_a(0.0F, 6.0F, -1.0F);

			body = new ModelRenderer(this);
			body.func_78793_a(0.0F, -1.0F, -1.0F);
			shell.func_78792_a(body);
			body.func_78784_a(0, 0)
					.func_228303_a_(-9.5F, -1.0F, 2.0F, 19.0F, 20.0F, 6.0F, 0.0F, false);
			body.func_78784_a(0, 26)
					.func_228303_a_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 3.0F, 1.0F, false);

			arm = new ModelRenderer(this);
			arm.func_78793_a(0.0F, 8.0F, -3.0F);
			shell.func_78792_a(arm);
		}

		/**
		 * Ignores all of its arguments, so nothing in this model moves with the entity.
		 */
		@Override
		public void func_225597_a_(Entity entityIn, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
		}

		@Override
		public void func_225598_a_(MatrixStack matrixStack, IVertexBuilder buffer, int packedLight, int packedOverlay,
				float red, float green, float blue, float alpha) {
			// The four colour arguments are not passed on to the part.
			shell.func_228308_a_(matrixStack, buffer, packedLight, packedOverlay);
		}

		/**
		 * Writes x, y and z, in that order, into the three fields of the given part.
		 */
		public void setRotationAngle(ModelRenderer modelRenderer, float x, float y, float z) {
			modelRenderer.field_78795_f = x;
			modelRenderer.field_78796_g = y;
			modelRenderer.field_78808_h = z;
		}
	}
}
