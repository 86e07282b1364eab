// Stand-in for Minecraft's SubmitNodeCollector: records each submitted model instead of drawing it.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.resources.palette.PalettedTextureManager;
import net.minecraft.resources.Identifier;

public class SubmitNodeCollector {
	private final List<Submission> submissions;
	private final int order;

	public SubmitNodeCollector() {
		this(new ArrayList<>(), 0);
	}

	private SubmitNodeCollector(List<Submission> submissions, int order) {
		this.submissions = submissions;
		this.order = order;
	}

	/** A collector that records into the same list at the given draw order (higher draws later). */
	public SubmitNodeCollector order(int order) {
		return new SubmitNodeCollector(submissions, order);
	}

	/** Records the model with a copy of its part poses as they are now. */
	public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, PalettedTextureManager.Handle sprite, int outlineColor) {
		Map<String, PartPose> poses = new LinkedHashMap<>();
		collectPoses("", model.root(), poses);
		submissions.add(new Submission(model, state, renderType, order, light, overlay, color, sprite, outlineColor, poses));
	}

	private static void collectPoses(String path, ModelPart part, Map<String, PartPose> poses) {
		poses.put(path, part.storePose());
		part.children().forEach((name, child) -> collectPoses(path.isEmpty() ? name : path + "/" + name, child, poses));
	}

	public List<Submission> submissions() {
		return submissions;
	}

	/** One submitted model; poses are keyed by part path ("" for the root, "body", "body/shell"). */
	public record Submission(Model<?> model, Object state, RenderType renderType, int order, int light, int overlay, int color, PalettedTextureManager.Handle sprite, int outlineColor, Map<String, PartPose> poses) {
		public Identifier texture() {
			return renderType.texture();
		}
	}
}
