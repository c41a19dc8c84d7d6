/*
 * Finds the field a getter method reads, so it can be set by reflection. The serialized form of a
 * method-reference lambda names the referenced method, and that method's bytecode is scanned for
 * its first GETFIELD. The field is therefore found whatever its name is at run time.
 */
package punchy.client.menu.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.MethodNode;

/** The field behind a getter, read from its bytecode, whatever the field's run-time name. */
public final class GetterFields {
    public interface Getter<T> extends Function<T, Object>, Serializable {
    }

    private GetterFields() {
    }

    /** The first field the getter reads, in owner or the superclass declaring it; made accessible. */
    public static <T> Field field(Class<T> owner, Getter<T> getter) throws ReflectiveOperationException, IOException {
        // Getter extends Serializable, so the lambda's class carries a private writeReplace that
        // returns a SerializedLambda naming the referenced method.
        Method replace = getter.getClass().getDeclaredMethod("writeReplace");
        replace.setAccessible(true);
        String name = ((SerializedLambda) replace.invoke(getter)).getImplMethodName();
        for (Class<?> c = owner; c != null; c = c.getSuperclass()) {
            ClassNode node = new ClassNode();
            // The class file is looked up by simple name, relative to the class's own package.
            try (InputStream in = c.getResourceAsStream(c.getSimpleName() + ".class")) {
                new ClassReader(in).accept(node, 0);
            }
            for (MethodNode m : node.methods) {
                // Only methods of that name taking no arguments count, as a getter takes none.
                if (!m.name.equals(name) || !m.desc.startsWith("()")) continue;
                for (AbstractInsnNode i : m.instructions) {
                    if (i.getOpcode() != Opcodes.GETFIELD) continue;
                    FieldInsnNode f = (FieldInsnNode) i;
                    // The instruction's owner can be a superclass. It is loaded with the class's
                    // own loader, without initialising it.
                    Field field = Class.forName(f.owner.replace('/', '.'), false, c.getClassLoader()).getDeclaredField(f.name);
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        // Reached when no class up the chain has a matching method that reads a field.
        throw new NoSuchFieldException(name);
    }
}
