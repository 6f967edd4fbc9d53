/*
 * Robolectric tests that write files of given sizes into a temp directory, open FileListActivity
 * on it, tap every row, and check the title or the check states.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.content.Intent
import com.example.yinleme.zhuanzhuandashi.App
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FileListActivityTest {
    /**
     * File i is named "i" and is mb mebibytes long, e.g. 11 gives 11534336 bytes.
     */
    private fun tapAll(vararg megabytes: Int): FileListActivity {
        val dir = Files.createTempDirectory("f").toFile()
        megabytes.forEachIndexed { i, mb -> RandomAccessFile(File(dir, "$i"), "rw").setLength(mb * 1048576L) }
        val activity = Robolectric.buildActivity(FileListActivity::class.java, Intent().putExtra("path", dir.path)).setup().get()
        for (i in megabytes.indices) activity.listAdapter.getView(i, null, activity.listView).apply { isPressed = true; performClick() }
        return activity
    }

    @Test
    fun ticksFilesWithinTheLimits() {
        // Companion values persist between tests, so each test sets VipPiLiang itself.
        App.VipPiLiang = 1
        // Four taps on files of 1, 11, 101, and 1 MB are expected to tick only two.
        assertEquals("已选择2个文件", tapAll(1, 11, 101, 1).title)
        // Six 1 MB files are expected to tick only five.
        assertEquals("已选择5个文件", tapAll(1, 1, 1, 1, 1, 1).title)
    }

    @Test
    fun swapsTheSingleChoice() {
        App.VipPiLiang = 0
        val activity = tapAll(1, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the pending work so the list state is settled before the assertion.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(false, true), activity.list.map { it.isCheck })
    }
}
