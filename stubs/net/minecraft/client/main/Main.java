// Stand-in for Minecraft's main class, and the README's example: starts the client with its mods, joins a
// stand-in world and runs until the window closes, or for the seconds given as the first argument.
// F2 prints the current frame; the last frame is printed at the end.
package net.minecraft.client.main;

import net.minecraft.class_1291;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_640;
import net.minecraft.class_6880;
import net.minecraft.class_746;

public final class Main {
    private Main() {}

    public static void main(String[] args) {
        double seconds = args.length > 0 ? Double.parseDouble(args[0]) : 0;
        class_310 client = class_310.start();

        class_746 player = client.joinWorld();
        player.x = 120.4;
        player.y = 64.0;
        player.z = -35.7;
        player.yaw = 135.0f;
        player.velocity = new class_243(0.12, 0.0, 0.16);
        player.method_31548().main[0] = new class_1799("minecraft:diamond_sword", 1, 1561);
        player.method_31548().main[1] = new class_1799("minecraft:torch", 48, 0);
        player.method_31548().main[2] = new class_1799("minecraft:bread", 12, 0);
        class_1799 helmet = new class_1799("minecraft:iron_helmet", 1, 165);
        helmet.damage = 20;
        class_1799 boots = new class_1799("minecraft:iron_boots", 1, 195);
        boots.damage = 150;
        player.equipment.put(class_1304.field_6169, helmet);
        player.equipment.put(class_1304.field_6166, boots);
        class_6880<class_1291> speed = class_6880.of(new class_1291(class_2960.method_60655("minecraft", "speed")));
        player.effects.put(speed, new class_1293(speed, 1830));

        class_1309 zombie = new class_1309();
        zombie.x = 123.4;
        zombie.y = 64.0;
        zombie.z = -31.7;
        client.field_1687.entities.add(zombie);
        client.field_1765 = new class_3966(zombie);
        client.method_1562().playerList.put(player.method_5667(), new class_640(42));

        client.run(seconds);
        System.out.println("[Example] Last frame:");
        client.printFrame();
        client.stop();
    }
}
