// Stand-in for Minecraft's Entity: a thing in a level, with a position, a rotation and NeoForge data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setPos(double x, double y, double z) {
        // Only the coordinates are stored; Minecraft's setPos also moves the bounding box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void setYRot(float yRot) {
        // Any float is accepted, unlike Minecraft, which ignores a non-finite rotation.
        this.yRot = yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getBbWidth() {
        return type.width;
    }

    public float getBbHeight() {
        return type.height;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> attachment) {
        return (T) attachments.computeIfAbsent(attachment, a -> a.create());
    }

    public <T> T getData(Supplier<AttachmentType<T>> attachment) {
        return getData(attachment.get());
    }

    public <T> void setData(AttachmentType<T> attachment, T value) {
        attachments.put(attachment, value);
    }
}
