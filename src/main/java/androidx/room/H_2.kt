/*
 * Keeps the last version array in a shared reference and compares each new array with it, slot by
 * slot, to find the names to send downstream.
 */
package androidx.room

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Emits the names of the tables whose version changed since the previous emission
class H_2(
	@JvmField val a: Ref.ObjectRef<IntArray?>,
	@JvmField val c: Boolean,
	@JvmField val d: FlowCollector<Set<String>>,
	@JvmField val e: Array<String>,
	@JvmField val i: IntArray,
) : FlowCollector<IntArray> {

	override suspend fun emit(value: IntArray) {
		// With no earlier array there is nothing to compare, so every name is sent, but only when
		// c is set.
		if (a.element == null) {
			if (c) {
				d.emit(e.toSet())
			}
		} else {
			val version = value
			val names = e
			val changedTables = mutableListOf<String>()
			var index = 0
			for (name in names) {
				val idx = index + 1
				val previous = checkNotNull(a.element)
				// i maps each name to its slot. For example, with i=[0,2], previous [1,5,3] and
				// new [1,5,4], only the second name is flagged.
				if (previous[i[index]] != version[i[index]]) {
					changedTables.add(name)
				}
				index = idx
			}
			if (changedTables.isNotEmpty()) {
				d.emit(changedTables.toSet())
			}
		}
		// Saved even when nothing was sent, so the next comparison uses this array.
		a.element = value
	}
}
