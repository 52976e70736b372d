package unnamed;

import anet.channel.request.Cancelable;

/**
 * 可以取消的任务
 *
 */
public interface CancelableTask extends Cancelable, Runnable {
}
