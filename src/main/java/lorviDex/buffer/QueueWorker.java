/*
 * Runs a background thread that, every 8 seconds or when woken by enqueue, passes each queued
 * message to the handler while holding the queue lock, then clears the queue. A handler returning
 * false makes the worker call finish and end the thread, leaving the queue unclear; a message
 * whose handler throws is skipped.
 */
package lorviDex.buffer;

import java.util.LinkedList;
import java.util.Queue;

public final class QueueWorker<T> implements Runnable
{
  public interface Handler<T>
  {
    void finish();

    boolean accept(T msg);
  }

  private final Queue<T> queue = new LinkedList<>();
  private final Handler<T> handler;
  private final String name;
  private Thread thread;
  private boolean running;

  public QueueWorker(Handler<T> handler, String name)
  {
    this.handler = handler;
    this.name = name;
  }

  public void enqueue(T msg)
  {
    Thread disposeThread = this.thread;
    synchronized (queue)
    {
      queue.add(msg);
      // Interrupting wakes run from its sleep so the new message is handled without waiting out
      // the 8 seconds.
      if (disposeThread != null && !disposeThread.isInterrupted()) disposeThread.interrupt();
    }
  }

  public void start()
  {
    // Calling start again while running does nothing.
    if (running) return;
    running = true;
    thread = new Thread(this, name);
    thread.start();
  }

  public void stop()
  {
    running = false;
    Thread thread = this.thread;
    if (thread != null)
    {
      thread.interrupt();
      this.thread = null;
    }
    synchronized (queue)
    {
      queue.clear();
    }
  }

  @Override
  public void run()
  {
    while (running)
    {
      synchronized (queue)
      {
        for (T msg : queue)
        {
          try
          {
            if (handler.accept(msg)) continue;
            handler.finish();
            return;
          }
          catch (Throwable ignored)
          {
          }
        }
        queue.clear();
      }

      try
      {
        Thread.sleep(8000);
      }
      catch (InterruptedException ignored)
      {
      }
    }
  }
}
