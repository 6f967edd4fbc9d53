/*
 * Guards a file row's checkbox so that only taps that pass size and batch rules mark the file as
 * selected. Only changes made by the user's press are handled. Checking first runs the size
 * limits, then the batch limits; any failure resets the box and shows a dialog or toast. An
 * accepted change writes isCheck onto the bean and refreshes the count text.
 */
package com.example.yinleme.zhuanzhuandashi.activity.ui.activity.kt

import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.example.yinleme.zhuanzhuandashi.App
import com.example.yinleme.zhuanzhuandashi.bean.FileInForBean
import com.example.yinleme.zhuanzhuandashi.utils.MyToastUtils
import kotlin.jvm.internal.Ref

class FileCheckChangeListener(val outer: FileListHandleMessage, val bean: FileInForBean?, private val checkBox: Ref.ObjectRef<CheckBox>, private val textView: Ref.ObjectRef<TextView>) : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Resetting the box in code is not a press, so the resets below do not run this logic
        // again.
        if (buttonView.isPressed) {
            if (isChecked) {
                // Limits are in megabytes, turned into bytes by multiplying by 1024 * 1024. For
                // example, a 150 MB file is refused for every user, unless title_2 matches the
                // exempt title.
                if (FileUtils.getFileLength(bean?.path) > 100 * 1024 * 1024 && outer.outer.outer.title_2 != "文档阅读") {
                    checkBox.element.isChecked = false
                    outer.outer.outer.showDecodeHintDialog("您的文件大小已超过100M,<br />请选择其他文件。", null, null)
                    return
                } else if (App.isVip != "1" && FileUtils.getFileLength(bean?.path) > App.youkelimit * 1024 * 1024 && outer.outer.outer.title_2 != "文档阅读") { //非VIP用户超限控制
                    checkBox.element.isChecked = false
                    outer.outer.outer.showSizeHintDialog()
                    return
                } else if (App.isVip == "1" && FileUtils.getFileLength(bean?.path?:null) > App.Viplimit * 1024 * 1024 && outer.outer.outer.title_2 != "文档阅读") { //VIP用户超限控制
                    checkBox.element.isChecked = false
                    outer.outer.outer.showSizeHintDialog2()
                    return
                } else {

                    // With VipPiLiang at 0, a second file cannot join an existing selection. The
                    // last checked item in the list is found and passed to PiLiangClickListener
                    // along with this listener.
                    if (App.VipPiLiang == 0) { //非VIP不能批量

                        if (outer.outer.outer.dataNumber > 0) {

                            // 找到最后一个已选中的文件
                            val prevbean = Ref.ObjectRef<FileInForBean>()
                            prevbean.element = FileInForBean()
                            for (item in outer.list.element) {
                                if (item.isCheck) {
                                    prevbean.element = item
                                }
                            }

                            checkBox.element.isChecked = false
                            outer.outer.outer.showPiLiangHintDialog2("批量转换", PiLiangClickListener(this,prevbean))
                            return
                        }
                    } else if (outer.outer.outer.dataNumber >= 5) {
                        checkBox.element.isChecked = false
                        MyToastUtils.showToast("最多可以选择5份文件!")
                        return

                    }
                    textView.element.isSelected = true

                    bean?.isgundong = true

                }
            }

            // Unchecking skips every guard and comes straight here.
            bean?.isCheck = isChecked

            // This listener never changes dataNumber; it only passes on the current value.
            outer.outer.outer.modifyNumberText(outer.outer.outer.dataNumber)

        }
    }

}
