/*
 * Lists the files of the directory given by the "path" extra as unchecked beans, then posts a
 * message whose handler installs a checkbox adapter over that same list. Each row is a fresh
 * CheckBox bound to one bean, and its check changes go to FileCheckChangeListener, which gets the
 * adapter, bean, and view references. The activity offers title and dialog helpers.
 * PiLiangClickListener moves a single selection from one bean to another when a dialog is
 * confirmed.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.app.AlertDialog
import android.app.ListActivity
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import kotlin.jvm.internal.Ref

class FileListActivity : ListActivity() {
    val title_2 by lazy { intent.getStringExtra("title_2") }
    val list = ArrayList<FileInForBean>()
    /**
     * Recounted on every read, so it always matches the beans, e.g. two checked of four gives 2.
     */
    val dataNumber get() = list.count { it.isCheck }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each directory entry's path is wrapped in a bean whose isCheck starts false.
        FileUtils.listFilesInDir(intent.getStringExtra("path")).forEach { list.add(FileInForBean(it.path)) }
        // listAdapter stays unset until the main looper handles this message after onCreate
        // returns.
        FileListHandler(this).sendEmptyMessage(0)
    }

    fun modifyNumberText(number: Int) {
        // For example, 3 becomes "已选择3个文件".
        title = "已选择${number}个文件"
    }

    fun showDecodeHintDialog(content: String, sure: DialogInterface.OnClickListener?, cancel: DialogInterface.OnClickListener?) {
        // The content is parsed as HTML. A null listener leaves that button only dismissing the
        // dialog.
        AlertDialog.Builder(this).setMessage(Html.fromHtml(content)).setPositiveButton("确定", sure).setNegativeButton("取消", cancel).show()
    }

    fun showSizeHintDialog() = showDecodeHintDialog("游客限${App.youkelimit}M", null, null)

    fun showSizeHintDialog2() = showDecodeHintDialog("VIP限${App.Viplimit}M", null, null)

    fun showPiLiangHintDialog2(title: String, listener: DialogInterface.OnClickListener) = showDecodeHintDialog(title, listener, null)
}

class FileListHandler(val outer: FileListActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        // The adapter wraps outer.list itself, so check changes on beans show up in the activity's
        // list.
        outer.listAdapter = FileListHandleMessage(this, Ref.ObjectRef<List<FileInForBean>>().apply { element = outer.list })
    }
}

class FileListHandleMessage(val outer: FileListHandler, val list: Ref.ObjectRef<List<FileInForBean>>) : ArrayAdapter<FileInForBean>(outer.outer, 0, list.element) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val bean = getItem(position)
        // A new CheckBox is built on every call and convertView is never reused.
        val checkBox = Ref.ObjectRef<CheckBox>().apply { element = CheckBox(context) }
        // Holds the same object as checkBox, because CheckBox is a TextView.
        val textView = Ref.ObjectRef<TextView>().apply { element = checkBox.element }
        checkBox.element.text = bean?.path
        // A null bean gives an unchecked row.
        checkBox.element.isChecked = bean?.isCheck == true
        checkBox.element.setOnCheckedChangeListener(FileCheckChangeListener(this, bean, checkBox, textView))
        return checkBox.element
    }
}

class PiLiangClickListener(private val outer: FileCheckChangeListener, private val prevbean: Ref.ObjectRef<FileInForBean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The previous bean is unchecked before the listener's bean is checked, and the refresh
        // then redraws every row from the beans.
        prevbean.element.isCheck = false
        outer.bean?.isCheck = true
        outer.outer.notifyDataSetChanged()
    }
}
