/*
 * Answers a pending method call with error code pay_failed, a fixed message and no details; kind
 * is not stored.
 */
package tasks;

import channel.MethodResult;

/**
 * Answers a failed Alipay payment (kind 2) with a fixed error.
 */
public final class SimpleTask implements Runnable {
    public final Object target;

    public SimpleTask(int kind, Object target) {
        this.target = target;
    }

    @Override
    public final void run() {
        ((MethodResult) target).error("pay_failed", "\u652f\u4ed8\u5b9d\u652f\u4ed8\u5931\u8d25", null);
    }
}
