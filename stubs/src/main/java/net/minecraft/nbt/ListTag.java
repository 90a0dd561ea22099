// Stand-in for Minecraft's ListTag: an NBT list of tags of one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();

    public Tag get(int i) {
        return list.get(i);
    }

    public int size() {
        return list.size();
    }

    /**
     * Mixed tag types are accepted; Minecraft's ListTag rejects them.
     */
    public void add(int i, Tag tag) {
        list.add(i, tag);
    }

    public byte getId() {
        return 9;
    }

    public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : list.get(0).getId());
        out.writeInt(list.size());
        for (Tag tag : list) tag.write(out);
    }
}
