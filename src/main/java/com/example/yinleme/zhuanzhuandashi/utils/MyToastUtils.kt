/*
 * Shows short toasts through the application context, so it needs App.onCreate to have run first.
 */
package com.example.yinleme.zhuanzhuandashi.utils

import android.widget.Toast
import com.example.yinleme.zhuanzhuandashi.App

object MyToastUtils {
    fun showToast(msg: String) = Toast.makeText(App.context, msg, Toast.LENGTH_SHORT).show()
}
