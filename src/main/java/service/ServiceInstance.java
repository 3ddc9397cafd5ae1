/*
 * Immutable bundle that PlatformHandler.createInstance builds from a component container; every
 * field is stored as passed, without copies.
 */
package service;

import android.content.Context;

import inject.ValueProvider;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * The heartbeat service of one app: its storage key, its consumers, its user-agent source and
 * the executor it works on.
 */
public final class ServiceInstance {
    public final Context context;
    public final String persistenceKey;
    /**
     * The container's set of ServiceConsumer components, held as it was returned.
     */
    public final Set<Object> consumers;
    public final ValueProvider userAgent;
    public final Executor executor;

    public ServiceInstance(Context context, String persistenceKey, Set<Object> consumers, ValueProvider userAgent,
            Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.consumers = consumers;
        this.userAgent = userAgent;
        this.executor = executor;
    }
}
