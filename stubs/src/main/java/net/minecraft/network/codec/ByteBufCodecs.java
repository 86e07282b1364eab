// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public interface ByteBufCodecs {
	StreamCodec<FriendlyByteBuf, Boolean> BOOL = new StreamCodec<>() {
		@Override
		public void encode(FriendlyByteBuf buffer, Boolean value) {
			buffer.writeBoolean(value);
		}

		@Override
		public Boolean decode(FriendlyByteBuf buffer) {
			return buffer.readBoolean();
		}
	};
}
