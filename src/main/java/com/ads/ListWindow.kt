/*
 * Shows a slice of a backing list as a List: setRange checks the bounds and stores an offset and a
 * length, and get reads through them without copying.
 */
package com.ads

import java.util.RandomAccess

/**
 * 列表的滑动窗口
 */
class ListWindow<E>(private val list: List<E>) : AbstractList<E>(), RandomAccess {

    private var offset = 0

    override var size: Int = 0
        private set

    override fun get(index: Int): E {
        checkElementIndex(index, size)
        // With offset 3 and size 2, index 1 reads list[4].
        return list[offset + index]
    }

    fun setRange(fromIndex: Int, toIndex: Int) {
        checkRangeIndexes(fromIndex, toIndex, list.size)
        offset = fromIndex
        // Size starts at 0, so the window stays empty until setRange runs.
        size = toIndex - fromIndex
    }
}

// An element index must lie in 0 until size.
private fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
}

// A range must lie within 0..size and not run backwards.
private fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
}
