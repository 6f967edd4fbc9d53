/*
 * Keeps the application instance in a static field at startup, with shared VIP flag and limit
 * values.
 */
package com.example.yinleme.zhuanzhuandashi

import android.app.Application

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: App
        var isVip = "0"
        var youkelimit = 10
        var Viplimit = 50
        var VipPiLiang = 0
    }
}
