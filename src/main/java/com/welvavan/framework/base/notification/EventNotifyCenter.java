package com.welvavan.framework.base.notification;

import android.os.Handler;
import android.os.Looper;

import com.welvavan.framework.base.log.Logger;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Event hub. Handlers are registered under a key class; an event posted under that key with an id
 * reaches, on the main thread, every method of those handlers whose MessageHandler message equals
 * the id, called with the event's arguments.
 */
public final class EventNotifyCenter {

    /**
     * Marks a handler method that receives the events with this id.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface MessageHandler {
        int message();
    }

    private static final Map<Class<?>, List<Object>> handlers = new HashMap<Class<?>, List<Object>>();

    private EventNotifyCenter() {
    }

    /**
     * Registers handler for the events posted under key; a second add of the same pair is ignored.
     */
    public static void add(Class<?> key, Object handler) {
        synchronized (handlers) {
            List<Object> list = handlers.get(key);
            if (list == null) {
                list = new ArrayList<Object>();
                handlers.put(key, list);
            }
            if (!list.contains(handler)) {
                list.add(handler);
            }
        }
    }

    /**
     * Unregisters handler from every key. Events already posted but not yet delivered no longer
     * reach it.
     */
    public static void remove(Object handler) {
        synchronized (handlers) {
            for (List<Object> list : handlers.values()) {
                list.remove(handler);
            }
        }
    }

    /**
     * Posts event id with args under key; delivery runs later on the main thread, whatever thread
     * calls this.
     */
    public static void notifyEvent(final Class<?> key, final int id, Object... args) {
        final Object[] eventArgs = args == null ? new Object[] { null } : args;
        new Handler(Looper.getMainLooper()).post(new EventDeliverRunnable(key, id, eventArgs));
    }

    static void deliver(Class<?> key, int id, Object[] args) {
        List<Object> targets;
        synchronized (handlers) {
            List<Object> list = handlers.get(key);
            if (list == null) {
                return;
            }
            targets = new ArrayList<Object>(list);
        }
        for (Object handler : targets) {
            Set<String> called = new HashSet<String>();
            for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    MessageHandler mark = method.getAnnotation(MessageHandler.class);
                    if (mark != null && mark.message() == id
                            && (Modifier.isPrivate(method.getModifiers())
                            || called.add(method.getName() + Arrays.toString(method.getParameterTypes())))) {
                        invoke(handler, method, args);
                    }
                }
            }
            if (handler instanceof CallbackHandler) {
                ((CallbackHandler) handler).onNotifyEvent(key.getName(), String.valueOf(id),
                        args.length == 1 ? args[0] : args);
            }
        }
    }

    private static void invoke(Object handler, Method method, Object[] args) {
        try {
            method.setAccessible(true);
            method.invoke(handler, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            // The arguments do not fit this method's parameters.
            Logger.error("EventNotifyCenter", "cannot call %s with %d args: %s", method, args.length, e);
        }
    }
}
