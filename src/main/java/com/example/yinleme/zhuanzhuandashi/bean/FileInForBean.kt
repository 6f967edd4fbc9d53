/*
 * Mutable row state: a file path and two flags, both false initially.
 */
package com.example.yinleme.zhuanzhuandashi.bean

class FileInForBean(var path: String? = null) {
    var isCheck = false
    var isgundong = false
}
