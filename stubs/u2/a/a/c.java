// Stand-in for org.greenrobot.eventbus.EventBus (minified u2.a.a.c): b() = getDefault(); f = isRegistered, g = post, k = register, m = unregister.
package u2.a.a;

import org.greenrobot.eventbus.EventBus;

public final class c {
    private static volatile c defaultInstance;

    public final EventBus bus;

    /**
     * Unlike EventBus's own constructors, which build a fresh bus, this only wraps the given one.
     */
    public c(EventBus bus) {
        this.bus = bus;
    }

    public static c b() {
        c instance = defaultInstance;
        if (instance == null) {
            synchronized (c.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new c(EventBus.getDefault());
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    public boolean f(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void g(Object event) {
        bus.post(event);
    }

    public void k(Object subscriber) {
        bus.register(subscriber);
    }

    public void m(Object subscriber) {
        bus.unregister(subscriber);
    }
}
