// Stand-in for Minecraft's PacketByteBuf: reads and writes through netty's ByteBuf.
package net.minecraft;

import io.netty.buffer.ByteBuf;

/**
 * Holds a ByteBuf but, unlike the game's, is not one; only four reads and writes.
 */
public class class_2540 {
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public byte readByte() {
        return parent.readByte();
    }

    public float readFloat() {
        return parent.readFloat();
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public int readInt() {
        return parent.readInt();
    }

    public class_2540 method_52997(int value) {
        parent.writeByte(value);
        return this;
    }

    public class_2540 method_52941(float value) {
        parent.writeFloat(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        parent.writeBoolean(value);
        return this;
    }

    public class_2540 method_53002(int value) {
        parent.writeInt(value);
        return this;
    }
}
