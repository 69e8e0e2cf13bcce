/*
 * Covers three UI helpers. AppDispatchers.Main is checked for how it names itself and runs work.
 * ScaleAnimator is checked for its pair of scale animators. FragmentListViewModel takes its tabs
 * from the TabProvider singleton and builds one fragment per tab when its fragments are first
 * read. Robolectric's paused main looper lets each test decide when posted work runs, so queued
 * and inline execution can be told apart.
 */
package com.ads

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.Runnable
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@RunWith(RobolectricTestRunner::class)
class UiPartsTest {

    /**
     * A minimal MainDispatcherBase subclass that runs blocks inline and is its own immediate
     * dispatcher. It is used only to show that a subclass without its own toString gets the
     * class-name-and-hash form.
     */
    private class OtherMain : MainDispatcherBase() {
        override val immediate: MainDispatcherBase get() = this
        override fun dispatch(context: CoroutineContext, block: Runnable) = block.run()
    }

    @Test
    fun mainDispatcherDescribesItselfAndPostsToTheMainThread() {
        val main = AppDispatchers.Main
        assertEquals("Dispatchers.Main", main.toString())
        assertEquals("Dispatchers.Main.immediate", main.immediate.toString())
        assertTrue(OtherMain().toString().startsWith("OtherMain@"))

        // The immediate dispatcher must report that no dispatch is needed, because the test body
        // runs on Robolectric's main thread.
        assertFalse(main.immediate.isDispatchNeeded(EmptyCoroutineContext))
        var ran = false
        // dispatch only posts the block. The flag stays false until the paused main looper is
        // idled, which shows the block was queued and not run inline.
        main.dispatch(EmptyCoroutineContext, Runnable { ran = true })
        assertFalse(ran)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ran)
    }

    @Test
    fun scaleAnimatorGrowsTheViewFromHalfSize() {
        val view = View(RuntimeEnvironment.getApplication())
        val animators = ScaleAnimator().createAnimators(view)
        assertEquals(listOf("scaleX", "scaleY"), animators.map { (it as ObjectAnimator).propertyName })
        // Starting the set applies each animator's start value at once, so both scales read 0.5
        // before any time passes. Within 300 ms of looper time both reach 1.
        AnimatorSet().apply { playTogether(*animators) }.start()
        assertEquals(0.5f, view.scaleX, 0f)
        assertEquals(0.5f, view.scaleY, 0f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(1f, view.scaleX, 0f)
        assertEquals(1f, view.scaleY, 0f)
    }

    @Test
    fun fragmentListViewModelBuildsItsTabsFromTheProvider() {
        val positions = ArrayList<Int>()
        // Records each position the tab factory is asked for, so the test can see how many
        // fragments are built and in what order.
        val maker = { position: Int -> positions.add(position); Fragment() }
        val clean = TabItem("clean", maker)
        // TabProvider is a shared singleton, so this list is what the new view model picks up. The
        // second tab has a null name.
        TabProvider.getInstance().setTabItems(listOf(clean, TabItem(null, maker)))
        val model = FragmentListViewModel()
        // A tab with a null name comes back with an empty title.
        assertArrayEquals(arrayOf("clean", ""), model.getTitles())
        val fragments = model.titleFragments
        // Reading titleFragments built one fragment per tab, for positions 0 then 1. A second read
        // must return the very same list object.
        assertEquals(listOf(0, 1), positions)
        assertSame(fragments, model.titleFragments)
        assertSame(clean, model.findItemByName("clean"))
        assertNull(model.findItemByName("wifi"))

        // Lists are compared by name and order. New TabItem objects with the same names count as
        // unchanged, while a different name or a shorter list counts as changed.
        assertFalse(model.isItemsChanged(listOf(TabItem("clean", maker), TabItem(null, maker))))
        assertTrue(model.isItemsChanged(listOf(TabItem("wifi", maker), TabItem(null, maker))))
        assertTrue(model.isItemsChanged(listOf(clean)))
        // After setItems, the titles follow the new list, an index past its end gives null, and
        // titleFragments is a different list object.
        model.setItems(listOf(TabItem("wifi", maker)))
        assertEquals("wifi", model.getTitle(0))
        assertNull(model.getTitle(1))
        assertNotSame(fragments, model.titleFragments)
    }
}
