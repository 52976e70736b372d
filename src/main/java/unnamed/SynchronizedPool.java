/*
 * Makes a Pool usable from several threads by running acquire and release while holding one shared
 * lock object.
 */
package unnamed;

/**
 * Synchronized 版对象池
 * Synchronized pool of objects.
 *
 */
public class SynchronizedPool<T> extends Pool<T> {

    public final Object lock = new Object();

    public SynchronizedPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    // 获取对象
    @Override
    public T acquire() {
        synchronized (lock) {
            return super.acquire();
        }
    }

    // 释放对象
    @Override
    public boolean release(T instance) {
        synchronized (lock) {
            return super.release(instance);
        }
    }
}
