// Stand-in host, parts 2 and 3: loads the mod as Forge would (its @Mod class, event subscribers,
// config and key mappings, and Shoulder Surfing plugins), then runs the client's tick and frame.
package standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.MixinEnvironment;

import com.github.exopandora.shouldersurfing.api.client.IShoulderSurfing;
import com.github.exopandora.shouldersurfing.api.plugin.IShoulderSurfingPlugin;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import yesman.epicfight.api.client.camera.EpicFightCameraAPI;
import yesman.epicfight.client.ClientEngine;
import yesman.epicfight.client.events.engine.ControlEngine;
import yesman.epicfight.client.world.capabilites.entitypatch.player.LocalPlayerPatch;

public class Client {
    public static final List<String> MODS = new ArrayList<>();
    public static final List<KeyMapping> KEY_MAPPINGS = new ArrayList<>();
    public static final List<String> PLUGINS = new ArrayList<>();
    public static final Camera CAMERA = new Camera();
    private static final List<Class<?>> FORGE_BUS = new ArrayList<>();
    private static boolean loaded;

    /** The start: loads the mod jar named by the argument and prints what it loaded. */
    public static void main(String[] args) throws Exception {
        load(Path.of(args[0]));
        MixinEnvironment.getCurrentEnvironment().audit(); // loads each mixin target not loaded yet
        System.out.println("mods: " + MODS);
        ModLoadingContext.get().configs.forEach((type, spec) -> System.out.println(type + " config: " + spec.values));
        System.out.println("key mappings: " + KEY_MAPPINGS);
        System.out.println("Shoulder Surfing plugins: " + PLUGINS + ", handlers: " + IShoulderSurfing.getInstance().eventBus.handlers);
        MixinService.APPLIED.forEach(mixin -> System.out.println("mixin applied: " + mixin));
    }

    /** Loads the mod from its jar or classes folder, once: the player joins, then Forge loads. */
    public static synchronized void load(Path mod) throws Exception {
        if (loaded) return;
        loaded = true;
        LocalPlayer player = new LocalPlayer();
        Minecraft.m_91087_().f_91074_ = player;
        ControlEngine controlEngine = ClientEngine.getInstance().controlEngine;
        controlEngine.player = player;
        controlEngine.playerPatch = new LocalPlayerPatch(player);

        List<String> modClasses = new ArrayList<>();
        List<Class<?>> modBus = new ArrayList<>();
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                String name = node.name.replace('/', '.');
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                        MODS.add((String) annotation.values.get(1));
                        modClasses.add(name);
                    } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                        // The subscriber's sides (value) and modid are never read, so every
                        // subscriber is registered; Forge skips a subscriber whose sides leave out
                        // the running one.
                        boolean onModBus = annotation.values != null && annotation.values.stream()
                            .anyMatch(value -> value instanceof String[] bus && bus[1].equals("MOD"));
                        (onModBus ? modBus : FORGE_BUS).add(Class.forName(name));
                    }
                }
            }
        }
        ModList.get().mods.addAll(MODS);
        for (String modClass : modClasses) {
            Class.forName(modClass).getConstructor().newInstance();
        }
        RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();
        post(keyMappings, modBus);
        KEY_MAPPINGS.addAll(keyMappings.mappings);

        for (URL url : Collections.list(ClassLoader.getSystemResources("shouldersurfing_plugin.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream())) {
                for (JsonElement entry : new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("entrypoints")) {
                    IShoulderSurfingPlugin plugin = (IShoulderSurfingPlugin) Class.forName(entry.getAsString()).getConstructor().newInstance();
                    plugin.register(IShoulderSurfing.getInstance().eventBus);
                    PLUGINS.add(entry.getAsString());
                }
            }
        }
    }

    /** One client tick. */
    public static void tick() throws ReflectiveOperationException {
        post(new TickEvent.ClientTickEvent(), FORGE_BUS);
        EpicFightCameraAPI.getInstance().preClientTick();
        ClientEngine.getInstance().controlEngine.handleEpicFightKeyMappings();
        IShoulderSurfing.getInstance().getCamera().tick();
    }

    /** One frame: places the camera where the renderer put it, then lets Epic Fight finish it. */
    public static Vec3 frame(Vec3 position, float partialTick) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        CAMERA.place(player, player.f_19857_, position);
        EpicFightCameraAPI.getInstance().fireCameraBuildPost(CAMERA, partialTick);
        return CAMERA.m_90583_();
    }

    private static void post(Object event, List<Class<?>> subscribers) throws ReflectiveOperationException {
        for (Class<?> subscriber : subscribers) {
            for (Method method : subscriber.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(null, event);
                }
            }
        }
    }
}
