/*
 * Queues commands under a lock and hands them one at a time to the wrapped executor. Nothing is
 * handed over while d holds a task. Each command is wrapped together with a reference to this
 * executor before it is queued. How the queue is dispatched depends on which constructor was used.
 */
package androidx.room

import executors.TaskExecutor
import app.interop.TaskRunnable
import tasks.DelayedTask
import java.util.ArrayDeque
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

// Runs submitted tasks one after another on the wrapped executor
class E : Executor {

	/**
	 * The task last handed to i. Null means dispatch is idle, so the next submission has to start
	 * it.
	 */
	@JvmField var d: Runnable? = null
	@JvmField val a: Int  // 0..2, selects the dispatch variant
	/**
	 * Lock that guards c and d. Every read or write of the queue synchronizes on it.
	 */
	@JvmField val e: Any
	@JvmField val c: ArrayDeque<Runnable>
	@JvmField val i: Executor

	constructor(executor: Executor) {
		this.a = 0
		this.i = executor
		this.c = ArrayDeque<Runnable>()
		this.e = Any()
	}

	constructor(executor: ExecutorService) {
		this.a = 1
		this.i = executor
		this.c = ArrayDeque<Runnable>()
		this.e = Any()
	}

	constructor(executor: TaskExecutor) {
		this.a = 2
		this.e = Any()
		this.c = ArrayDeque<Runnable>()
		this.i = executor
	}

	private fun a(command: Runnable) {
		synchronized(e) {
			c.offer(DelayedTask(20, command, this))
			if (d == null) {
				// The JVM monitor is reentrant, so d() can take the lock again while it is held
				// here.
				d()
			}
			Unit
		}
	}

	private fun b(command: Runnable) {
		synchronized(e) {
			c.add(TaskRunnable(19, this, command))
			if (d == null) {
				d()
			}
		}
	}

	private fun e() {
		synchronized(e) {
			// Polling an empty queue stores null in d, which marks the executor idle again.
			val polled: Runnable? = c.poll()
			d = polled
			if (polled != null) {
				i.execute(polled)
			}
			Unit
		}
	}

	/**
	 * Counts only waiting tasks. The task handed to i has already left c.
	 */
	fun c(): Boolean {
		synchronized(e) {
			return c.isEmpty().not()
		}
	}

	fun d() {
		// Variants 1 and 2 cast i back to the type passed to the constructor.
		when (a) {
			0 -> {
				e()
				return
			}

			1 -> {
				synchronized(e) {
					val polled: Runnable? = c.poll()
					d = polled
					if (polled != null) {
						(i as ExecutorService).execute(polled)
					}
				}
				return
			}

			else -> {
				synchronized(e) {
					val polled: Runnable? = c.poll()
					d = polled
					if (polled != null) {
						(i as TaskExecutor).execute(polled)
					}
				}
				return
			}
		}
	}

	override fun execute(command: Runnable) {
		when (a) {
			0 -> {
				a(command)
				return
			}

			1 -> {
				b(command)
				return
			}

			else -> {
				synchronized(e) {
					// Variant 2 wraps commands in a third wrapper type.
					c.add(com.google.firebase.messaging.j_2(25, this, command))
					if (d == null) {
						d()
					}
				}
				return
			}
		}
	}
}
