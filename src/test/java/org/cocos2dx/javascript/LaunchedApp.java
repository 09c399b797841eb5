package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Launches AppActivity as the app starts, with TTSDK's shared state as a new process has it, and
 * reaches TTSDK as the game's script does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp
{
    private static Map<Field, Object> firstState;
    private static String pictureUrl;

    protected AppActivity activity;

    @Before
    public void launch() throws Exception
    {
        if (firstState == null) {
            firstState = new HashMap<>();
            for (Field field : TTSDK.class.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    firstState.put(field, field.get(null));
                }
            }
        }
        for (Map.Entry<Field, Object> entry : firstState.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        activity = Robolectric.setupActivity(AppActivity.class);
        settle();
    }

    /** Lets the ads that were asked for arrive, and the script's callbacks run. */
    protected static void settle()
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The scripts that TTSDK has had the engine run, in order. */
    protected static List<String> scripts()
    {
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /** Calls one of TTSDK's static methods by name, as the engine's bridge does, private or not. */
    protected static void callTTSDK(String name, Object... args) throws Exception
    {
        for (Method method : TTSDK.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                method.invoke(null, args);
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    protected static Object ttsdkField(String name) throws Exception
    {
        Field field = TTSDK.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /** Serves a small picture that it makes on 127.0.0.1, one server for all; returns its url. */
    protected static String servePicture() throws IOException
    {
        if (pictureUrl != null) {
            return pictureUrl;
        }
        BufferedImage image = new BufferedImage(69, 38, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.ORANGE);
        graphics.fillRect(0, 0, 69, 38);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/invitation.png", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        pictureUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/invitation.png";
        return pictureUrl;
    }

    /** Waits, five seconds at the most, for a picture loaded in the background to reach the view. */
    protected static void awaitPicture(ImageView view) throws InterruptedException
    {
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
