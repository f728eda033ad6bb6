package com.syderen.hl.testing;

import com.syderen.hl.net.SPConfig;
import com.syderen.hl.net.UserInfo;
import com.syderen.server.StubServer;
import com.yang.library.netutils.RetrofitUtils;
import com.yang.library.utils.AppManager;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server stand-in on a free port, points the app at it (hl.server) and gives every test
 * the app's start state: logged out, no token header, SPConfig at its defaults.
 */
public class AppRule extends ExternalResource {

    private static final Map<Field, Object> DEFAULTS = new HashMap<>();
    private final Class<?>[] mStatics;
    private StubServer mServer;

    /**
     * @param statics further classes whose static fields go back to their first values per test
     */
    public AppRule(Class<?>... statics) {
        mStatics = statics;
    }

    public StubServer server() {
        return mServer;
    }

    @Override
    protected void before() throws Throwable {
        mServer = new StubServer();
        mServer.start();
        System.setProperty("hl.server", mServer.baseUrl());
        RetrofitUtils.HEADERS.clear();
        AppManager.getAppManager().finishAllActivity();
        UserInfo.clean();
        reset(SPConfig.class);
        for (Class<?> clazz : mStatics) {
            reset(clazz);
        }
    }

    @Override
    protected void after() {
        settle();
        mServer.stop();
    }

    /**
     * Runs the main looper until every request sent has had its reply handed to its callbacks.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 20000;
        do {
            shadowOf(getMainLooper()).idle();
            if (RetrofitUtils.pendingCalls() <= 0) {
                shadowOf(getMainLooper()).idle();
                if (RetrofitUtils.pendingCalls() <= 0) {
                    return;
                }
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("no reply within 20 s");
    }

    /**
     * The first time: remembers the static fields' values; later: puts copies of them back.
     */
    private static void reset(Class<?> clazz) throws IllegalAccessException {
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            if (!DEFAULTS.containsKey(field)) {
                DEFAULTS.put(field, copy(field.get(null)));
            } else {
                field.set(null, copy(DEFAULTS.get(field)));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (value instanceof List) {
            return new ArrayList<>((Collection<Object>) value);
        }
        if (value != null && value.getClass().isArray()) {
            int length = Array.getLength(value);
            Object copy = Array.newInstance(value.getClass().getComponentType(), length);
            System.arraycopy(value, 0, copy, 0, length);
            return copy;
        }
        return value;
    }
}
