/*
 * Fits SkinLayers3D's first-person sleeve meshes onto the arm parts of a PlayerModel each time it
 * is called. applyFirstPersonSleeves drops an arm whose skin ArmLooks does not keep, then hands
 * over to injectFirstPersonSleeves. That method clears both parts, checks the mod is loaded, and
 * resolves every reflective handle through ensureReflection. It then has SkinLayers set up the
 * player's 3D layers and sets each wanted arm's mesh with its first-person offset. Availability
 * and reflection results are computed once and kept in static fields, so a failure leaves the
 * feature off for the rest of the session.
 */
package punchy.compat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;

import punchy.client.api.ArmLooks;
import punchy.platform.Services;

/**
 * Runtime interop with skinlayers3d.
 *
 * Injects SkinLayers3D's 3D sleeve meshes into the first-person arm parts.
 * Every symbol is resolved reflectively, so the mod stays optional and a
 * failed lookup only turns the feature off.
 */
public final class SkinLayersCompat {
    private static final String MOD_ID = "skinlayers3d";

    /**
     * Paired with available so the platform is asked only once; the first answer is kept even if
     * it later changes.
     */
    private static boolean checkedAvailability;
    private static boolean available;

    /**
     * Both outcomes are remembered: once failed, ensureReflection never retries, and handles set
     * before the failure are never used because reflectionReady stays false.
     */
    private static boolean reflectionReady;
    private static boolean reflectionFailed;

    /**
     * The player must implement this class for anything to be injected; the player object itself
     * serves as its settings.
     */
    private static Class<?> playerSettingsClass;
    private static Class<?> modelPartInjectorClass;
    private static Method setup3dLayersMethod;
    private static Method setInjectedMeshMethod;
    private static Method getLeftArmMeshMethod;
    private static Method getRightArmMeshMethod;

    // Config flags, resolved from the config object at runtime.
    private static Field configField;
    private static Field enableLeftSleeveField;
    private static Field enableRightSleeveField;

    // The OffsetProvider statics handed to setInjectedMesh.
    private static Field fpLeftArmField;
    private static Field fpLeftArmSlimField;
    private static Field fpRightArmField;
    private static Field fpRightArmSlimField;

    private SkinLayersCompat() {
    }

    public static boolean isAvailable() {
        if (!checkedAvailability) {
            checkedAvailability = true;
            // A missing platform service counts as the mod not being loaded.
            available = Services.PLATFORM != null && Services.PLATFORM.isModLoaded(MOD_ID);
        }
        return available;
    }

    /**
     * Clears any injected sleeve meshes, then injects the player's 3D arm
     * meshes into the sleeves that are rendered and enabled in the config.
     */
    public static void injectFirstPersonSleeves(
            AbstractClientPlayer player,
            PlayerModel playerModel,
            boolean slim,
            boolean renderLeft,
            boolean renderRight) {
        if (playerModel == null) {
            return;
        }

        // Always scrub the previous frame first, so a disabled sleeve cannot
        // keep a stale injected mesh around.
        clearInjectedMesh(playerModel.f_103374_);
        clearInjectedMesh(playerModel.f_103375_);

        if (!isAvailable() || player == null || !ensureReflection()) {
            return;
        }

        // A player that does not implement the settings accessor is left with the parts already
        // cleared above.
        if (!playerSettingsClass.isInstance(player)) {
            return;
        }

        try {
            Object settings = player;
            Object setupResult = setup3dLayersMethod.invoke(null, player, settings, slim);
            // A result that is not Boolean true means SkinLayers did not prepare the layers, so
            // both parts stay cleared.
            if (!(setupResult instanceof Boolean ok) || !ok) {
                return;
            }

            if (renderLeft && isSleeveEnabled(true)) {
                Object mesh = getLeftArmMeshMethod.invoke(settings);
                // The slim flag picks between the slim and regular offset constants, which
                // setInjectedMesh uses to place the mesh.
                Object offset = slim ? fpLeftArmSlimField.get(null) : fpLeftArmField.get(null);
                setInjectedMeshMethod.invoke(playerModel.f_103374_, mesh, offset);
            }
            if (renderRight && isSleeveEnabled(false)) {
                Object mesh = getRightArmMeshMethod.invoke(settings);
                Object offset = slim ? fpRightArmSlimField.get(null) : fpRightArmField.get(null);
                setInjectedMeshMethod.invoke(playerModel.f_103375_, mesh, offset);
            }
        } catch (Throwable ignored) {
            // Never let an optional compat path take the render down with it.
        }
    }

    /**
     * Passing null for both mesh and offset removes whatever the previous call injected; parts
     * that do not implement the injector accessor are skipped.
     */
    private static void clearInjectedMesh(ModelPart sleeve) {
        if (sleeve == null || !isAvailable() || !ensureReflection()) {
            return;
        }
        if (!modelPartInjectorClass.isInstance(sleeve)) {
            return;
        }
        try {
            setInjectedMeshMethod.invoke(sleeve, null, null);
        } catch (Throwable ignored) {
        }
    }

    private static boolean ensureReflection() {
        if (reflectionReady) {
            return true;
        }
        if (reflectionFailed) {
            return false;
        }

        // Every handle is resolved inside one try, so one missing class, method or field disables
        // the whole feature.
        try {
            playerSettingsClass = Class.forName("dev.tr7zw.skinlayers.accessor.PlayerSettings");
            modelPartInjectorClass = Class.forName("dev.tr7zw.skinlayers.accessor.ModelPartInjector");
            Class<?> skinUtilClass = Class.forName("dev.tr7zw.skinlayers.SkinUtil");
            Class<?> skinLayersModBaseClass = Class.forName("dev.tr7zw.skinlayers.SkinLayersModBase");
            Class<?> offsetProviderClass = Class.forName("dev.tr7zw.skinlayers.api.OffsetProvider");

            // Found by scanning rather than getMethod, because only the second and third parameter
            // types are pinned down.
            setup3dLayersMethod = findSetup3dLayers(skinUtilClass);
            if (setup3dLayersMethod == null) {
                throw new NoSuchMethodException("setup3dLayers(player, settings, slim)");
            }

            setInjectedMeshMethod = modelPartInjectorClass.getMethod(
                    "setInjectedMesh",
                    Class.forName("dev.tr7zw.skinlayers.api.Mesh"),
                    offsetProviderClass);

            getLeftArmMeshMethod = playerSettingsClass.getMethod("getLeftArmMesh");
            getRightArmMeshMethod = playerSettingsClass.getMethod("getRightArmMesh");

            // The config is read through SkinLayersModBase's static config field.
            configField = skinLayersModBaseClass.getField("config");
            Class<?> configClass = configField.getType();
            enableLeftSleeveField = configClass.getField("enableLeftSleeve");
            enableRightSleeveField = configClass.getField("enableRightSleeve");

            fpLeftArmField = offsetProviderClass.getField("FIRSTPERSON_LEFT_ARM");
            fpLeftArmSlimField = offsetProviderClass.getField("FIRSTPERSON_LEFT_ARM_SLIM");
            fpRightArmField = offsetProviderClass.getField("FIRSTPERSON_RIGHT_ARM");
            fpRightArmSlimField = offsetProviderClass.getField("FIRSTPERSON_RIGHT_ARM_SLIM");

            reflectionReady = true;
            return true;
        } catch (Throwable ignored) {
            reflectionFailed = true;
            return false;
        }
    }

    /**
     * Returns the first public setup3dLayers with three parameters whose second is PlayerSettings
     * and whose third is boolean or Boolean; the first parameter's type is not checked.
     */
    private static Method findSetup3dLayers(Class<?> skinUtilClass) {
        for (Method method : skinUtilClass.getMethods()) {
            if (!"setup3dLayers".equals(method.getName())) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 3) {
                continue;
            }
            if (!params[1].getName().equals("dev.tr7zw.skinlayers.accessor.PlayerSettings")) {
                continue;
            }
            if (params[2] == boolean.class || params[2] == Boolean.class) {
                return method;
            }
        }
        return null;
    }

    /**
     * The config object is read from the static field on every call, so a replaced or reloaded
     * config applies to the next frame; a reflection error propagates to the caller's catch.
     */
    private static boolean isSleeveEnabled(boolean left) throws IllegalAccessException {
        Object config = configField.get(null);
        if (config == null) {
            // No config loaded: treat both sleeves as enabled.
            return true;
        }
        return left
                ? enableLeftSleeveField.getBoolean(config)
                : enableRightSleeveField.getBoolean(config);
    }

    /**
     * Applies the first-person sleeves, skipping an arm that does not keep
     * the skin according to ArmLooks.
     */
    public static void applyFirstPersonSleeves(
            AbstractClientPlayer player,
            PlayerModel<?> playerModel,
            boolean slim,
            boolean renderLeft,
            boolean renderRight) {
        // The sleeves are still cleared even when keepsSkin turns an arm off, so an arm that no
        // longer keeps its skin loses its 3D sleeve.
        injectFirstPersonSleeves(
                player,
                playerModel,
                slim,
                renderLeft && ArmLooks.keepsSkin(player, true),
                renderRight && ArmLooks.keepsSkin(player, false));
    }
}
