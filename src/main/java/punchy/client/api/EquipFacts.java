package punchy.client.api;

import java.util.List;

/** How two held stacks compare, for deciding whether an equip plays. */
public interface EquipFacts {
    /** Whether any of the listed NBT keys differs between the stacks. */
    boolean differs(Object pre, Object post, List<String> components, List<String> nbtKeys);

    /** Whether the stacks agree on every NBT key but the ignored ones. */
    boolean sameExcept(Object pre, Object post, List<String> components, List<String> ignoredNbt);
}
